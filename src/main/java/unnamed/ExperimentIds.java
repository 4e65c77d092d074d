/*
 * Gathers experiment id strings from flags into a new list. getExperimentIds reads a flag built
 * from a fixed key, then eleven fixed flags; getDynamiteIds reads one. Both keep only non-empty
 * values, in read order.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class ExperimentIds
{

    public static List<String> getExperimentIds()
    {
        ArrayList<String> arraylist = new ArrayList<>();
        // This flag is created anew on every call rather than held in a field.
        Flag<String> flag = Flag.ofString("gad:dynamite_module:experiment_id", "");
        addIfNotEmpty(arraylist, flag);
        addIfNotEmpty(arraylist, ExperimentFlags.ALPHA);
        addIfNotEmpty(arraylist, ExperimentFlags.BETA);
        addIfNotEmpty(arraylist, ExperimentFlags.GAMMA);
        addIfNotEmpty(arraylist, ExperimentFlags.DELTA);
        addIfNotEmpty(arraylist, ExperimentFlags.EPSILON);
        addIfNotEmpty(arraylist, ExperimentFlags.LAMBDA);
        addIfNotEmpty(arraylist, ExperimentFlags.ZETA);
        addIfNotEmpty(arraylist, ExperimentFlags.ETA);
        addIfNotEmpty(arraylist, ExperimentFlags.THETA);
        addIfNotEmpty(arraylist, ExperimentFlags.IOTA);
        addIfNotEmpty(arraylist, ExperimentFlags.KAPPA);
        return arraylist;
    }

    /**
     * TextUtils.isEmpty is true for null or empty strings, so either skips the flag, while
     * duplicates are kept: values "a", null, "a" yield ["a", "a"].
     */
    public static void addIfNotEmpty(List<String> list, Flag<String> flag)
    {
        String value = flag.get();
        if (!TextUtils.isEmpty(value))
        {
            list.add(value);
        }
    }

    public static List<String> getDynamiteIds()
    {
        ArrayList<String> arraylist = new ArrayList<>();
        Flag<String> flag = DynamiteFlags.ALPHA;
        addIfNotEmpty(arraylist, flag);
        return arraylist;
    }
}
