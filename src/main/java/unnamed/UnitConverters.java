package unnamed;

/**
 * The converters of the two unit systems, the standard one and the other, that the map screen picks
 * between on resume.
 */
public final class UnitConverters {
    /** Shows values in one unit system. */
    public interface Converter {
    }

    /**
     * The two converters are told apart by identity: which one is in use names the system.
     */
    public static final Converter standard = new Converter() {
    };

    public static final Converter alternate = new Converter() {
    };
}
