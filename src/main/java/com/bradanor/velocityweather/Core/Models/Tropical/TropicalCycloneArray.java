/*
 * Typed list of TropicalCyclone objects with a no-argument constructor and one that passes a given
 * list to APIList.
 */
package com.bradanor.velocityweather.Core.Models.Tropical;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List used for holding {@link TropicalCyclone} objects
 */
public class TropicalCycloneArray extends APIList<TropicalCyclone> {
    public TropicalCycloneArray() {
    }

    public TropicalCycloneArray(List<TropicalCyclone> collection) {
        super(collection);
    }
}
