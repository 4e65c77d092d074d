/*
 * Table that turns OperationType ordinals into switch case numbers 1 to 7, for example ordinal 3
 * to case 1 and ordinal 0 to case 6.
 */
package unnamed;

public final class EnumOrdinalMap {
    // Lookup table indexed by ordinal.
    public static final int[] switchMap;

    static {
        // Calling a static method of the enum first makes its class initialize before the table is
        // filled.
        OperationType.allValues();
        switchMap = new int[7];
        try {
            switchMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
