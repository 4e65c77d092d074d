/*
 * Declares a single string flag holding the pan experiment ID.
 */
package unnamed;

public final class PanExperimentFlags
{
    public static final Flag<String> panExperimentId = Flag.ofString(
            "gads:pan:experiment_id",
            ""
    );
}
