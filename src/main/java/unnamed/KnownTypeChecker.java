/*
 * An IntValidator that accepts an int only when KnownType.forCode maps it to a non-null type.
 */
package unnamed;

public final class KnownTypeChecker implements IntValidator {

    public static final IntValidator INSTANCE = new KnownTypeChecker();

    @Override
    public final boolean isValid(int type) {
        return KnownType.forCode(type) != null;
    }
}
