/*
 * Sender bound to one transport name, encoding, payload transformer and set of metadata. Each send
 * wraps the event and these settings in a SendRequest for the scheduler without encoding it. The
 * transformer runs later, when the runtime calls SendRequest.encodePayload. schedule is send with
 * a callback that drops any error.
 */
package transport.runtime;

import transport.event.Encoding;
import transport.event.Event;
import transport.event.SendCallback;
import transport.event.Sender;
import transport.event.Transformer;

public final class EncodingTransport<T> implements Sender<T> {
    public final EventMetadata metadata;
    public final String transportName;
    public final Encoding encoding;
    public final Transformer<T, byte[]> transformer;
    public final SendScheduler scheduler;

    public EncodingTransport(EventMetadata metadata, String transportName, Encoding encoding, Transformer<T, byte[]> transformer, SendScheduler scheduler) {
        this.metadata = metadata;
        this.transportName = transportName;
        this.encoding = encoding;
        this.transformer = transformer;
        this.scheduler = scheduler;
    }

    @Override
    public void send(Event<T> sendEvent, SendCallback callback) {
        this.scheduler.send(SendRequest.newBuilder().setMetadata(this.metadata).setEvent(sendEvent).setTransportName(this.transportName).setTransformer(this.transformer).setEncoding(this.encoding).build(), callback);
    }

    public static void ignoreError(Exception e) {
    }

    @Override
    public void schedule(Event<T> event) {
        // The lambda discards the error, so failures of scheduled events are not surfaced to the
        // caller.
        send(event, (e) -> ignoreError(e));
    }

}
