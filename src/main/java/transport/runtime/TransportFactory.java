/*
 * Creates EncodingTransport senders that share this factory's metadata and scheduler, but only for
 * encodings in the supported set given at construction.
 */
package transport.runtime;

import java.util.Set;
import transport.event.Encoding;
import transport.event.Sender;
import transport.event.Transformer;

public final class TransportFactory implements transport.event.TransportFactory {
    public final Set<Encoding> supportedEncodings;
    public final SendScheduler scheduler;
    public final EventMetadata metadata;

    public TransportFactory(Set<Encoding> encodings, EventMetadata metadata, SendScheduler scheduler) {
        this.supportedEncodings = encodings;
        this.metadata = metadata;
        this.scheduler = scheduler;
    }

    @Override
    public <T> Sender<T> getTransport(String transportName, Class<T> payloadType, Encoding encoding, Transformer<T, byte[]> payloadTranscriber) {
        // An unsupported encoding fails when the transport is requested, with an
        // IllegalArgumentException listing the supported set, rather than when an event is sent.
        if (!this.supportedEncodings.contains(encoding)) {
            throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, this.supportedEncodings));
        } else {
            return new EncodingTransport<>(this.metadata, transportName, encoding, payloadTranscriber, this.scheduler);
        }
    }
}
