package transport.event;

/**
 * A general transformation interface.
 *
 * @param <T> the start type for the transformation
 * @param <U> the destination type.
 */
public interface Transformer<T, U> {
  /**
   * Transform an object of one type into another type.
   *
   * @param input the object to transform.
   * @return the output after transformation.
   */
  U apply(T input);
}
