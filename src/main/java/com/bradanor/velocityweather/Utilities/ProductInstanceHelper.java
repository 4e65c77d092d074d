/*
 * Picks the product instance closest to a given date, or returns null when none qualifies.
 */
package com.bradanor.velocityweather.Utilities;

import com.bradanor.velocityweather.Core.Models.ProductInstance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Helper for ProductInstance to get nearest instance to date
 */
public final class ProductInstanceHelper {

    public static ProductInstance getNearest(List<ProductInstance> instances, Date date, float tolerance) {
        // An empty list gives null; the list itself must not be null.
        if (instances.isEmpty()) {
            return null;
        }

        // Two copies are sorted so the caller's list keeps its order: one by Duration.between
        // against the target date, whose first entry is taken as nearest, and one by date to find
        // the earliest and latest instances.
        List<ProductInstance> sortForTime = new ArrayList<>(instances);
        List<ProductInstance> sortForDate = new ArrayList<>(instances);

        Collections.sort(sortForTime, (a, b) -> Long.compare(
                Duration.between(a.date, date),
                Duration.between(b.date, date)));

        Collections.sort(sortForDate, (a, b) -> a.date.compareTo(b.date));

        ProductInstance nearest = CollectionUtils.getFirst(sortForTime);

        ProductInstance first = CollectionUtils.getFirst(sortForDate);
        ProductInstance last = CollectionUtils.getLast(sortForDate);

        Date firstDate = first.date;
        Date lastDate = last.date;

        // tolerance is in minutes, so 5 allows 5 * 60 * 1000 = 300000 ms. A date between the
        // earliest and latest instance, inclusive, accepts the nearest whatever the tolerance.
        int firstDiff = date.compareTo(firstDate);
        int lastDiff = date.compareTo(lastDate);

        // Accept the nearest instance if it is within tolerance or the date lies inside the instances' range
        if (Math.abs(date.getTime() - nearest.date.getTime()) <= tolerance * 60 * 1000 ||
                (firstDiff >= 0 && lastDiff <= 0)) {
            return nearest;
        }

        return null;
    }

}
