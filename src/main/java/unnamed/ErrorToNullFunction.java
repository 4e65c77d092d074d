/*
 * Turns any incoming error into an immediately completed result holding null, through the shared
 * INSTANCE.
 */
package unnamed;

public final class ErrorToNullFunction implements Function {
    public static final Function INSTANCE = new ErrorToNullFunction();

    @Override public final FutureString apply(Object o) {
        Throwable err = (Throwable) o;
        return Single.immediate((Object) null);
    }
}
