package chatevent;

import com.solvevio.basedatawrapper.chat.data.Chat;

/**
 * A message from the other side of a session has arrived and is stored.
 */
public class ChatInsertEvent {
    public final Chat chat;

    public ChatInsertEvent(Chat chat) {
        this.chat = chat;
    }
}
