/*
 * Builds, when the class loads, a seven-slot table mapping each index from 0 to 6 to a distinct
 * case number from 1 to 7, such as index 3 to 1 and index 0 to 6, after calling
 * MessageMethods.values().
 */
package unnamed;

public final class SwitchMap {
    public static final int[] SWITCH_MAP;

    static {
        MessageMethods.values();
        SWITCH_MAP = new int[7];
        try {
            SWITCH_MAP[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
