/*
 * Wraps an AvlNode root as a persistent map keyed by int, with keys widened to long for the tree.
 * put returns a new map, or this same map when the root is unchanged, as when the identical value
 * is stored again.
 */
package persistent;

public final class PersistentIntMap<V> {

    public static final PersistentIntMap<Object> EMPTY = new PersistentIntMap<>(AvlNode.EMPTY);

    public final AvlNode<V> root;

    public static <V> PersistentIntMap<V> empty() {
        return (PersistentIntMap<V>) EMPTY;
    }

    public PersistentIntMap(AvlNode<V> root) {
        this.root = root;
    }

    public V get(int key) {
        return this.root.get(key);
    }

    public PersistentIntMap<V> put(int key, V value) {
        return withRoot(this.root.put(key, value));
    }

    public final PersistentIntMap<V> withRoot(AvlNode<V> newRoot) {
        return newRoot == this.root ? this : new PersistentIntMap<>(newRoot);
    }
}
