/*
 * Fills a seven-entry int table once during class initialization, right after NativeLoader.init().
 * Slots 0 to 6 each receive a different value from 1 to 7; for example, slot 3 gets 1 and slot 1
 * gets 7.
 */
package unnamed;

public final class ResultCodeMap {
	public static final int CODE_INDEX[];

	static {
		NativeLoader.init();
		CODE_INDEX = new int[7];
		try {
			CODE_INDEX[3] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CODE_INDEX[4] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CODE_INDEX[2] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CODE_INDEX[5] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CODE_INDEX[6] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CODE_INDEX[0] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CODE_INDEX[1] = 7;
		} catch (NoSuchFieldError ignored) {
		}
	}
}
