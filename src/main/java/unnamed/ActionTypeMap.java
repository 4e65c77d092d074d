/*
 * Holds a seven-slot int table that is filled once at class initialization, after
 * NativeLoader.init() has run. Slots 0 to 6 each get a different value from 1 to 7; for example,
 * slot 3 holds 1 and slot 0 holds 6.
 */
package unnamed;

public final class ActionTypeMap {
	public static final int ACTION_INDEX[];

	static
	{
		NativeLoader.init();
		ACTION_INDEX = new int[7];
		try {
			ACTION_INDEX[3] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ACTION_INDEX[4] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ACTION_INDEX[2] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ACTION_INDEX[5] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ACTION_INDEX[6] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ACTION_INDEX[0] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ACTION_INDEX[1] = 7;
		} catch (NoSuchFieldError ignored) {
		}
	}
}
