/*
 * A header bar for an image detail screen. The constructor inflates its child views, and bind
 * fills them from a post's member: avatar, nickname, creation time, an optional mover row and a
 * follow button. bind also stores the two source strings in fields, and a follow click later reads
 * them through the static getters when it calls FollowHelper. updateFollowButton sets the follow
 * button's look and listener, and the follow callback calls it again after a success so the button
 * switches to the followed state. The host calls showDeletePostMode and the two listener setters
 * to switch to delete mode or attach actions.
 */
package cn.galbelor.zuiyouLite.widget.toolbar;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.member.FollowStatusJson;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.ui.webview.WebActivity;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.NickView;

import com.bumptech.glide.Glide;
import app.web.params.WebRequest;
import util.ColorUtils;
import util.ToastUtils;
import app.stats2.FeedViewClickLogger;
import app.collections.TimeFormatter;
import cn.galbelor.zuiyouLite.delegate.ClientErrorReporter;
import app.resource.StringResources;
import follow.FollowHelper;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostViewHolderFactory;

import sg.selsavik.R;

public class ImageDetailNavBar extends RelativeLayout {
    public AppCompatImageView backButton;
    public AvatarView avatarView;
    public AppCompatTextView followButton;
    public NickView nickView;
    public TextView createTimeView;
    public AppCompatImageView moreButton;
    public AppCompatImageView deleteMyPostView;
    public LinearLayout moverLayout;
    public AppCompatImageView moverDotView;
    public TextView moverTextView;
    public ImageView moverMedalView;

    /**
     * These are set only by bind, and stay null until bind runs with a non-null post and member.
     * The follow request reads them at click time.
     */
    public String sourceFrom;
    public String sourceId;

    public ImageDetailNavBar(Context context) {
        this(context, null);
    }

    public ImageDetailNavBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here with null attrs and a zero style, so initView
     * runs on every construction path.
     */
    public ImageDetailNavBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        // Inflating with this view as the root attaches the layout's children directly, and each
        // findViewById below looks them up by id.
        LayoutInflater.from(getContext()).inflate(R.layout.image_detail_nav_bar, this);
        backButton = findViewById(R.id.back);
        avatarView = findViewById(R.id.avatar);
        nickView = findViewById(R.id.nick);
        createTimeView = findViewById(R.id.ct);
        moreButton = findViewById(R.id.iv_more);
        followButton = findViewById(R.id.tv_follow);
        moverDotView = findViewById(R.id.dot_between_ct_mover);
        moverLayout = findViewById(R.id.ll_trans);
        moverTextView = findViewById(R.id.tv_trans);
        moverMedalView = findViewById(R.id.iv_trans);
        deleteMyPostView = findViewById(R.id.delete_my_post);

        // The mover row starts hidden, and only bindMover makes it visible.
        moverLayout.setVisibility(GONE);

