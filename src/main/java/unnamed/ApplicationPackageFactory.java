/*
 * Dagger-style factory that builds an ApplicationPackage from an ApplicationInfo and a
 * PackageInfo. get() pulls one value from each provider and passes both to newInstance(). The
 * static newInstance() can also be called directly when both values are already at hand.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

public final class ApplicationPackageFactory
    implements Factory
{
  public final Provider<ApplicationInfo> applicationInfoProvider;
  public final Provider<PackageInfo> packageInfoProvider;
  
  public ApplicationPackageFactory(Provider<ApplicationInfo> applicationInfoProvider, Provider<PackageInfo> packageInfoProvider)
  {
    this.applicationInfoProvider = applicationInfoProvider;
    this.packageInfoProvider = packageInfoProvider;
  }
  
  public static ApplicationPackage newInstance(ApplicationInfo applicationInfo, PackageInfo packageInfo)
  {
    return new ApplicationPackage(applicationInfo, packageInfo);
  }
  
  @Override
  public final Object get()
  {
    // The application-info provider must really be an ApplicationInfoFactory, or this cast throws
    // ClassCastException.
    return newInstance(((ApplicationInfoFactory)applicationInfoProvider).get(), packageInfoProvider.get());
  }
}
