package unnamed;

public final class NoneMatcher extends NamedCharMatcher {
    public static final NoneMatcher INSTANCE = new NoneMatcher();

    public NoneMatcher() {
        super("CharMatcher.none()");
    }

    @Override
    public final boolean matches(char c) {
        // throw null raises a NullPointerException, so every call throws.
        throw null;
    }
}
