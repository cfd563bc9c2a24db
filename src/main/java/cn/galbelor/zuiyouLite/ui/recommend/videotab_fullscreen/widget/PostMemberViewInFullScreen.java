/*
 * Shows the author row of a post in the full-screen feed: avatar, nickname, creation time,
 * mover/medal info, and a follow button. The constructor inflates the layout and looks up every
 * child view once. After that, bind() fills the row for one post and can be called again on the
 * same instance. bind() also records whether the author is live in isLive. onAttachedToWindow and
 * onDetachedFromWindow read that flag to show or hide the live column and to register or
 * unregister the ripple pair. Because of this, bind should run before the view is attached.
 */
package cn.galbelor.zuiyouLite.ui.recommend.videotab_fullscreen.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.collections.TimeFormatter;
import sg.selsavik.R;
import app.resource.StringResources;
import app.stats2.FeedViewClickLogger;

import live.LiveFollowTracker;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.member.FollowStatusJson;
import cn.galbelor.zuiyouLite.ui.dialog.MedalDialogs;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostViewHolderFactory;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.AvatarViewNew;
import cn.galbelor.zuiyouLite.widget.LiveColumnView;
import cn.galbelor.zuiyouLite.widget.LiveRippleManager;
import cn.galbelor.zuiyouLite.widget.NickViewSimple;
import cn.galbelor.zuiyouLite.widget.TextAndImageView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import follow.FollowHelper;

import util.ColorUtils;
import util.ToastUtils;

public class PostMemberViewInFullScreen extends RelativeLayout {

    public TextView timeText;
    public AppCompatImageView ctMoverDot;
    public LinearLayout violationContainer;
    public WebImageView violationIcon;
    public TextView violationText;
    public LiveColumnView liveColumnView;
    public AvatarViewNew avatarView;
    public TextAndImageView moverInfoView;
    /**
     * Set only by bind() and read by the attach and detach callbacks. It stays false until a post
     * with a live session has been bound.
     */
    public boolean isLive;
    public NickViewSimple nickView;
    public ImageView followDot;
    public TextView followStatusText;

    public PostMemberViewInFullScreen(Context context) {
        this(context, null);
    }

    public PostMemberViewInFullScreen(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostMemberViewInFullScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflating with this as the root adds the layout's children directly to this RelativeLayout.
     * Every findViewById below therefore searches that new subtree, and all the public fields are
     * non-null only if the layout defines these ids.
     */
    public final void initViews() {

        long time = System.currentTimeMillis();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_post_member_view_in_full_screen_holder, this);
        Log.i("ViewTimeCost", "PostMemberView : " + (System.currentTimeMillis() - time));

        timeText = findViewById(R.id.ct);
        ctMoverDot = findViewById(R.id.dot_between_ct_mover);
        violationContainer = findViewById(R.id.violation_container);
        violationIcon = findViewById(R.id.violation_icon);
        violationText = findViewById(R.id.violation_tv);
        liveColumnView = findViewById(R.id.live_column_view_test);
        avatarView = findViewById(R.id.avatar_new);
        moverInfoView = findViewById(R.id.ll_tai);
        nickView = findViewById(R.id.nick_view_simple);
        followDot = findViewById(R.id.post_view_holder_tv_dot);
        followStatusText = findViewById(R.id.post_view_holder_tv_follow_status);
    }

