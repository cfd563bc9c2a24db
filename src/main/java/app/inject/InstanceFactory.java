/*
 * Wraps a fixed object as a Factory so get hands back the constructor's instance. The create
 * method refuses null, but the public constructor accepts it.
 */
package app.inject;

/**
 * Factory that always returns the instance given to its constructor.
 */
public final class InstanceFactory<T> implements Factory<T> {

    /**
     * Shared factory whose get returns null, built through the constructor because create would
     * reject it.
     */
    public static final InstanceFactory<Object> nullFactory = new InstanceFactory<Object>(null);
    public final T instance;

    public InstanceFactory(T instance) {
        this.instance = instance;
    }

    public static <T> Factory<T> create(T instance) {
        return new InstanceFactory<T>(Preconditions.checkNotNull(instance, "instance cannot be null"));
    }

    @Override
    public T get() {
        return instance;
    }
}
