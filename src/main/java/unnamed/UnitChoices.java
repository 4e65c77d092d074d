package unnamed;

/**
 * The choices of the units dialog, in the order it reads them: metric first, then standard.
 */
public final class UnitChoices {
    /**
     * The dialog's item index: 0 is metric, 1 is standard.
     */
    public static final String[] unitOptions = {"Metric", "Standard"};
}