        backButton.setOnClickListener(v -> {
            // The check uses the constructor's context, not getContext(). If that context is not
            // an Activity, the back click does nothing.
            if (context instanceof Activity) {
                ((Activity) context).onBackPressed();
            }
        });
    }

    /**
     * If the post or its member is null, bind returns before touching any view or field, so the
     * previous binding stays on screen.
     */
    public void bind(PostDataBean post, String sourceFrom, String sourceID) {

        if (post == null) return;

        MemberInfoBean bean = post.member;

        if (bean == null) return;

        this.sourceFrom = sourceFrom;
        this.sourceId = sourceID;

        bindMover(bean, sourceFrom);

        // The follow button is hidden when the post's author id equals the logged-in user id.
        // updateFollowButton below never changes visibility, so it stays hidden.
        followButton.setVisibility(bean.id == Account.INSTANCE.getUserId() ? GONE : VISIBLE);

        avatarView.setAvatar(bean);
        avatarView.setOnClickListener(v -> onAvatarClick(bean, sourceFrom, post, v));

        nickView.setNick(bean);
        nickView.setOnClickListener(v -> onNameClick(bean, sourceFrom, post, v));

        createTimeView.setVisibility(VISIBLE);
        // Multiplying by 1000L makes the product a long, so a seconds value such as 1,700,000,000
        // becomes 1,700,000,000,000 milliseconds without wrapping at int range.
        createTimeView.setText(TimeFormatter.format(post.createTime * 1000L));

        updateFollowButton(post.member);
    }

    /**
     * Delete mode hides the avatar, the more button and the follow button. A later bind sets the
     * follow button's visibility again but not the avatar's or the more button's.
     */
    public void showDeletePostMode() {
        deleteMyPostView.setVisibility(VISIBLE);

        avatarView.setVisibility(GONE);
        moreButton.setVisibility(GONE);
        followButton.setVisibility(GONE);
    }


    private void onAvatarClick(MemberInfoBean bean, String sourceFrom, PostDataBean post, View view) {
        MemberProfileActivity.open(getContext(), bean.id);
        FeedViewClickLogger.logFeedViewClick(sourceFrom, post, "Avatar icon");
    }

    private void onNameClick(MemberInfoBean bean, String sourceFrom, PostDataBean post, View view ) {
        MemberProfileActivity.open(getContext(), bean.id);
        FeedViewClickLogger.logFeedViewClick(sourceFrom, post, "Name icon");
    }

    public final void bindMover(MemberInfoBean member, String sourceFrom) {
        // The row and the dot are hidden when there is no member or mover info, or when the
        // content and the medal URL are both empty. For example, content "" and medalUrl null
        // hides both.
        if (member == null || member.moverInfo == null || (TextUtils.isEmpty(member.moverInfo.content) && TextUtils.isEmpty(member.moverInfo.medalUrl))) {
            moverLayout.setVisibility(GONE);
            moverDotView.setVisibility(GONE);
            return;
        }

        // The row is shown only for the primary and secondary sources. The medal additionally
        // needs a primary source and a non-empty URL; otherwise the dot is shown instead.
        if (PostViewHolderFactory.isRecommendTab(sourceFrom) || PostViewHolderFactory.isDetailTab(sourceFrom)) {
            moverLayout.setVisibility(VISIBLE);
            moverTextView.setText(member.moverInfo.content);
            if (!TextUtils.isEmpty(member.moverInfo.medalUrl) && PostViewHolderFactory.isRecommendTab(sourceFrom)) {
                moverMedalView.setVisibility(VISIBLE);
                moverDotView.setVisibility(GONE);
                Glide.with(getContext()).load(Uri.parse(member.moverInfo.medalUrl)).into(moverMedalView);
            } else {
                moverDotView.setVisibility(VISIBLE);
                moverMedalView.setVisibility(GONE);
            }
            moverLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The scheme URL is checked at click time, so a row whose schemeUrl is empty
                    // is shown but its click does nothing.
                    if (getContext() != null && !TextUtils.isEmpty(member.moverInfo.schemeUrl)) {
                        WebActivity.open(getContext(), WebRequest.createRequest("", member.moverInfo.schemeUrl));
                    }
                }
            });
        } else {
            moverLayout.setVisibility(GONE);
            moverDotView.setVisibility(GONE);
        }
    }

    /**
     * A followStatus above 0 counts as followed, and any value of 0 or below shows the follow
     * label. Each call replaces the listener, so a state change never leaves the old listener
     * attached.
     */
    public void updateFollowButton(MemberInfoBean bean) {
        if (bean == null) return;
        if (bean.followStatus > 0) {
            followButton.setText(followButton.getContext().getString(R.string.has_followed));
            followButton.setSelected(true);
            followButton.setTextColor(ColorUtils.getColor(R.color.CO_BT1_select));
            // A non-null no-op listener replaces the earlier FollowClickListener, so taps on a
            // followed button send no request.
            followButton.setOnClickListener(v -> {
                // Already followed: clicks are ignored
            });
        } else {
            followButton.setText(followButton.getContext().getString(R.string.member_follow_plus));
            followButton.setSelected(false);
            followButton.setTextColor(ColorUtils.getColor(R.color.c_h1));
            followButton.setOnClickListener(new FollowClickListener(this, bean));
        }
    }

    public void setDeleteMyPostClickListener(OnClickListener deleteMyPostClickListener) {
        deleteMyPostView.setOnClickListener(deleteMyPostClickListener);
    }

    public void setOnMoreClickListener(OnClickListener onMoreClickListener) {
        moreButton.setOnClickListener(onMoreClickListener);
    }

    /**
     * The listener holds the same MemberInfoBean object that bind passed in (post.member). A
     * successful follow mutates that shared bean, and the post sees the change too.
     */
    private class FollowClickListener implements OnClickListener {
        private final ImageDetailNavBar navBar;
        private final MemberInfoBean bean;

        public FollowClickListener(ImageDetailNavBar navBar, MemberInfoBean bean) {
            this.navBar = navBar;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {

            // This guards clicks when the bean's followStatus has changed since this listener was
            // set.
            if ( bean.followStatus > 0) {
                return;
            }

            // The source strings are read from the fields at click time, so they reflect the
            // latest bind.
            FollowHelper.follow(navBar.getContext(), bean.id, true, getSourceFrom(navBar), getSourceId(navBar), new FollowCallback(this));

        }

        class FollowCallback implements FollowHelper.FollowCallback {

            private final FollowClickListener followClickListener;

            public FollowCallback(FollowClickListener followClickListener) {
                this.followClickListener = followClickListener;
            }

            @Override
            public void onSuccess(FollowStatusJson json) {
                MemberInfoBean bean1 = followClickListener.bean;
                // The server's followStatus is written into the shared bean before the refresh. If
                // the server returns 0, the button stays in the follow state.
                bean1.followStatus = json.followStatus;
                followClickListener.navBar.updateFollowButton(bean1);
                ToastUtils.show(StringResources.getString(R.string.followed_topics));
            }

            @Override
            public void onFailure(Throwable throwable) {
                // On failure the error is only passed to the reporter, and the button and bean
                // keep their unfollowed state.
                ClientErrorReporter.INSTANCE.handle(throwable);
            }
        }
    }

    /**
     * These static accessors return the values stored by the last bind that got past its null
     * checks, and null before any such bind.
     */
    public static String getSourceFrom(ImageDetailNavBar navBar) {
        return navBar.sourceFrom;
    }

    public static String getSourceId(ImageDetailNavBar navBar) {
        return navBar.sourceId;
    }
}
