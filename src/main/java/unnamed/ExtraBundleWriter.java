/*
 * Writes the stored string into the given Bundle, which must be an android.os.Bundle, and also
 * writes the literal "1" when the flag is set.
 */
package unnamed;

import android.os.Bundle;

public final class ExtraBundleWriter implements BundleFiller {
  public final String value;
  public final boolean flag;
  public ExtraBundleWriter(String str, boolean bl) {
      this.value = str;
      this.flag = bl;
  }

  @Override
  public final void fillBundle(Object output) {
      Bundle bundle = (Bundle) output;
      bundle.putString("", value);
      if (flag) {
          bundle.putString("", "1");
      }
  }
}
