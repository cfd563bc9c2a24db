/*
 * Mutable box for one int, readable directly or through getValue.
 */
package app.holder;

public class IntHolder {
    public int value;

    public IntHolder(int pValue) {
        value = pValue;
    }

    public int getValue() {
        return value;
    }
}
