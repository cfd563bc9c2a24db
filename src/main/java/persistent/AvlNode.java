/*
 * A persistent map from long keys. get and put descend by subtracting each node's key. put
 * rebuilds only the nodes on its path, passing each level through withChildren and balance, so
 * unchanged subtrees are shared between versions.
 */
package persistent;

/**
 * Immutable weight-balanced tree node. Keys are stored relative to the parent node's key.
 */
public final class AvlNode<V> {

    /**
     * Size-0 sentinel. A put on an empty node uses that same node as both children of the new
     * leaf.
     */
    public static final AvlNode<Object> EMPTY = new AvlNode<>();

    public final int size;

    /**
     * The root's key is absolute, and every other key is an offset from its parent's absolute key.
     */
    public final long key;

    public final V value;

    public final AvlNode<V> left;

    public final AvlNode<V> right;

    public AvlNode() {
        this.size = 0;
        this.key = 0;
        this.value = null;
        this.left = null;
        this.right = null;
    }

    public AvlNode(long key, V value, AvlNode<V> l, AvlNode<V> r) {
        this.key = key;
        this.value = value;
        this.left = l;
        this.right = r;
        this.size = l.size + 1 + r.size;
    }

    /** Builds a node, rotating when one subtree is at least five times larger than the other. */
    public static <V> AvlNode<V> balance(long key, V value, AvlNode<V> l, AvlNode<V> r) {
        if (l.size + r.size <= 1) {
            return new AvlNode<>(key, value, l, r);
        }
        if (l.size >= r.size * 5) {
            AvlNode<V> ll = l.left;
            AvlNode<V> lr = l.right;
            // When the inner grandchild is under twice the outer one, a single right rotation is
            // used; otherwise the double rotation below is used.
            if (lr.size < ll.size * 2) {
                long lk = l.key;
                // Offsets are rewritten around the new root. With key 10, l.key -5 (absolute 5)
                // and lr.key 2 (absolute 7), the new root gets 5 and the old node gets -(-5)=5
                // under it (absolute 10). lr gets 2+(-5)=-3 relative to 10, so it is still
                // absolute 7.
                return new AvlNode<>(lk + key, l.value, ll, new AvlNode<>(-lk, value, lr.withKey(lr.key + lk), r));
            }
            AvlNode<V> lrl = lr.left;
            AvlNode<V> lrr = lr.right;
            long lrk = lr.key;
            return new AvlNode<>(l.key + lrk + key, lr.value, new AvlNode<>(-lrk, l.value, ll, lrl.withKey(lrl.key + lrk)), new AvlNode<>(-l.key - lr.key, value, lrr.withKey(lrr.key + lr.key + l.key), r));
        } else if (r.size < l.size * 5) {
            return new AvlNode<>(key, value, l, r);
        } else {
            AvlNode<V> rl = r.left;
            AvlNode<V> rr = r.right;
            if (rl.size < rr.size * 2) {
                long rk = r.key;
                return new AvlNode<>(rk + key, r.value, new AvlNode<>(-rk, value, l, rl.withKey(rl.key + rk)), rr);
            }
            AvlNode<V> rll = rl.left;
            AvlNode<V> rlr = rl.right;
            long rlk = rl.key;
            long rk = r.key;
            return new AvlNode<>(rlk + rk + key, rl.value, new AvlNode<>(-rk - rlk, value, l, rll.withKey(rll.key + rlk + rk)), new AvlNode<>(-rl.key, r.value, rlr.withKey(rlr.key + rl.key), rr));
        }
    }

    public V get(long key) {
        if (this.size == 0) {
            return null;
        }
        long kn = this.key;
        if (key < kn) {
            return this.left.get(key - kn);
        }
        if (key > kn) {
            return this.right.get(key - kn);
        }
        return this.value;
    }

    public AvlNode<V> put(long key, V value) {
        if (this.size == 0) {
            return new AvlNode<>(key, value, this, this);
        }
        long kn = this.key;
        if (key < kn) {
            return withChildren(this.left.put(key - kn, value), this.right);
        } else if (key > kn) {
            return withChildren(this.left, this.right.put(key - kn, value));
        } else {
            // The check is identity, not equals. Returning this lets withChildren and
            // PersistentIntMap.withRoot skip every allocation up the path.
            if (value == this.value) {
                return this;
            }
            return new AvlNode<>(key, value, this.left, this.right);
        }
    }

    public final AvlNode<V> withChildren(AvlNode<V> l, AvlNode<V> r) {
        return (l == this.left && r == this.right) ? this : balance(this.key, this.value, l, r);
    }

    public final AvlNode<V> withKey(long key) {
        // An empty node has no meaningful key, so it is returned as is.
        if (this.size == 0 || key == this.key) {
            return this;
        }
        return new AvlNode<>(key, this.value, this.left, this.right);
    }
}
