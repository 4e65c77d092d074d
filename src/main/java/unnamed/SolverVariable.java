/*
 * A solver variable that keeps the LinearRow objects referencing it, so that when its value
 * becomes fixed or it is replaced by a row, each of those rows can be updated and the list
 * emptied. addRow and removeRow maintain that list in a growable array, setConstantValue and
 * updateRow consume it, and reset returns the object to an unused state for reuse. Variables order
 * by ordinal.
 */
package unnamed;

import java.util.Arrays;

public class SolverVariable implements Comparable<SolverVariable> {
    public enum Type {
        UNRESTRICTED, CONSTANT, SLACK, ERROR, UNKNOWN
    }

    /**
     * Static and shared by every instance; incrementCounter is the only code here that changes it.
     */
    public static int counter = 1;

    public String name;
    public int ordinal;
    public int pivotRow;
    public Type type;

    public float constantValue = 0.0f;

    public int refCount = 0;
    public boolean resolved = false;

    public float[] coefficients = new float[9];
    public float[] tempCoefficients = new float[9];

    /**
     * Only the first rowCount entries are live.
     */
    public LinearRow[] rows = new LinearRow[16];
    public int rowCount = 0;
    public int groupCount = 0;
    public boolean dirty = false;
    public int pivotColumn = -1;
    public boolean inUse;
    public float slackValue = 0.0f;

    public SolverVariable(Type t, String name) {
        ordinal = -1;
        pivotRow = -1;
        type = t;
    }

    public static void incrementCounter() {
        counter++;
    }

    @Override
    public int compareTo(SolverVariable o) {
        return ordinal - o.ordinal;
    }

    /**
     * Clears the tracked rows and zeroes tempCoefficients, while coefficients keeps its values.
     */
    public void reset() {
        name = null;
        type = Type.UNKNOWN;
        refCount = 0;
        ordinal = -1;
        pivotRow = -1;
        constantValue = 0.0f;
        resolved = false;
        dirty = false;
        pivotColumn = -1;
        slackValue = 0.0f;
        for (int i = 0; i < rowCount; i++) {
            rows[i] = null;
        }
        rowCount = 0;
        groupCount = 0;
        inUse = false;
        Arrays.fill(tempCoefficients, 0.0f);
    }

    /**
     * Ignores a row that is already listed; when the array is full it doubles, so the 17th
     * distinct row grows it from 16 to 32 slots.
     */
    public final void addRow(LinearRow row) {
        int i = 0;
        int count;
        while (true) {
            count = rowCount;
            if (i >= count) {
                break;
            } else if (rows[i] == row) {
                return;
            } else {
                i++;
            }
        }
        LinearRow[] oldRows = rows;
        if (count >= oldRows.length) {
            rows = Arrays.copyOf(oldRows, oldRows.length * 2);
        }
        LinearRow[] currentRows = rows;
        int index = rowCount;
        currentRows[index] = row;
        rowCount = index + 1;
    }

    /**
     * Marks the variable resolved with the given value, lets each tracked row fold it in through
     * updateFromVariable, then stops tracking those rows by zeroing rowCount.
     */
    public void setConstantValue(SolverContext context, float value) {
        this.constantValue = value;
        this.resolved = true;
        this.dirty = false;
        this.pivotColumn = -1;
        this.slackValue = 0.0f;
        int count = this.rowCount;
        this.pivotRow = -1;
        for (int i = 0; i < count; i++) {
            this.rows[i].updateFromVariable(context, this, false);
        }
        this.rowCount = 0;
    }

    /**
     * Passes the given row to updateFromRow on each tracked row, then stops tracking them all.
     */
    public final void updateRow(SolverContext context, LinearRow row) {
        int count = this.rowCount;
        for (int i = 0; i < count; i++) {
            this.rows[i].updateFromRow(context, row, false);
        }
        this.rowCount = 0;
    }

    public void setType(Type t, String name) {
        this.type = t;
    }

    /**
     * Shifts later entries left to keep their order; a row that is not listed leaves the list
     * unchanged.
     */
    public final void removeRow(LinearRow row) {
        int count = this.rowCount;
        for (int i = 0; i < count; i++) {
            if (this.rows[i] == row) {
                for (int j = i; j < count - 1; j++) {
                    this.rows[j] = this.rows[j + 1];
                }
                this.rowCount--;
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Gives the name if set, else the ordinal, so an unnamed variable with ordinal 3 prints 3.
        StringBuilder sb;
        String result = "";
        if (this.name != null) {
            sb = new StringBuilder();
            sb.append(result);
            sb.append(this.name);
            result = sb.toString();
        } else {
            sb = new StringBuilder();
            sb.append(result);
            sb.append(this.ordinal);
            result = sb.toString();
        }
        return result;
    }
}
