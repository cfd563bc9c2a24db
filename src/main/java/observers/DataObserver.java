/*
 * Empty generic class whose type parameter is not used inside it.
 */
package observers;

public class DataObserver<T> {
}
