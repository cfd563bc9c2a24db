/*
 * Fills an incoming text row from a Chat: it sets the avatar, text and note through ChatViewHolder
 * helpers, then attaches an avatar click and a long press. Listeners are built fresh on every
 * bind, so a recycled row always acts on the chat it currently shows.
 */
package cn.galbelor.zuiyouLite.ui.message.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.ui.message.widget.MsgNoteView;
import cn.galbelor.zuiyouLite.widget.AvatarView;

import com.solvevio.basedatawrapper.chat.data.Chat;

import sg.selsavik.R;

/**
 * Row for a text message from the other side of the session.
 */
public class TextHolder extends ChatViewHolder {

    @BindView(R.id.avatar_view)
    AvatarView avatarView;

    @BindView(R.id.content)
    android.widget.TextView content;

    @BindView(R.id.msg_note_view)
    MsgNoteView msgNoteView;

    public TextHolder(@NonNull View itemView) {
        super(itemView);
    }

    public TextHolder(ViewGroup viewGroup, int layoutId) {
        super(viewGroup, layoutId);
    }

    @Override
    public void bind(Chat chat, int position) {
        setAvatar(chat, position, avatarView);
        content.setText(String.valueOf(chat.content));
        setMsgNoteValue(chat, msgNoteView);
        // The click listener gets the session type from the holder's session field and the
        // sender's id, avatar and name from this chat.
        addAvatarClickEvent(avatarView, new ProfileClickListener(session.session_type, chat.from, chat.avatar, chat.name));
        // The long press is on the text view, and its listener is tied to this chat and that
        // view's context.
        addLongClickEvent(content, new OperationMenuListener(chat, content.getContext()));
    }
}
