/*
 * Adds a HashMap index over BaseCache nodes, so findNode and contains are hash lookups. put
 * appends a node only for a new key; for an existing key it returns the stored value without
 * replacing it. remove drops the key from both the base structure and the index, which keeps the
 * two in step.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class KeyedCache<K, V> extends BaseCache<K, V> {
    public HashMap<K, BaseCache.Node<K, V>> entries = new HashMap<>();

    @Override
    public V remove(K key) {
        V removed = super.remove(key);
        this.entries.remove(key);
        return removed;
    }

    @Override
    public V put(K key, V value) {
        // Example: put("a", 1) followed by put("a", 2) returns 1, and "a" still maps to 1.
        BaseCache.Node<K, V> node = this.findNode(key);
        if (node != null) {
            return node.value;
        }
        this.entries.put(key, this.appendNode(key, value));
        return null;
    }

    public Map.Entry<K, V> getEntry(K key) {
        if (this.contains(key)) {
            return this.entries.get(key).previous;
        }
        return null;
    }

    @Override
    public BaseCache.Node<K, V> findNode(K key) {
        // This override makes the base class look nodes up in the index.
        return this.entries.get(key);
    }

    public boolean contains(K key) {
        return this.entries.containsKey(key);
    }
}
