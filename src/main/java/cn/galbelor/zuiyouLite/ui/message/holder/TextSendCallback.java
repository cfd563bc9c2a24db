/*
 * Copies the status reported for a resent text message onto that chat and its holder, and does
 * nothing for a chat that does not equal the resent one.
 */
package cn.galbelor.zuiyouLite.ui.message.holder;

import com.solvevio.basedatawrapper.chat.data.Chat;

import chatlistener.ChatListener;

public class TextSendCallback implements ChatListener {

    public final TextResendAction action;

    public TextSendCallback(TextResendAction action) {
        this.action = action;
    }

    @Override
    public void onChatAdded(long sessionId, Chat chat) {
        //消息必须相同
        if (chat.equals(action.chat)) {
            action.chat.status = chat.status;
            action.holder.setChatStatus(chat.status);
        }
    }

    @Override
    public void onChatRemoved(long sessionId, Chat chat) {
        //消息必须相同
        if (chat.equals(action.chat)) {
            // Unlike the image callback, removal only copies the status.
            action.chat.status = chat.status;
            action.holder.setChatStatus(chat.status);
        }
    }
}
