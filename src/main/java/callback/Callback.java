package callback;

/**
 * A log sink of the network kit; the app hands in one that records nothing.
 */
public interface Callback {
}
