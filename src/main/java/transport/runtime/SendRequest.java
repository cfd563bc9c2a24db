/*
 * AutoValue value class that groups an event with the encoding, transformer, metadata and
 * transport name used to send it. The generated AutoValue_SendRequest supplies the getters and the
 * builder, whose build fails if any property was left unset.
 */
package transport.runtime;

import com.google.auto.value.AutoValue;
import transport.event.Encoding;
import transport.event.Event;
import transport.event.Transformer;

@AutoValue
public abstract class SendRequest {

    public abstract Event<?> getEvent();

    public abstract Encoding getEncoding();

    public abstract Transformer<?, byte[]> getTransformer();

    public abstract EventMetadata getMetadata();

    public abstract String getTransportName();

    public static SendRequestBuilder newBuilder() {
        return new AutoValue_SendRequest.Builder();
    }

    public byte[] encodePayload() {
        // The raw cast lets the wildcard-typed transformer accept the payload; the types line up
        // because EncodingTransport sets the event and the transformer from the same type
        // parameter.
        return (byte[]) ((Transformer) getTransformer()).apply(this.getEvent().getPayload());
    }

    @AutoValue.Builder
    public abstract static class SendRequestBuilder {
        public abstract SendRequestBuilder setTransportName(String transportName);

        public abstract SendRequestBuilder setEncoding(Encoding encoding);

        public abstract SendRequestBuilder setMetadata(EventMetadata metadata);

        public abstract SendRequestBuilder setEvent(Event<?> event);

        public abstract SendRequestBuilder setTransformer(Transformer<?, byte[]> transformer);

        public abstract SendRequest build();
    }
}
