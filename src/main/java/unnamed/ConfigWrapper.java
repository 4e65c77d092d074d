/*
 * Stateless type whose only member is a constructor taking a DrawerBuilder.
 */
package unnamed;

public class ConfigWrapper {
    public ConfigWrapper(DrawerBuilder drawerBuilder) {
    }
}
