/*
 * Holds one row of a linear system as a sparse map from solver variables, keyed by ordinal, to
 * float coefficients. Entries live in parallel slot arrays. A doubly linked list from head keeps
 * them in ascending ordinal order for indexed walks, while hash buckets chained through hashNext
 * find a variable's slot directly. put, remove and addToVariable keep both structures, size and
 * each variable's row registration in step, and coefficients within EPSILON of zero are dropped.
 * addRow substitutes another row for one of this row's variables.
 */
package unnamed;

import java.util.Arrays;

public class SparseFloatRow implements LinearRow.Row {
    /**
     * Magnitudes below this count as zero: put(v, 0.0005f) removes v. Being static, it is shared
     * by every row.
     */
    public static float EPSILON = 0.001f;
    /**
     * Length of every per-slot array; growCapacity doubles it.
     */
    public int capacity = 16;
    /**
     * First slot of each bucket, or -1 when the bucket is empty; sized once to hashSize.
     */
    public int[] hashHeads;
    /**
     * Next slot in the same bucket chain, or -1 at the end.
     */
    public int[] hashNext;
    /**
     * Variable ordinal for each slot; -1 marks a free slot.
     */
    public int[] keys;
    public float[] values;
    /**
     * prevLink and nextLink are a slot's neighbours in the ordered list, with -1 at either end.
     */
    public int[] prevLink;
    public int[] nextLink;

    public int size;
    /**
     * First slot of the ordered list, or -1 when the row is empty.
     */
    public int head;

    public final LinearRow owner;
    public final Cache cache;

    /**
     * Number of buckets: ordinal 35 goes to bucket 35 % 16 = 3.
     */
    public int hashSize = 16;

    public SparseFloatRow(LinearRow owner, Cache cache) {
        hashHeads = new int[capacity];
        hashNext = new int[capacity];

        keys = new int[capacity];
        values = new float[capacity];
        prevLink = new int[capacity];
        nextLink = new int[capacity];

        size = 0;
        head = -1;

        this.owner = owner;
        this.cache = cache;

        // Java zero-fills new arrays, which would read as ordinal 0 in every slot. clear() marks
        // every slot and bucket -1 before first use; with size 0 it touches no variable.
        clear();
    }

    @Override
    public float valueAt(int index) {
        int count = size;
        int bucket = head;
        for (int i = 0; i < count; i++) {
            if (i == index) {
                return values[bucket];
            } else {
                bucket = nextLink[bucket];
                if (bucket == -1) {
                    break;
                }
            }
        }

        return 0;
    }

    @Override
    public float addRow(LinearRow row, boolean simplify) {
        float amount = get(row.constant);
        remove(row.constant, simplify);

        SparseFloatRow sparseRow = (SparseFloatRow) row.variables;

        int count = sparseRow.getSize();
        int bucket = sparseRow.head;
        // Scans slots directly, skipping free ones, until count live entries are seen.
        for (int i = 0, j = 0; i < count; j++) {
            if (sparseRow.keys[j] != -1) {
                float value = sparseRow.values[j];
                SolverVariable v = cache.variables[sparseRow.keys[j]];

                addToVariable(v, amount * value, simplify);

                i++;
            }
        }

        return amount;
    }

    @Override
    public float get(SolverVariable var) {
        int idx = indexOf(var);
        if (idx != -1) {
            return values[idx];
        } else {
            return 0;
        }
    }

    @Override
    public float remove(SolverVariable var, boolean notifyVariable) {
        // Returns the removed coefficient, or 0 when var is absent.
        int idx = indexOf(var);
        if (idx == -1) {
            return 0;
        }

        removeHash(var);

        float value = values[idx];

        // The slot is unlinked from its chain and from the list. Its own link fields are not reset
        // here; setEntry resets them when the slot is reused.
        if (head == idx) {
            head = nextLink[idx];
        }

        keys[idx] = -1;

        if (prevLink[idx] != -1) {
            nextLink[prevLink[idx]] = nextLink[idx];
        }

        if (nextLink[idx] != -1) {
            //noinspection SuspiciousNameCombination
            prevLink[nextLink[idx]] = prevLink[idx];
        }

        size--;
        // Undoes the increment made in setEntry; notifyVariable also makes var drop this row's
        // owner.
        var.groupCount--;

        if (notifyVariable) {
            var.removeRow(owner);
        }

        return value;
    }

