/*
 * Insertion-ordered map stored as a doubly linked list of immutable nodes, with linear key lookup
 * by equals. Every iterator it hands out is recorded in a WeakHashMap, and remove notifies each
 * live iterator before unlinking a node so it can step past that node. That lets entries be
 * removed while an iteration is in progress, and the iterators are dropped from the registry once
 * no longer referenced.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * Raised by every put and lowered only when remove finds its key.
     */
    public int count = 0;
    public Node<K, V> head;
    public Node<K, V> tail;
    /**
     * Keys are held weakly, so registering an iterator does not keep it alive; the Boolean value
     * is never read.
     */
    public WeakHashMap<SupportRemove<K, V>, Boolean> iterators = new WeakHashMap<>();

    /**
     * Called by remove on each live iterator while the removed node still has its links.
     */
    public interface SupportRemove<K, V> {
        void supportRemove(Node<K, V> node);
    }

    /**
     * Walks from the head calling equals on stored keys; returns null when the key is absent.
     */
    public Node<K, V> find(K k) {
        Node<K, V> node = this.head;
        while (node != null && !node.key.equals(k)) {
            node = node.next;
        }
        return node;
    }

    /**
     * Returns the existing value unchanged, or null after inserting, so a stored null value reads
     * the same as an insert.
     */
    public V putIfAbsent(K k, V v) {
        Node<K, V> find = find(k);
        if (find != null) {
            return find.value;
        }
        put(k, v);
        return null;
    }

    /**
     * Appends without checking for the key; a duplicate key adds a second node, and find then
     * returns the older one.
     */
    public Node<K, V> put(K k, V v) {
        Node<K, V> node = new Node<>(k, v);
        this.count++;
        Node<K, V> node2 = this.tail;
        if (node2 == null) {
            this.head = node;
            this.tail = this.head;
            return node;
        }
        node2.next = node;
        node.previous = node2;
        this.tail = node;
        return node;
    }

    public V remove(K k) {
        Node<K, V> find = find(k);
        if (find == null) {
            return null;
        }
        this.count--;
        // Iterators are told before unlinking because they reposition through the node's previous
        // and next links.
        if (!this.iterators.isEmpty()) {
            for (SupportRemove<K, V> iterator : this.iterators.keySet()) {
                iterator.supportRemove(find);
            }
        }
        if (find.previous != null) {
            find.previous.next = find.next;
        } else {
            this.head = find.next;
        }
        if (find.next != null) {
            find.next.previous = find.previous;
        } else {
            this.tail = find.previous;
        }
        // Clears the removed node's links so it no longer points into the list.
        find.next = null;
        find.previous = null;
        return find.value;
    }

    public int size() {
        return this.count;
    }

    public Iterator<Map.Entry<K, V>> iterator() {
        // Captures head and tail at creation, so entries put afterwards are not visited: the walk
        // stops at the old tail.
        AscendingIterator ascendingIterator = new AscendingIterator(this.head, this.tail);
        this.iterators.put(ascendingIterator, false);
        return ascendingIterator;
    }

    public Iterator<Map.Entry<K, V>> descendingIterator() {
        DescendingIterator descendingIterator = new DescendingIterator(this.tail, this.head);
        this.iterators.put(descendingIterator, false);
        return descendingIterator;
    }

    /**
     * Follows live next links, so unlike the other iterators it also reaches entries appended
     * after it was created.
     */
    public SupportRemovalIterator supportRemovalIterator() {
        SupportRemovalIterator supportRemovalIterator = new SupportRemovalIterator();
        this.iterators.put(supportRemovalIterator, false);
        return supportRemovalIterator;
    }

    /**
     * Null when the map is empty.
     */
    public Map.Entry<K, V> eldest() {
        return this.head;
    }

    public Map.Entry<K, V> newest() {
        return this.tail;
    }

    /**
     * Equal only to another SafeIterableMap of the same size whose entries match pairwise in
     * insertion order by key and value equality.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap safeIterableMap = (SafeIterableMap) obj;
        if (size() != safeIterableMap.size()) {
            return false;
        }
        Iterator it = iterator();
        Iterator it2 = safeIterableMap.iterator();
        while (it.hasNext() && it2.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object next = it2.next();
            if (entry == null && next != null) {
                return false;
            }
            if (entry != null && !entry.equals(next)) {
                return false;
            }
        }
        if (it.hasNext() || it2.hasNext()) {
            return false;
        }
        return true;
    }

    /**
     * A sum of entry hashes, so it does not depend on entry order.
     */
    public int hashCode() {
        Iterator<Map.Entry<K, V>> it = iterator();
        int i = 0;
        while (it.hasNext()) {
            i += it.next().hashCode();
        }
        return i;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator<Map.Entry<K, V>> it = iterator();
        while (it.hasNext()) {
            sb.append(it.next().toString());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Entry that is also a list link; key and value are final, so an entry never changes once
     * created.
     */
    public static class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public Node<K, V> next;
        public Node<K, V> previous;
        public final V value;

        public Node(K k, V v) {
            this.key = k;
            this.value = v;
        }

        public K getKey() {
            return this.key;
        }

        public V getValue() {
            return this.value;
        }

        public V setValue(V v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node node = (Node) obj;
            if (this.key.equals(node.key) && this.value.equals(node.value)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }

        public String toString() {
            return this.key + "=" + this.value;
        }
    }

    /**
     * Walks from current to end, both inclusive, in the direction set by forward and backward;
     * current is the next node to return, and null ends the walk.
     */
    public static abstract class ListIterator<K, V> implements Iterator<Map.Entry<K, V>>, SupportRemove<K, V> {
        public Node<K, V> current;
        public Node<K, V> end;

        public abstract Node<K, V> backward(Node<K, V> node);

        public abstract Node<K, V> forward(Node<K, V> node);

        public ListIterator(Node<K, V> node, Node<K, V> node2) {
            this.end = node2;
            this.current = node;
        }

        public boolean hasNext() {
            return this.current != null;
        }

        public Map.Entry<K, V> next() {
            Node<K, V> node = this.current;
            this.current = advance();
            return node;
        }

        /**
         * Returns null once current reaches end, and also when end has been cleared by removals.
         */
        public final Node<K, V> advance() {
            Node<K, V> node = this.current;
            Node<K, V> node2 = this.end;
            if (node == node2 || node2 == null) {
                return null;
            }
            return forward(this.current);
        }

        /**
         * With nodes A, B, C, current B and end C, removing B moves current to C through B's
         * still-intact next link; removing C instead moves end back to B. Removing the one node
         * that is both current and end clears both and ends the walk.
         */
        public void supportRemove(Node<K, V> node) {
            if (this.end == node && node == this.current) {
                this.end = null;
                this.current = null;
            }
            Node<K, V> node2 = this.end;
            if (node2 == node) {
                this.end = backward(node2);
            }
            if (this.current == node) {
                this.current = advance();
            }
        }
    }

    public static class AscendingIterator<K, V> extends ListIterator<K, V> {
        public AscendingIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }

        @Override
        public Node<K, V> forward(Node<K, V> node) {
            return node.next;
        }

        @Override
        public Node<K, V> backward(Node<K, V> node) {
            return node.previous;
        }
    }

    public static class DescendingIterator<K, V> extends ListIterator<K, V> {
        public DescendingIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }

        @Override
        public Node<K, V> forward(Node<K, V> node) {
            return node.previous;
        }

        @Override
        public Node<K, V> backward(Node<K, V> node) {
            return node.next;
        }
    }

    /**
     * Starts before the head and on each step reads the current node's live next link.
     */
    public class SupportRemovalIterator implements Iterator<Map.Entry<K, V>>, SupportRemove<K, V> {
        public boolean first = true;
        public Node<K, V> current;

        public boolean hasNext() {
            if (this.first) {
                return SafeIterableMap.this.head != null;
            }
            Node<K, V> node = this.current;
            return node != null && node.next != null;
        }

        public Map.Entry<K, V> next() {
            Node<K, V> node;
            if (this.first) {
                this.first = false;
                node = SafeIterableMap.this.head;
            } else {
                node = this.current;
                if (node != null) {
                    node = node.next;
                } else {
                    node = null;
                }
            }
            this.current = node;
            return this.current;
        }

        /**
         * Removing the current node steps back to its predecessor so the next call returns the
         * node that followed it; with no predecessor, first is set again and the walk restarts
         * from the new head.
         */
        public void supportRemove(Node<K, V> node) {
            Node<K, V> node2 = this.current;
            if (node == node2) {
                this.current = node2.previous;
                this.first = this.current == null;
            }
        }
    }
}
