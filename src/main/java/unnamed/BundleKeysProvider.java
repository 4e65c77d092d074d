/*
 * Each provide call copies the current key set into a new list and returns it at once as a Single
 * holding a BundleKeysSnapshot. An empty set yields an empty list.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Set;

public final class BundleKeysProvider implements SnapshotProvider<Snapshot<Bundle>> {
	public final Set<String> keys;

	public BundleKeysProvider(Set<String> keySet) {
		this.keys = keySet;
	}

	@Override
	public final FutureString<Snapshot<Bundle>> provide() {
		ArrayList keys = new ArrayList<>();
		for (String s : this.keys) {
			keys.add(s);
		}

		return Single.just(new BundleKeysSnapshot(keys));
	}
}
