package chat;

import app.notification.ChatManager;

import com.solvevio.basedatawrapper.chat.data.XSession;

/**
 * Removes a one-to-one chat session (session type 1) by its session id: from the database, with
 * its messages, and from the chats in memory.
 */
public final class ChatSessions {
    private static final int SESSION_TYPE_CHAT = 1;

    private ChatSessions() {
    }

    /** True when there was such a session. */
    public static Boolean removeSession(long sid) {
        XSession session = ChatDatabase.querySession(SESSION_TYPE_CHAT, sid);
        if (session == null) {
            return false;
        }
        ChatDatabase.deleteSession(session);
        ChatDatabase.deleteSessionMessages(session);
        ChatManager.removeSession(session);
        return true;
    }
}
