/*
 * Shows one of the user's own text messages. bind draws the avatar, sets the text, applies the
 * status to the progress, resend and failure views, and attaches avatar, resend and long-press
 * handlers. Resend goes to TextResendAction, whose callback calls setChatStatus on this holder
 * again.
 */
package cn.galbelor.zuiyouLite.ui.message.holder;

import sg.selsavik.R;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.rich.LineSpaceExtraCompatTextView;

import com.solvevio.basedatawrapper.chat.data.Chat;

import app.resource.StringResources;

public class SelfTextHolder extends ChatViewHolder {

    @BindView(R.id.avatar_view)
    AvatarView avatarView;

    @BindView(R.id.content)
    LineSpaceExtraCompatTextView content;

    @BindView(R.id.resend)
    View resend;

    @BindView(R.id.progres)
    View progress;

    @BindView(R.id.failure_tip)
    AppCompatTextView failureTip;

    public SelfTextHolder(@NonNull View itemView) {
        super(itemView);
    }


    @Override
    public void bind(Chat chat, int position) {
        setAvatar(chat, position, avatarView);
        // String.valueOf turns null content into the text "null" instead of throwing.
        content.setText(String.valueOf(chat.content));
        // The status is applied on each bind, so the views match this chat and not one bound
        // earlier.
        setChatStatus(chat.status);
        //点击头像
        addAvatarClickEvent(avatarView, new ProfileClickListener(session.session_type, chat.from, chat.avatar, chat.name));
        //点击重发
        addClickEvent(resend, new TextResendAction(this, chat));
        //长按文字
        addLongClickEvent(content, new OperationMenuListener(chat, content.getContext()));
    }

    /************************************ 消息状态 *****************************************/

    public void setChatStatus(int status) {
        // Same mapping as the image holder: 0 hides everything, 1 shows progress, and 2 or 4 show
        // resend. 5 and 6 also show a failure message, and other values leave the views unchanged.
        if (status == 0) {
            progress.setVisibility(View.GONE);
            resend.setVisibility(View.INVISIBLE);
            failureTip.setVisibility(View.GONE);
        } else if (status == 1) {
            progress.setVisibility(View.VISIBLE);
            resend.setVisibility(View.INVISIBLE);
            failureTip.setVisibility(View.GONE);
        } else if (status == 2
                || status == 4) {
            progress.setVisibility(View.GONE);
            resend.setVisibility(View.VISIBLE);
            failureTip.setVisibility(View.GONE);
        } else if (status == 5) {
            progress.setVisibility(View.GONE);
            resend.setVisibility(View.VISIBLE);
            failureTip.setText(StringResources.getString2(sg.selsavik.R.string.blocked_by_user));
            failureTip.setVisibility(View.VISIBLE);
        } else if (status == 6) {
            progress.setVisibility(View.GONE);
            resend.setVisibility(View.VISIBLE);
            failureTip.setText(StringResources.getString2(sg.selsavik.R.string.send_too_much));
            failureTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the image holder, this constructor applies no extra styling after the superclass
     * constructor.
     */
    public SelfTextHolder(ViewGroup group, int viewType) {
        super(group, viewType);
    }
}
