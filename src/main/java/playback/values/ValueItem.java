/*
 * The base for value commands; every subclass reports type 2.
 */
package playback.values;

public abstract class ValueItem<T> extends command.Command<T> {
    @Override
    public int getType() {
        return 2;
    }
}
