/*
 * Binds a member to the detail page's top bar and keeps the follow icon in step with a follow
 * status. setTopBarShow stores the member, shows or hides the member views, and fills the avatar,
 * the name and the icon. setFollowStatus updates both the icon and the stored member's
 * followStatus. A back tap goes to the listener, and a follow tap goes straight to FollowHelper
 * with the negation of member.isFollowed().
 */
package cn.galbelor.zuiyouLite.status.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.image3.ImageSources;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

import com.facebook.drawee.view.SimpleDraweeView;

import follow.FollowHelper;

import sg.selsavik.R;

/**
 * The status detail's top bar: back, the author's avatar and name, and a follow button.
 */
public class StatusDetailTopBar extends FrameLayout {

    private SimpleDraweeView avatarView;
    private TextView nameView;
    private ImageView statusView;
    private MemberInfoBean member;
    private TopBarClickListener clickListener;

    public StatusDetailTopBar(Context context) {
        this(context, null);
    }

    public StatusDetailTopBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_status_detail_top_bar, this);
        avatarView = findViewById(R.id.status_detail_top_avatar);
        nameView = findViewById(R.id.status_detail_top_name);
        statusView = findViewById(R.id.status_detail_top_status);
        findViewById(R.id.status_detail_top_back).setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onBackClick();
            }
        });
        // The follow tap target is a separate view from the icon, and setTopBarShow shows or hides
        // this target along with the member.
        findViewById(R.id.status_detail_top_status_click).setOnClickListener(this::onFollowClick);
    }

    /**
     * A null member hides the avatar, the name and the follow button.
     */
    public void setTopBarShow(@Nullable MemberInfoBean member) {
        this.member = member;
        int visibility = member == null ? GONE : VISIBLE;
        avatarView.setVisibility(visibility);
        nameView.setVisibility(visibility);
        findViewById(R.id.status_detail_top_status_click).setVisibility(visibility);
        if (member == null) {
            return;
        }
        // The avatar URL is built from the member's avatar id. A null URL leaves whatever image
        // the view already had.
        String url = ImageSources.createAvatarSource(member.avatarId).getUrl();
        if (url != null) {
            avatarView.setImageURI(Uri.parse(url));
        }
        nameView.setText(member.nickName);
        setFollowStatus(member.followStatus);
    }

    public void setTopBarClickListener(TopBarClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * A status above 0 means the author is followed.
     */
    public void setFollowStatus(int status) {
        if (member != null) {
            // The status is written back into the stored member so it matches the icon. With no
            // member, only the icon changes.
            member.followStatus = status;
        }
        // For example, status 1 shows the followed icon, while 0 or a negative status shows the
        // follow icon.
        statusView.setImageResource(status > 0 ? R.drawable.icon_status_detail_followed : R.drawable.icon_status_detail_follow);
    }

    private void onFollowClick(View v) {
        if (member == null) {
            return;
        }
        // The icon does not change here. It changes only when something calls setFollowStatus.
        FollowHelper.setFollow(getContext(), member.id, !member.isFollowed());
    }

    public interface TopBarClickListener {
        void onBackClick();
    }
}