    public final void bindFollowStatus(final PostDataBean post, final String tab) {
        final MemberInfoBean boundMember;
        // The follow button is hidden only when neither of two things is present: mover info with
        // some content or a medal URL, and a live session. For example, a member whose moverInfo
        // content and medalUrl are both empty, but who has liveSessionInfoToRoom set, still sees
        // the button.
        if ((post == null || post.member == null || post.member.moverInfo == null || (TextUtils.isEmpty(post.member.moverInfo.content) && TextUtils.isEmpty(post.member.moverInfo.medalUrl)))
                && (post == null || post.member == null || post.member.liveSessionInfoToRoom == null)) {
            followDot.setVisibility(GONE);
            followStatusText.setVisibility(GONE);
        } else {
            boundMember = post.member;
            followDot.setVisibility(VISIBLE);
            followStatusText.setVisibility(VISIBLE);
            followStatusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            // Any positive followStatus counts as already followed. Zero or a negative value shows
            // the follow prompt instead.
            if (boundMember.followStatus > 0) {
                followStatusText.setText(StringResources.getString2(R.string.has_followed));
                followStatusText.setTextColor(ColorUtils.getColor(R.color.CO_T3));
            } else {
                followStatusText.setText(StringResources.getString2(R.string.post_operation_add_follow));
                followStatusText.setTextColor(ColorUtils.getColor(R.color.CO_H1));
            }
            followStatusText.setOnClickListener(new View.OnClickListener() {//点击关注
                @Override
                public void onClick(View v) {
                    // The handler reads the member's current followStatus, not the value at bind
                    // time. A second tap after a successful follow therefore does nothing.
                    if (boundMember.followStatus > 0) {
                        return;
                    }
                    // Live follows are tracked only for authors who have a live room. The tracking
                    // call happens before the follow request, so it runs even if the request later
                    // fails.
                    if (boundMember.liveSessionInfoToRoom != null) {
                        LiveFollowTracker.INSTANCE.trackFollow(boundMember.liveSessionInfoToRoom.id, boundMember.id, Account.INSTANCE.getUserId(), post.postId, post.getTopicId());
                    }
                    FollowHelper.follow(followStatusText.getContext(), post.member.id, post.postId, true, tab, "", new FollowHelper.FollowCallback() {
                        @Override
                        public void onSuccess(FollowStatusJson followstate) {
                            followStatusText.setText(StringResources.getString2(R.string.has_followed));
                            followStatusText.setTextColor(ColorUtils.getColor(R.color.CO_T2));
                            // The returned status is written back into the post's member. A later
                            // rebind of the same post then shows the followed state without
                            // another request.
                            post.member.followStatus = followstate.followStatus;
                            ToastUtils.show(StringResources.getString2(R.string.followed_topics));
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            // On failure the text and the stored status are left unchanged, so the
                            // user can tap again.
                            CrashReportDelegate.reportException(throwable);
                        }
                    });
                }
            });
        }
    }


