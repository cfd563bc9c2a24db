/*
 * Elements are reached by walking tail links, so get, removeAt, without and drop cost time in
 * proportion to the position. Indexed reads go through iteratorFrom, which drops the leading
 * elements and iterates the rest.
 */
package persistent;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Immutable singly linked list; every change returns a new list that shares the unchanged tail.
 */
public final class PersistentList<E> implements Iterable<E> {

    /**
     * Size-0 list with null head and tail, handed out through empty(). The constructor reads
     * tail.size, so a tail must not be null.
     */
    public static final PersistentList<Object> EMPTY = new PersistentList<>();

    public final int size;

    public final E head;

    public final PersistentList<E> tail;

    public static class PersistentListIterator<E> implements Iterator<E> {

        public PersistentList<E> current;

        public PersistentListIterator(PersistentList<E> p) {
            this.current = p;
        }

        @Override
        public boolean hasNext() {
            // The iterator stops on size, not on a null tail, so it ends at the empty list.
            return PersistentList.sizeOf(this.current) > 0;
        }

        @Override
        public E next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            PersistentList<E> pers = this.current;
            E value = pers.head;
            this.current = pers.tail;
            return value;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    public static int sizeOf(PersistentList p) {
        return p.size;
    }

    public static <E> PersistentList<E> empty() {
        return (PersistentList<E>) EMPTY;
    }

    public PersistentList() {
        this.size = 0;
        this.head = null;
        this.tail = null;
    }

    public PersistentList(E element, PersistentList<E> tail) {
        this.head = element;
        this.tail = tail;
        this.size = tail.size + 1;
    }

    public int size() {
        return this.size;
    }

    public E get(int index) {
        // An index equal to size passes this check. drop(size) then yields an empty list whose
        // iterator throws NoSuchElementException, which is reported as IndexOutOfBoundsException.
        if (index < 0 || index > this.size) {
            throw new IndexOutOfBoundsException();
        }
        try {
            return iteratorFrom(index).next();
        } catch (NoSuchElementException e) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
    }

    public PersistentList<E> prepend(E element) {
        return new PersistentList<>(element, this);
    }

    public PersistentList<E> removeAt(int index) {
        get(index);
        // The get call above rejects bad indexes first. Removing index 2 from [a,b,c,d] copies a
        // and b and shares the tail [d].
        return index == 0 ? this.tail : new PersistentList<>(this.head, this.tail.removeAt(index - 1));
    }

    /** Returns this list without the first element equal to {@code o}. */
    public final PersistentList<E> without(Object o) {
        if (this.size == 0) {
            return this;
        }
        // Null-safe equality: a null o matches a null head.
        if (this.head == null ? o == null : this.head.equals(o)) {
            return this.tail;
        }
        PersistentList<E> b = this.tail.without(o);
        // When nothing was removed, the original list is returned and no copies are made.
        if (b == this.tail) {
            return this;
        }
        return new PersistentList<>(this.head, b);
    }

    /** Returns the sublist that starts after the first {@code count} elements. */
    public final PersistentList<E> drop(int count) {
        // drop(3) on [a,b,c] returns the empty list, and drop(4) throws.
        if (count < 0 || count > this.size) {
            throw new IndexOutOfBoundsException();
        } else if (count == 0) {
            return this;
        } else {
            return this.tail.drop(count - 1);
        }
    }

    @Override
    public Iterator<E> iterator() {
        return iteratorFrom(0);
    }

    public final Iterator<E> iteratorFrom(int fromIndex) {
        return new PersistentListIterator<>(drop(fromIndex));
    }
}
