/*
 * Wraps one session object, stored exactly as passed, null included.
 */
package app.messages;

import com.solvevio.basedatawrapper.chat.data.XSession;

public class SessionReadEvent {
    public XSession session;

    public SessionReadEvent(XSession session) {
        this.session = session;
    }
}