    @Override
    public int getSize() {
        return size;
    }

    public int indexOf(SolverVariable var) {
        // Checks the head of bucket ordinal % hashSize, then walks hashNext until the next slot
        // holds the ordinal. Returns that slot, or -1; a null var or an empty row gives -1.
        if (size == 0 || var == null) {
            return -1;
        }

        int id = var.ordinal;
        int hash = id % hashSize;

        int idx = hashHeads[hash];
        if (idx == -1) {
            return -1;
        } else if (keys[idx] == id) {
            return idx;
        }

        while (hashNext[idx] != -1 && keys[hashNext[idx]] != id) {
            idx = hashNext[idx];
        }

        if (hashNext[idx] == -1) {
            return -1;
        } else if (keys[hashNext[idx]] == id) {
            return hashNext[idx];
        }

        return -1;
    }

    @Override
    public SolverVariable variableAt(int index) {
        int count = size;
        if (count == 0) {
            return null;
        }

        int bucket = head;
        for (int i = 0; i < count; i++) {
            if (i == index && bucket != -1) {
                return cache.variables[keys[bucket]];
            } else {
                bucket = nextLink[bucket];
                if (bucket == -1) {
                    break;
                }
            }
        }

        return null;
    }

    @Override
    public void negate() {
        int count = size;
        int bucket = head;

        for (int i = 0; i < count; i++) {
            values[bucket] *= -1;
            bucket = nextLink[bucket];

            if (bucket == -1) {
                break;
            }
        }
    }

    @Override
    public void divide(float f) {
        int count = size;
        int bucket = head;

        for (int i = 0; i < count; i++) {
            values[bucket] /= f;
            bucket = nextLink[bucket];

            if (bucket == -1) {
                break;
            }
        }
    }

    /**
     * Fills a slot as an unlinked entry and registers the owner with var; the caller must then
     * link the slot into the list and its hash chain.
     */
    public final void setEntry(int slot, SolverVariable var, float value) {
        keys[slot] = var.ordinal;
        values[slot] = value;
        prevLink[slot] = -1;
        nextLink[slot] = -1;
        var.addRow(owner);
        var.groupCount++;
        size++;
    }

    /**
     * Moves the bucket head on, or splices the slot out of the chain; does nothing if var is not
     * found.
     */
    public final void removeHash(SolverVariable var) {
        int id = var.ordinal;
        int hash = id % hashSize;

        int key = hashHeads[hash];
        if (key == -1) {
            return; // empty list
        }

        if (keys[key] == id) {
            hashHeads[hash] = hashNext[key];
            hashNext[key] = -1;
            return;
        }

        while (hashNext[key] != -1 && keys[hashNext[key]] != id) {
            key = hashNext[key];
        }

        if (hashNext[key] == -1) {
            return; // not in list
        }

        if (keys[hashNext[key]] == id) {
            int entry = hashNext[key];
            hashNext[key] = hashNext[entry];
            hashNext[entry] = -1;
            return;
        }
    }

    @Override
    public void put(SolverVariable var, float val) {
        if (val > -EPSILON && val < EPSILON) {
            remove(var, true);
            return;
        }

        if (size == 0) {
            setEntry(0, var, val);
            insertHash(var, 0);
            head = 0;
            return;
        }

        int idx = indexOf(var);
        if (idx != -1) {
            values[idx] = val;
            return;
        }

        // With capacity 16 and size 15, growing to 32 happens before a slot is sought, so
        // findEmptySlot has a free slot.
        if (size + 1 >= capacity) {
            growCapacity();
        }

        int count = size;
        int bucket = head;
        int insertPos = -1;

        // The list is ascending, so the last entry with a smaller ordinal is the predecessor.
        // Inserting 7 into 2→5→9 sets insertPos to 5's slot, giving 2→5→7→9; with no smaller
        // ordinal, insertPos stays -1, meaning the head.
        for (int i = 0; i < count; i++) {
            if (keys[bucket] == var.ordinal) {
                values[bucket] = val;
                return;
            }

            if (keys[bucket] < var.ordinal) {
                insertPos = bucket;
            }

            bucket = nextLink[bucket];
            if (bucket == -1) {
                break;
            }
        }

        insertNew(insertPos, var, val);
    }

