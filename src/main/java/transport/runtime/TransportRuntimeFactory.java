/*
 * Provider-based factory for TransportRuntime. get pulls one value from each provider on every
 * call and constructs a new runtime, so each call also loads the configuration again through the
 * constructor. create and newInstance are static shortcuts for building the factory and the
 * runtime directly.
 */
package transport.runtime;

import app.clock.Clock;
import app.inject.Factory;
import javax.inject.Provider;
import persistence.Configuration2;
import persistence.EventStore;
import upload.Uploader;

public final class TransportRuntimeFactory implements Factory<TransportRuntime> {
    public final Provider<Clock> wallClockProvider;
    public final Provider<Clock> uptimeClockProvider;
    public final Provider<Uploader> schedulerProvider;
    public final Provider<EventStore> eventStoreProvider;
    public final Provider<Configuration2> configProvider;

    public TransportRuntimeFactory(Provider<Clock> wallClockProvider, Provider<Clock> uptimeClockProvider, Provider<Uploader> schedulerProvider, Provider<EventStore> eventStoreProvider, Provider<Configuration2> configProvider) {
        this.wallClockProvider = wallClockProvider;
        this.uptimeClockProvider = uptimeClockProvider;
        this.schedulerProvider = schedulerProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.configProvider = configProvider;
    }

    @Override
    public TransportRuntime get() {
        // Both clocks share the Clock type, so swapping the wall and uptime providers would
        // compile and silently swap the event timestamps.
        return newInstance(this.wallClockProvider.get(), this.uptimeClockProvider.get(), this.schedulerProvider.get(), this.eventStoreProvider.get(), this.configProvider.get());
    }

    public static TransportRuntimeFactory create(Provider<Clock> wallClockProvider, Provider<Clock> uptimeClockProvider, Provider<Uploader> schedulerProvider, Provider<EventStore> eventStoreProvider, Provider<Configuration2> configProvider) {
        return new TransportRuntimeFactory(wallClockProvider, uptimeClockProvider, schedulerProvider, eventStoreProvider, configProvider);
    }

    /**
     * Skips the providers; the arguments go straight to the TransportRuntime constructor in the
     * same order.
     */
    public static TransportRuntime newInstance(Clock wallClock, Clock uptimeClock, Uploader scheduler, EventStore eventStore, Configuration2 config) {
        return new TransportRuntime(wallClock, uptimeClock, scheduler, eventStore, config);
    }
}
