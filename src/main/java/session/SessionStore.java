package session;

import app.notification.ChatManager;

import chat.ChatDatabase;

import com.solvevio.basedatawrapper.chat.data.XSession;

/**
 * The chat sessions kept on the device: removing one (with its messages) and writing the sessions
 * held in memory to the database.
 */
public final class SessionStore {
    private SessionStore() {
    }

    /**
     * Deletes the chat session with this id and its messages, and tells the session listeners.
     * Returns whether there was one.
     */
    public static boolean removeSession(long sid) {
        XSession session = ChatDatabase.querySession(1, sid);
        if (session == null) {
            return false;
        }
        ChatDatabase.deleteSessionMessages(session);
        ChatDatabase.deleteSession(session);
        ChatManager.onSessionDeleted(session);
        return true;
    }

    /** Saves every session held in memory to the database. */
    public static void flush() {
        for (XSession session : ChatManager.heldSessions()) {
            ChatDatabase.saveSession(session);
        }
    }
}
