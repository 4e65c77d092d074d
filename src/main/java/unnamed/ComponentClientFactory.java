/*
 * Static factory that wraps a PrimaryComponent in a new ComponentClient.
 */
package unnamed;

public final class ComponentClientFactory implements Factory<ComponentClient> {

    public static ComponentClient create(PrimaryComponent event) {
        return new ComponentClient(event);
    }
}
