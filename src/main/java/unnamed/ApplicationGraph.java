package unnamed;

/**
 * The application's object graph, as the application holds it.
 */
public interface ApplicationGraph {
}
