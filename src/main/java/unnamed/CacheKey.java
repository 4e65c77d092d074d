/*
 * Immutable key compared by timestamp and version only; label takes no part in equality.
 */
package unnamed;

public final class CacheKey {
	public final long timestamp;
	public final String label;
	public final int version;

	public CacheKey(long timestamp, String label, int version) {
		this.timestamp = timestamp;
		this.label = label;
		this.version = version;
	}

	@Override
	public final boolean equals(Object other) {
		if (other != null && other instanceof CacheKey) {
			CacheKey key = (CacheKey) other;
			if (key.timestamp == this.timestamp && key.version == this.version) {
				return true;
			}
		}

		return false;
	}

	@Override
	public final int hashCode() {
		// Keeps the low 32 bits of timestamp, which equal keys always share.
		return (int) this.timestamp;
	}

}
