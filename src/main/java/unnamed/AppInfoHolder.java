/*
 * Pairs a version code with a UrlRequest; every getter except getVersionCode reads package info,
 * package name, permissions, app id or an extras string straight from that request on each call.
 */
package unnamed;

import android.content.pm.PackageInfo;

import java.util.List;

public final class AppInfoHolder
{
   public final int versionCode;

   public final UrlRequest deviceInfo;

   public AppInfoHolder(UrlRequest deviceInfo, int versionCode)
   {
      this.deviceInfo = deviceInfo;
      this.versionCode = versionCode;
   }

   public final int getVersionCode()
   {
      return this.versionCode;
   }

   public final PackageInfo getPackageInfo()
   {
      return deviceInfo.packageInfo;
   }

   public final String getPackageName()
   {
      return deviceInfo.packageName;
   }

   public final List<String> getPermissions()
   {
      return deviceInfo.permissions;
   }

   public final String getMessage()
   {
      // Bundle.getString gives null when the extras have no "ms" entry.
      return deviceInfo.extras.getString("ms");
   }

   public final String getAppId()
   {
      return deviceInfo.appId;
   }
}
