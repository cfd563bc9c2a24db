package app.messages;

import com.solvevio.basedatawrapper.chat.data.XSession;

/**
 * Wraps one XSession, and null is accepted as given.
 */
public class SessionHolder {
    public XSession session;

    public SessionHolder(XSession session) {
        this.session = session;
    }
}
