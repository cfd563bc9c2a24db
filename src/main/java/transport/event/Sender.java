/*
 * Accepts Events of one payload type: send takes a completion callback, schedule takes none.
 */
package transport.event;

public interface Sender<T> {
    void send(Event<T> event, SendCallback callback);

    void schedule(Event<T> event);
}
