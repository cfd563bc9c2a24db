/*
 * Resends one of the user's own text messages when resend is tapped: marks it as sending, stores
 * that, and sends it again with a TextSendCallback bound to this action.
 */
package cn.galbelor.zuiyouLite.ui.message.holder;

import chat.ChatDatabase;

import com.solvevio.basedatawrapper.chat.data.Chat;

import rx.functions.Action1;

import app.notification.ChatManager;

public class TextResendAction implements Action1<Void> {

    public final SelfTextHolder holder;
    public final Chat chat;

    public TextResendAction(SelfTextHolder holder, Chat chat) {
        this.holder = holder;
        this.chat = chat;
    }

    @Override
    public void call(Void unused) {
        //状态设置为发送中
        chat.status = 1;
        // Status 1 is set before updateChat, so the stored row holds it.
        holder.setChatStatus(1);

        //更新数据库的状态
        ChatDatabase.updateChat(holder.session, chat, chat.id);

        //发送消息
        ChatManager.getInstance().sendChat(holder.session, chat, new TextSendCallback(this));
    }
}