    @Override
    public void addToVariable(SolverVariable var, float delta, boolean removeIfZero) {
        if (delta > -EPSILON && delta < EPSILON) {
            return;
        }

        int idx = indexOf(var);
        if (idx == -1) {
            put(var, delta);
        } else {
            values[idx] += delta;
            if (values[idx] > -EPSILON && values[idx] < EPSILON) {
                values[idx] = 0;
                remove(var, removeIfZero);
            }
        }
    }

    /**
     * Appends index at the tail of its bucket chain and ends the chain there.
     */
    public final void insertHash(SolverVariable var, int index) {
        int id = var.ordinal;
        int hash = id % hashSize;

        int key = hashHeads[hash];
        if (key != -1) {
            while (hashNext[key] != -1) {
                key = hashNext[key];
            }
            hashNext[key] = index;
        } else {
            hashHeads[hash] = index;
        }

        hashNext[index] = -1;
    }

    @Override
    public boolean containsVariable(SolverVariable var) {
        return indexOf(var) != -1;
    }

    /**
     * Returns -1 only when all capacity slots hold keys.
     */
    public final int findEmptySlot() {
        for (int i = 0; i < capacity; i++) {
            if (keys[i] == -1) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Doubles each per-slot array and marks the new slots free. hashHeads keeps hashSize entries,
     * because bucket numbers do not depend on capacity.
     */
    public final void growCapacity() {
        int newCapacity = capacity * 2;
        keys = Arrays.copyOf(keys, newCapacity);
        values = Arrays.copyOf(values, newCapacity);
        prevLink = Arrays.copyOf(prevLink, newCapacity);
        nextLink = Arrays.copyOf(nextLink, newCapacity);
        hashNext = Arrays.copyOf(hashNext, newCapacity);

        for (int i = capacity; i < newCapacity; i++) {
            keys[i] = -1;
            hashNext[i] = -1;
        }

        capacity = newCapacity;
    }

    /**
     * Uses the first free slot, links it after insertPos or at head, fixes the successor's back
     * link, then adds the slot to its bucket chain.
     */
    public final void insertNew(int insertPos, SolverVariable var, float val) {
        int entry = findEmptySlot();
        setEntry(entry, var, val);

        if (insertPos != -1) {
            prevLink[entry] = insertPos;
            nextLink[entry] = nextLink[insertPos];
            nextLink[insertPos] = entry;
        } else {
            prevLink[entry] = -1;
            if (size > 0) {
                nextLink[entry] = head;
                head = entry;
            } else {
                nextLink[entry] = -1;
            }
        }

        if (nextLink[entry] != -1) {
            prevLink[nextLink[entry]] = entry;
        }

        insertHash(var, entry);
    }

    @Override
    public void clear() {
        int count = size;
        for (int i = 0; i < count; i++) {
            SolverVariable v = variableAt(i);
            if (v != null) {
                v.removeRow(owner);
            }
        }

        for (int i = 0; i < capacity; i++) {
            keys[i] = -1;
            hashNext[i] = -1;
        }
        for (int i = 0; i < hashSize; i++) {
            hashHeads[i] = -1;
        }

        size = 0;
        head = -1;
    }

    /**
     * Lists each entry in list order with its coefficient and the variables before and after it.
     */
    public String toString() {
        String string = hashCode() + " { ";
        int count = size;
        for (int i = 0; i < count; i++) {
            SolverVariable v = variableAt(i);
            if (v != null) {
                string += v + " = " + valueAt(i) + " ";
                int id = indexOf(v);

                string += "[p: ";

                if (prevLink[id] != -1) {
                    string += cache.variables[keys[prevLink[id]]];
                } else {
                    string += "none";
                }

                string += ", n: ";

                if (nextLink[id] != -1) {
                    string += cache.variables[keys[nextLink[id]]];
                } else {
                    string += "none";
                }

                string += "]";
            }
        }

        return string += " }";
    }

}
