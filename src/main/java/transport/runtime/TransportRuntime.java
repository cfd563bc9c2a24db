/*
 * Process-wide entry point of the transport layer. initialize builds the Dagger component once,
 * and getInstance returns its runtime, throwing until then. createFactory turns a Destination into
 * a factory whose senders route back to send. send stamps each event with the wall and uptime
 * clocks, encodes its payload, and passes it to the Uploader together with metadata carrying the
 * event's priority.
 */
package transport.runtime;

import android.content.Context;
import androidx.annotation.RestrictTo;
import app.clock.Clock;
import java.util.Collections;
import java.util.Set;
import javax.inject.Inject;
import javax.inject.Singleton;
import persistence.Configuration2;
import persistence.EventStore;
import transport.event.Encoding;
import transport.event.SendCallback;
import upload.Uploader;

@Singleton
public class TransportRuntime implements SendScheduler {
    /**
     * volatile lets the double-checked locking in initialize publish a fully built component to
     * other threads.
     */
    public volatile static TransportRuntimeComponent instance = null;

    public final Clock wallClock;
    public final Clock uptimeClock;
    public final Uploader scheduler;
    public final EventStore eventStore;

    @Inject
    public TransportRuntime(
        Clock wallClock,
        Clock uptimeClock,
        Uploader scheduler,
        EventStore eventStore,
        Configuration2 config
    ) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.eventStore = eventStore;
        // The configuration is loaded once, here, when the runtime is constructed.
        config.load();
    }

    public static TransportRuntime getInstance() {
        TransportRuntimeComponent c = instance;
        if (c == null) {
            throw new IllegalStateException("Not initialized!");
        } else {
            return c.getRuntime();
        }
    }

    public static Set<Encoding> getSupportedEncodings(Destination destination) {
        if (destination instanceof EncodingDestination) {
            // The returned view cannot be modified through this set.
            return Collections.unmodifiableSet(((EncodingDestination)destination).getSupportedEncodings());
        } else {
            // Destinations that do not declare their encodings get only the proto encoding.
            return Collections.singleton(Encoding.of("proto"));
        }
    }

    public static void initialize(Context applicationContext) {
        if (instance == null) {
            synchronized(TransportRuntime.class) {
                if (instance == null) {
                    instance = DaggerTransportRuntimeComponent.builder().setApplicationContext(applicationContext).build();
                }
            }
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public EventStore getEventStore() {
        return this.eventStore;
    }

    public transport.event.TransportFactory createFactory(Destination destination) {
        return new TransportFactory(getSupportedEncodings(destination), EventMetadata.builder().setName(destination.getName()).setExtras(destination.getExtras()).build(), this);
    }

    @Override
    public void send(SendRequest sendRequest, SendCallback sendCallback) {
        // Encoding happens in createEventInternal, on the thread that called send, before the
        // uploader sees the event.
        this.scheduler.upload(sendRequest.getMetadata().withPriority(sendRequest.getEvent().getPriority()), this.createEventInternal(sendRequest), sendCallback);
    }

    public final EventInternal createEventInternal(SendRequest request) {
        // Wall time and uptime are both read at send time, not when the Event was created.
        return EventInternal.builder()
            .setEventMillis(this.wallClock.getTime())
            .setUptimeMillis(this.uptimeClock.getTime())
            .setTransportName(request.getTransportName())
            .setEncodedPayload(new EncodedPayload(request.getEncoding(), request.encodePayload()))
            .setCode(request.getEvent().getCode())
            .build();
    }
}
