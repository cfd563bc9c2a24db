/*
 * Returns a Sender for a tag and payload class, given an Encoding and a Transformer from payloads
 * to byte arrays.
 */
package transport.event;

public interface TransportFactory {
  <T> Sender<T> getTransport(String tag, Class<T> payloadClass, Encoding encoding, Transformer<T, byte[]> transformer);
}
