/*
 * Declares a Callback over ConfigData that has no members of its own.
 */
package unnamed;

public final class ConfigProvider implements Callback<ConfigData> {

}
