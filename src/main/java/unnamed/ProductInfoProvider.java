/*
 * Binder interface exposing a title, package name and list of product items.
 */
package unnamed;

import android.os.IInterface;

import java.util.List;

public interface ProductInfoProvider extends IInterface {
	String getTitle();

	String getPackageName();

	List<ProductItem> getItems();
}
