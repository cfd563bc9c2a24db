/*
 * Accepts a built SendRequest plus a callback for the outcome of the send.
 */
package transport.runtime;

import transport.event.SendCallback;

public interface SendScheduler {
    void send(SendRequest sendRequest, SendCallback sendCallback);
}
