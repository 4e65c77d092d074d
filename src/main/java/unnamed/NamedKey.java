/*
 * Pairs a string key with bundle arguments in its constructor and keeps only the key.
 */
package unnamed;

import android.os.Bundle;

public final class NamedKey {
	public final String key;

	public NamedKey(String key, Bundle args) {
		this.key = key;
	}

	public final String getKey() {
		return this.key;
	}
}
