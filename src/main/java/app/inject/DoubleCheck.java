package app.inject;

import javax.inject.Provider;

/**
 * Provider wrapper that calls its delegate at most once and caches the result.
 */
public final class DoubleCheck<T> implements Provider<T> {

    /**
     * Sentinel that no delegate result can equal, so a null result still counts as computed and is
     * cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider<T> delegate;
    public volatile Object value = UNINITIALIZED;

    public DoubleCheck(Provider<T> delegate) {
        this.delegate = delegate;
    }

    public static <P extends Provider<T>, T> Provider<T> wrap(P delegate) {
        Preconditions.requireNonNull(delegate);
        // An existing DoubleCheck is returned as is, so wrapping twice never adds a second lock.
        return delegate instanceof DoubleCheck ? delegate : new DoubleCheck<T>(delegate);
    }

    public static Object checkReentrant(Object storedInstance, Object newInstance) {
        // Passes when nothing was stored yet or the recursive call stored the same instance;
        // otherwise this throws.
        if (storedInstance != UNINITIALIZED && storedInstance != newInstance) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + storedInstance
                            + " & "
                            + newInstance
                            + ". This is likely due to a circular dependency.");
        }
        return newInstance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        // Read the volatile field once so the fast path costs a single volatile read.
        Object result = value;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = value;
                // Double-checked: only the first caller computes the value
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // The delegate may have set the value recursively; it must then be the same instance
                    value = checkReentrant(value, result);
                    // The provider is not needed again once the value is set
                    delegate = null;
                }
            }
        }
        return (T) result;
    }
}
