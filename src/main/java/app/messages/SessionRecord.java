package app.messages;

import com.solvevio.basedatawrapper.chat.data.XSession;

public class SessionRecord {
    /**
     * A session to take off the session list (its member was blocked, for one).
     */
    public static int TYPE_DELETE = 1;

    public int type;
    public XSession session;

    public SessionRecord(int type, XSession session) {
        this.type = type;
        this.session = session;
    }

    public XSession getSession() {
        return session;
    }
}
