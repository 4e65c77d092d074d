/*
 * A builder for Settings messages; it starts from the default instance and ignores its argument.
 */
package unnamed;

public final class SettingsBuilderHolder
    extends MessageBuilder3<Settings, SettingsBuilderHolder>
    implements MessageLite2 {

  public SettingsBuilderHolder(SettingsOwner unused) {
    super(Settings.getDefaultInstance());
  }
}
