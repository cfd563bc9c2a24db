/*
 * Mutable box for one value of any type, read and set through value.
 */
package app.holder;

public class GenericHolder<T> {
    public T value;

    public GenericHolder(T pValue) {
        value = pValue;
    }
}
