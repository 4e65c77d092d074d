package unnamed;

/**
 * Marks a view driven by a presenter of type P.
 */
public interface BaseMvp<P> {
}
