/*
 * Holds a seven-entry table that turns an enum ordinal into the case number a switch uses. The
 * table is filled once in a static initializer, after NativeLoader.load() runs.
 */
package unnamed;

// Maps enum ordinals to switch case labels.
public final class OrdinalSwitchMap {
    public static final int ordinalMap[];

    static {
        NativeLoader.load();
        ordinalMap = new int[7];
        try {
            // Ordinal 3 yields case 1. All seven slots get a distinct value from 1 to 7, so no
            // entry is left at 0. Each store sits in its own try, so one NoSuchFieldError cannot
            // skip the stores after it.
            OrdinalSwitchMap.ordinalMap[3] = 1;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            OrdinalSwitchMap.ordinalMap[4] = 2;
        }
        catch (final NoSuchFieldError noSuchFieldError2) {}
        try {
            OrdinalSwitchMap.ordinalMap[2] = 3;
        }
        catch (final NoSuchFieldError noSuchFieldError3) {}
        try {
            OrdinalSwitchMap.ordinalMap[5] = 4;
        }
        catch (final NoSuchFieldError noSuchFieldError4) {}
        try {
            OrdinalSwitchMap.ordinalMap[6] = 5;
        }
        catch (final NoSuchFieldError noSuchFieldError5) {}
        try {
            OrdinalSwitchMap.ordinalMap[0] = 6;
        }
        catch (final NoSuchFieldError noSuchFieldError6) {}
        try {
            OrdinalSwitchMap.ordinalMap[1] = 7;
        }
        catch (final NoSuchFieldError noSuchFieldError7) {}
    }
}
