/*
 * Sums element hash codes, counting null as 0, so the result ignores iteration order. An empty set
 * gives 0, and overflow wraps around.
 */
package unnamed;

import java.util.Set;

public final class SetHashUtil {
    public static int hashSet(Set<?> set) {
        int hash = 0;
        for (Object element : set) {
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }
}
