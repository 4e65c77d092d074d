/*
 * Writes a charging flag and a battery level into a battery Bundle nested under a device Bundle
 * inside the given output, which must be an android.os.Bundle or the cast fails.
 */
package unnamed;

import android.os.Bundle;

public final class BatteryInfoBundler implements BundleFiller {
  public final double batteryLevel;
  public final boolean charging;

  public BatteryInfoBundler(double level, boolean charging) {
    this.batteryLevel = level;
    this.charging = charging;
  }

  @Override
  public final void fillBundle(Object output) {
    Bundle bundle = (Bundle) output;
    Bundle deviceBundle = BundleUtils.getOrCreateBundle(bundle, "device");
    bundle.putBundle("device", deviceBundle);
    Bundle batteryBundle = BundleUtils.getOrCreateBundle(deviceBundle, "battery");
    deviceBundle.putBundle("battery", batteryBundle);
    batteryBundle.putBoolean("is_charging", charging);
    batteryBundle.putDouble("battery_level", batteryLevel);
  }
}
