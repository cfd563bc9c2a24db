package functions;

/**
 * A deferred piece of work that gives back a result when invoked.
 */
public interface Action<R> {
    R invoke();
}
