package app.messages;

import com.solvevio.basedatawrapper.chat.data.XSession;

public class SessionRecord {
    /**
     * Shared by all instances and not read within this class.
     */
    public static int DEFAULT_TYPE = 1;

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
