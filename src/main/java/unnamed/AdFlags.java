/*
 * Holds boolean flags, each keyed by a name with a default value; two of the stored flags are
 * assigned in the static block, which runs when the class is first initialized.
 */
package unnamed;

/** Flags related to ads. */
public final class AdFlags {

  public static final Flag<Boolean> adapterInitRedButton =
      Flag.ofBoolean("gads:adapter_initialization:red_button", false);

  public static final Flag<Boolean> adaptiveBannerFailInvalidSize;

  public static final Flag<Boolean> sdkUseDynamicModule;

  static {
    // Created without keeping a reference.
    Flag.ofBoolean("gads:ad_serving:enabled", true);
    adaptiveBannerFailInvalidSize =
        Flag.ofBoolean("gads:adaptive_banner:fail_invalid_ad_size", true);
    sdkUseDynamicModule =
        Flag.ofBoolean("gads:sdk_use_dynamic_module", true);
  }
}
