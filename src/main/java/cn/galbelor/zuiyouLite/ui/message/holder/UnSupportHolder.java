/*
 * Binds an unsupported message by showing the sender's avatar and a fixed string resource. The
 * chat's content is never read.
 */
package cn.galbelor.zuiyouLite.ui.message.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.widget.AvatarView;

import com.solvevio.basedatawrapper.chat.data.Chat;

import sg.selsavik.R;

/**
 * Row for a message this version cannot show: the sender and a fixed notice.
 */
public class UnSupportHolder extends ChatViewHolder {

    @BindView(R.id.avatar_view)
    AvatarView avatar;

    @BindView(R.id.content)
    TextView content;

    public UnSupportHolder(@NonNull View itemView) {
        super(itemView);
    }

    public UnSupportHolder(ViewGroup viewGroup, int layoutId) {
        super(viewGroup, layoutId);
    }

    @Override
    public void bind(Chat chat, int position) {
        setAvatar(chat, position, avatar);
        // Set on every bind, so a recycled row never keeps the text of the message it showed
        // before.
        content.setText(R.string.unsupport_chat);
    }
}
