/*
 * Comparator that puts Bounds objects in order by position. When two boxes share the same corner,
 * the bigger one comes first.
 */
package unnamed;

import java.util.Comparator;

// Orders by top, then left, then larger area first.
public final class BoundsComparator implements Comparator {
    /**
     * The processor argument is not stored, so the comparator holds no state.
     */
    public BoundsComparator(BoundsProcessor processor) {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Bounds bounds = (Bounds) obj;
        Bounds bounds2 = (Bounds) obj2;
        if (bounds.getTop() < bounds2.getTop()) {
            return -1;
        }
        if (bounds.getTop() > bounds2.getTop()) {
            return 1;
        }
        if (bounds.getLeft() < bounds2.getLeft()) {
            return -1;
        }
        if (bounds.getLeft() > bounds2.getLeft()) {
            return 1;
        }
        // Area is height times width. For example, top 0, bottom 10, left 0 and right 20 give 200,
        // which sorts ahead of a 50-area box at the same corner.
        float bottom = (bounds.getBottom() - bounds.getTop()) * (bounds.getRight() - bounds.getLeft());
        float bottom2 = (bounds2.getBottom() - bounds2.getTop()) * (bounds2.getRight() - bounds2.getLeft());
        if (bottom > bottom2) {
            return -1;
        }
        if (bottom < bottom2) {
            return 1;
        }
        // Equal top, left and area compare as equal even when the shapes differ, for example 10 by
        // 20 and 20 by 10.
        return 0;
    }
}
