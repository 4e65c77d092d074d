package unnamed;

public final class NoneMatcher extends NamedCharMatcher {
    public static final NoneMatcher INSTANCE = new NoneMatcher();

    public NoneMatcher() {
        super("CharMatcher.none()");
    }

    @Override
    public final boolean matches(char c) {
        // Matches no character, so every call returns false.
        return false;
    }
}
