/*
 * A like button for a comment that inflates its own layout, shows the comment's like count with an
 * icon for its liked state, and passes taps and long presses to a listener. Call bind first: it
 * supplies the activity, post id, comment and source that the tap path hands to LoginHelper and
 * CommentLikeManager. When clicks are enabled, a tap runs the login check. If that passes, it asks
 * CommentLikeManager to like the comment and refreshes the count and icon when the request
 * completes. The listener's onUpClick(1) then runs whether or not the login check passed.
 */
package cn.galbelor.zuiyouLite.ui.postdetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import base.common.live.utils.NumberFormatUtils;
import cn.galbelor.zuiyouLite.R;
import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.ui.auth.LoginHelper;
import cn.galbelor.zuiyouLite.ui.postdetail.like.CommentLikeManager;

public class CommentUpShareView extends LinearLayout {

    /**
     * Callback
     */
    private OnUpShareClickListener upShareClickListener;

    /**
     * Views
     */
    private ImageView upAnimImage;
    private TextView upCountText;
    private FragmentActivity activity;
    private CommentBean comment;
    private String postId;
    private String source;

    /***
     * Flag
     */
    private boolean animEnabled;
    private boolean countEnabled;
    private boolean clickEnabled;

    private boolean forbidRequest;

    public CommentUpShareView(Context context) {
        super(context);
        initView();
    }

    public CommentUpShareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Both constructors call this. The layout is inflated with this view as root, so its children
     * join this LinearLayout, and findViews must run after the inflate.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_up_share, this);

        initState();
        findViews();
        initClickListeners();
    }

    /**
     * All three flags start true, so a new view reacts to taps without any further setup.
     */
    private void initState() {
        animEnabled = true;
        countEnabled = true;
        clickEnabled = true;
    }

    private void findViews() {
        upAnimImage = findViewById(R.id.up_share_anim_up);
        upCountText = findViewById(R.id.up_share_text_up);
    }

    public void initClickListeners() {
        findViewById(R.id.up_click_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When clicks are disabled, the tap is dropped entirely, including the listener
                // callback below.
                if (!clickEnabled) return;
                if (LoginHelper.checkLogin(activity, postId, 112)) {
                    onLikeClicked();
                }
                // This runs after the login branch whatever its outcome, so the listener hears
                // taps even when the login check fails.
                if (upShareClickListener != null) upShareClickListener.onUpClick(1);
            }
        });

        findViewById(R.id.up_click_view).setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning the listener's result lets it consume the long press; with no
                // listener, false lets normal handling continue.
                if (upShareClickListener != null) return upShareClickListener.onUpLongClick(v);
                return false;
            }
        });

        // The same handler is set on the root view, so long presses outside the click area also
        // reach the listener.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (upShareClickListener != null) return upShareClickListener.onUpLongClick(v);
                return false;
            }
        });
    }

    /**
     * The icon is set from the comment's liked value before the request is made; with no comment
     * bound, it shows the normal icon.
     */
    private void onLikeClicked() {
        if (upAnimImage != null) {
            upAnimImage.setImageResource(getIconRes(comment != null && comment.liked == 1 ? 2 : 1));
        }
        CommentLikeManager.getInstance().likeComment(comment, source, new CommentLikeManager.LikeCallback() {
            @Override
            public void onComplete() {
                // The refresh is skipped when no comment is bound.
                if (comment == null) return;
                updateCount();
                updateIcon();
            }
        },forbidRequest);
    }

    /**
     * This stores the context for later taps and refreshes the display. If comment is null, the
     * icon shows the normal state and the count text keeps whatever it showed before.
     */
    public void bind(@NonNull FragmentActivity activity, String postId, CommentBean comment, String source) {
        this.activity = activity;
        this.comment = comment;
        this.postId = postId;
        this.source = source;

        updateIcon();
        updateCount();
    }

    private void updateIcon() {
        if (upAnimImage != null) {
            upAnimImage.setImageResource(comment != null && comment.liked == 1 ? getIconRes(2) : getIconRes(1));
        }
    }

    /**
     * The count is formatted by NumberFormatUtils before display.
     */
    private void updateCount() {
        if (comment == null) return;
        upCountText.setText(NumberFormatUtils.format(comment.likeCount));
    }
    public void setForbidRequest(boolean forbidRequest) {
        this.forbidRequest = forbidRequest;
    }

    /**
     * 点击回调
     */
    public void setUpShareClickListener(OnUpShareClickListener upShareClickListener) {
        this.upShareClickListener = upShareClickListener;
    }

    public interface OnUpShareClickListener {
        void onUpClick(int clickType);

        boolean onUpLongClick(View v);
    }



    /**
     * State 1 maps to the normal icon and 2 to the pressed icon; any other value falls back to
     * normal.
     */
    private int getIconRes(int state) {
        switch (state) {
            case 1:
                return R.mipmap.icon_up_comment_normal;
            case 2:
                return R.mipmap.icon_up_comment_press;
        }
        return R.mipmap.icon_up_comment_normal;
    }
}