    public final void bindMoverInfo(MemberInfoBean member, final String tab) {
        // The mover row needs either non-empty content or a medal URL. With neither, both the row
        // and its separating dot are hidden.
        if (member == null
                || member.moverInfo == null
                || (TextUtils.isEmpty(member.moverInfo.content) && TextUtils.isEmpty(member.moverInfo.medalUrl))) {
            ctMoverDot.setVisibility(GONE);
            moverInfoView.setVisibility(GONE);
        } else {
            // The mover row appears only on the recommend and detail tabs. On any other tab it is
            // hidden even when the data is present.
            if (PostViewHolderFactory.isRecommendTab(tab) || PostViewHolderFactory.isDetailTab(tab)) {
                moverInfoView.setText(member.moverInfo.content);
                // The detail tab always uses the plain dot style, even when a medal URL exists.
                // Clearing the compound drawables removes a medal image left over from an earlier
                // bind of this reused view.
                if (TextUtils.isEmpty(member.moverInfo.medalUrl) || !PostViewHolderFactory.isRecommendTab(tab)) {
                    ctMoverDot.setVisibility(VISIBLE);
                    moverInfoView.setCompoundDrawables(null, null, null, null);
                    moverInfoView.setVisibility(VISIBLE);
                } else {
                    // The medal takes the place of the dot.
                    ctMoverDot.setVisibility(GONE);
                    moverInfoView.setLeftImageUrl(member.moverInfo.medalUrl);
                    moverInfoView.setVisibility(VISIBLE);
                }
                moverInfoView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a scheme URL the row can be tapped but does nothing.
                        if (getContext() == null || TextUtils.isEmpty(member.moverInfo.schemeUrl)) {
                            return;
                        }
                        MedalDialogs.showMoverDialog(member.moverInfo, getContext());
                    }
                });
            } else {
                ctMoverDot.setVisibility(GONE);
                moverInfoView.setVisibility(GONE);
            }
        }
    }

    public AvatarViewNew getAvatarView() {
        return this.avatarView;
    }

    /**
     * member must be non-null. bind() makes sure of this before it attaches this handler.
     */
    public final void onAvatarClick(final MemberInfoBean member, final String tab, PostDataBean post, View view) {
        MemberProfileActivity.open(getContext(), member.id);

        FeedViewClickLogger.logFeedViewClick(tab, post, "Avatar icon");
    }

    /**
     * Same navigation as the avatar, but logged with a different label so the two entry points can
     * be told apart.
     */
    public final void onNameClick(final MemberInfoBean member, final String tab, PostDataBean post, View view) {
        MemberProfileActivity.open(getContext(), member.id);
        FeedViewClickLogger.logFeedViewClick(tab, post, "Name icon");
    }

    /**
     * If the post has no member, every child view keeps whatever an earlier bind set, and isLive
     * is not updated. The binding order matters: mover info and follow status depend only on the
     * post data, and isLive must be set before the view is next attached.
     */
    public void bind(final PostDataBean pd, final String tab) {
        final MemberInfoBean member = pd.member;
        if (member == null) {
            return;
        }
        bindMoverInfo(member, tab);
        bindFollowStatus(pd, tab);
        if (member.liveSessionInfoToRoom != null) {
            isLive = true;
            // The two flags are swapped between the live and non-live cases. In the non-live case,
            // a valid tiara below can replace the avatar decoration.
            avatarView.setRippleAndTiara(true, false);

        } else {
            isLive = false;
            avatarView.setRippleAndTiara(false, true);
        }
        avatarView.setAvatar(member.avatarUrl, member.avatarId);
        if (member.tiara != null && member.tiara.isValid()) {
            avatarView.setTiaraUrl(member.tiara.url);
        } else {
            // Resetting clears a tiara left from a previously bound member.
            avatarView.reset();
        }
        avatarView.setOnClickListener(view -> onAvatarClick(member, tab, pd, view));

        nickView.setNick(member);
        nickView.setOnClickListener(view -> onNameClick(member, tab, pd, view));
        // The creation time is bound last and depends only on the tab and the post's createTime.
        bindCreateTime(pd, tab);
    }

    public void bindCreateTime(final PostDataBean pd, final String tab) {
        // The preload tab never shows a time.
        if (PostViewHolderFactory.isPreloadTab(tab)) {
            timeText.setVisibility(GONE);
        } else {
            timeText.setVisibility(VISIBLE);
            // createTime is multiplied by 1000 to get milliseconds, so 90 becomes 90000. The 1000L
            // literal keeps the product in long arithmetic.
            timeText.setText(
                    TimeFormatter.formatTime(pd.createTime * 1000L)
            );
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This does nothing for non-live authors or before the first bind. Below Android M the
        // live column is hidden, but the ripple pair is still registered.
        if (isLive && liveColumnView != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                liveColumnView.setVisibility(GONE);
            } else {
                liveColumnView.setVisibility(VISIBLE);
            }
            LiveRippleManager.register(liveColumnView, avatarView);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This mirrors the attach step, so a live author's column is hidden and unregistered every
        // time the view leaves the window. This relies on isLive not having changed since the view
        // was attached.
        if (isLive && liveColumnView != null) {
            liveColumnView.setVisibility(GONE);
            LiveRippleManager.unregister(liveColumnView, avatarView);
        }
    }


}
