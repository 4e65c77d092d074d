/*
 * A Provider that pairs the values of two string providers into a new android.util.Pair on each
 * get.
 */
package unnamed;

import android.util.Pair;

import javax.inject.Provider;

public final class StringPairSupplier implements Provider {
    public final Provider<String> firstSupplier;
    public final Provider<String> secondSupplier;

    public StringPairSupplier(Provider<String> firstSupplier, Provider<String> secondSupplier) {
        this.firstSupplier = firstSupplier;
        this.secondSupplier = secondSupplier;
    }

    public static Pair create(String first, String second) {
        return new Pair(first, second);
    }

    @Override
    public final Object get() {
        // Arguments are evaluated left to right, so the first provider always runs before the
        // second.
        return create(this.firstSupplier.get(), this.secondSupplier.get());
    }
}
