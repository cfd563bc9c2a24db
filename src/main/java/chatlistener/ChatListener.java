/*
 * Callbacks for a chat being added or removed, each with a source id.
 */
package chatlistener;

import com.solvevio.basedatawrapper.chat.data.Chat;

public interface ChatListener {

    void onChatAdded(long srcId, Chat chat);


    void onChatRemoved(long srcId, Chat chat);
}
