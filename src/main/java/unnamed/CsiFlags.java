/*
 * Holds three typed flags for CSI reporting, each defined by a key and a default value.
 */
package unnamed;

/**
 * The flags for CSI.
 */
public final class CsiFlags {
    /**
     * The reporting ratio defaults to 0.05.
     */
    public static final Flag<Double> csiReportingRatio = Flag.ofDouble("gads:csi_reporting_ratio", 0.05);
    public static final Flag<String> sdkCsiServer = Flag.ofString("gads:sdk_csi_server", "");
    /**
     * SDK CSI reporting is off unless the flag is overridden.
     */
    public static final Flag<Boolean> enabledSdkCsi = Flag.ofBoolean("gads:enabled_sdk_csi", false);
}
