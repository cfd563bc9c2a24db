/*
 * Fills in the header row of a post card: avatar, nickname, medal or mover label, post time,
 * follow button, a "more" button and a strip of extra icons. bindPost is the entry point; it picks
 * which parts show and how they look from the fromType string and the hosting Activity, then calls
 * bindTime and bindIcons, and bindIcons may call bindFollowStatus. The view may be reused for
 * other posts, so boundPost records the post bound last and the follow callback checks it before
 * touching the UI. dotView and followStatusView are looked up only in bindIcons, so follow binding
 * has to run through that path.
 */
package cn.galbelor.zuiyouLite.ui.postlist.widget;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.galbelor.zuiyouLite.data.member.LiveSessionInfoToRoom;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.member.FollowStatusJson;
import cn.galbelor.zuiyouLite.ui.dialog.MedalDialogs;
import cn.galbelor.zuiyouLite.ui.follow.search.status.StatusActivity;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostViewHolderFactory;
import cn.galbelor.zuiyouLite.ui.topic.TopicDetailActivity;
import cn.galbelor.zuiyouLite.ui.topic.utils.TopicCheckManagerUtils;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.AvatarViewNew;
import cn.galbelor.zuiyouLite.widget.NickViewSimple;
import cn.galbelor.zuiyouLite.widget.TextAndImageView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.solvevio.basedatawrapper.post.data.Medal;

import app.collections.PostOperationHelper;
import app.collections.TimeFormatter;

import app.popup.MedalOriginalPopup;

import util.ColorUtils;
import util.AccountUtils;
import util.ToastUtils;
import util.DensityUtils;

import sg.selsavik.R;

import app.stats2.FeedViewClickLogger;

import app.resource.StringResources;

import ui.widget.SingleClick;

import follow.FollowHelper;

import live.LiveFollowTracker;

/**
 * Child views are public fields so other code can reach them directly; all except dotView and
 * followStatusView are filled by initView during construction.
 */
public class PostMemberView extends FrameLayout {
    public TextView timeView;

    public TextView ctInSearch;

    public View ctInSearchContainer;

    public AppCompatImageView moreButton;

    public LinearLayout iconContainer;

    public TextAndImageView medalView;

    public View dotBetweenUltralCt;

    public AppCompatImageView dotBetweenCtMover;

    public AvatarViewNew avatarView;

    public NickViewSimple nickView;

    public TextView followedView;

    public View topicTopView;

    /**
     * Set by bindPost from whether the member has a live-session room; the avatar and name click
     * handlers use it to pick live handling over opening the profile.
     */
    public boolean isLiveSession = false;
    /**
     * Stays null until bindIcons reaches its final branch and calls findViewById; initView never
     * assigns it, and the same holds for followStatusView.
     */
    public ImageView dotView;

    public TextView followStatusView;

    /**
     * Compared by reference in the follow success callback so a finished request does not change a
     * view that now shows a different post.
     */
    private PostDataBean boundPost;

    public PostMemberView(Context context) {
        this(context, null);
    }

    public PostMemberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, and initView runs before any bind call, so every field it looks
     * up is ready when binding starts.
     */
    public PostMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * A null listener is accepted and simply leaves the icon without a click action.
     */
    public void addIconView(View view, @Nullable View.OnClickListener clickListener) {
        iconContainer.addView(view);
        view.setOnClickListener(clickListener);
    }

    public AvatarViewNew getAvatarView() {
        return avatarView;
    }

    /**
     * Returns true only on the recommend tab when the member has an original medal with both a
     * non-empty url and a non-empty title; bindPost uses false to fall back to bindMoverInfo.
     * dotBetweenCtMover is always hidden first, whatever the result.
     */
    public final boolean bindMedal(MemberInfoBean member, String fromType) {
        dotBetweenCtMover.setVisibility(GONE);
        if (PostViewHolderFactory.isRecommendTab(fromType)) {
            Medal originalMedal = member == null ? null : member.getOriginalMedal();
            if (originalMedal != null && !TextUtils.isEmpty(originalMedal.url) && !TextUtils.isEmpty(originalMedal.originalUserTitle)) {
                medalView.setVisibility(VISIBLE);
                dotBetweenUltralCt.setVisibility(VISIBLE);
                medalView.setText(originalMedal.originalUserTitle);
                medalView.setLeftImageUrl(originalMedal.url);
                // The lambda captures this medal, so a later click shows the medal from this bind
                // even if the member object changes.
                medalView.setOnClickListener(v -> onMedalClick(originalMedal, v));
                return true;
            } else {
                medalView.setVisibility(GONE);
                dotBetweenUltralCt.setVisibility(GONE);
                return false;
            }
        } else {
            medalView.setVisibility(GONE);
            dotBetweenUltralCt.setVisibility(GONE);
            return false;
        }
    }

    /**
     * boundPost is set before the null check, so a binding with no post still makes any pending
     * callback for the previous post skip its UI update.
     */
    public final void bindFollowStatus(PostDataBean postDataBean, String fromType, String fromRefer) {
        boundPost = postDataBean;
        if (postDataBean == null || postDataBean.member == null) {
            dotView.setVisibility(GONE);
            followStatusView.setVisibility(GONE);
            followedView.setVisibility(GONE);
            return;
        }
        MemberInfoBean member = postDataBean.member;
        // The follow controls appear only for members with valid mover info or a live-session
        // room; every other member gets all three views hidden.
        if ((member.moverInfo != null && member.moverInfo.isValid()) || member.liveSessionInfoToRoom != null) {
            followStatusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Any positive followStatus counts as already followed. Live-session members show
            // neither the add button nor the followed label in that case.
            if (member.followStatus > 0) {
                followedView.setVisibility(member.liveSessionInfoToRoom != null ? GONE : VISIBLE);
                dotView.setVisibility(GONE);
                followStatusView.setVisibility(GONE);
            } else {
                dotView.setVisibility(VISIBLE);
                followStatusView.setVisibility(VISIBLE);
                followStatusView.setText(StringResources.getString(R.string.post_operation_add_follow));
                followStatusView.setTextColor(ColorUtils.getColor(R.color.CO_H1));
                followedView.setVisibility(GONE);
            }
            followStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SingleClick.isSingleClick()) return;
                    // followStatus is checked again at click time because the success callback
                    // below writes the new status into the same member object.
                    if (member.followStatus > 0) {
                        return;
                    }
                    LiveSessionInfoToRoom liveSessionInfoToRoom = member.liveSessionInfoToRoom;
                    if (liveSessionInfoToRoom != null) {
                        // The live follow is tracked before the follow request starts, so it is
                        // logged whether or not the request succeeds.
                        LiveFollowTracker.INSTANCE.trackFollow(liveSessionInfoToRoom.id, member.id, Account.INSTANCE.getUserId(), postDataBean.postId, postDataBean.getTopicId());
                    }
                    FollowHelper.follow(getContext(), postDataBean.member.id, postDataBean.postId, true, fromType, fromRefer, new FollowHelper.FollowCallback() {
                        @Override
                        public void onSuccess(FollowStatusJson followStatusJson) {
                            // The bean is updated and the toast shown even if the view has since
                            // been rebound, so the next bind of this post shows it as followed.
                            postDataBean.member.followStatus = followStatusJson.followStatus;
                            ToastUtils.show(StringResources.getString(R.string.followed_topics));
                            // Reference check: a recycled view now bound to another post keeps its
                            // own follow state.
                            if (boundPost != postDataBean) {
                                return;
                            }
                            dotView.setVisibility(GONE);
                            followStatusView.setVisibility(GONE);
                            followedView.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            // On failure the error is only reported; the add button stays visible
                            // so the user can tap again.
                            CrashReportDelegate.reportException(t);
                        }
                    });
                }
            });
        } else {
            dotView.setVisibility(GONE);
            followStatusView.setVisibility(GONE);
            followedView.setVisibility(GONE);
        }
    }

    /**
     * Used when bindMedal shows nothing. It hides everything if there is no mover info or if both
     * its content and medal url are empty. On the recommend tab with a medal url the label shows
     * that image; otherwise, including every detail-tab case, it shows text only, clears any left
     * drawable left over from an earlier bind and shows dotBetweenCtMover.
     */
    public final void bindMoverInfo(MemberInfoBean member, String fromType) {
        if (member == null || member.moverInfo == null || (TextUtils.isEmpty(member.moverInfo.content) && TextUtils.isEmpty(member.moverInfo.medalUrl))) {
            dotBetweenCtMover.setVisibility(GONE);
            medalView.setVisibility(GONE);
            dotBetweenUltralCt.setVisibility(GONE);
            return;
        }
        if (PostViewHolderFactory.isRecommendTab(fromType) || PostViewHolderFactory.isDetailTab(fromType)) {
            medalView.setText(member.moverInfo.content);
            if (!TextUtils.isEmpty(member.moverInfo.medalUrl) && PostViewHolderFactory.isRecommendTab(fromType)) {
                medalView.setLeftImageUrl(member.moverInfo.medalUrl);
                medalView.setVisibility(VISIBLE);
                dotBetweenUltralCt.setVisibility(VISIBLE);
            } else {
                dotBetweenCtMover.setVisibility(VISIBLE);
                //清除左侧图标
                medalView.setCompoundDrawables(null, null, null, null);
                medalView.setVisibility(VISIBLE);
                dotBetweenUltralCt.setVisibility(VISIBLE);
            }
            medalView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mover dialog opens only when the mover info has a non-empty schemeUrl;
                    // otherwise the tap does nothing.
                    if (getContext() == null || TextUtils.isEmpty(member.moverInfo.schemeUrl)) {
                        return;
                    }
                    MedalDialogs.showMoverDialog(member.moverInfo, getContext());
                }
            });
        } else {
            dotBetweenCtMover.setVisibility(GONE);
            medalView.setVisibility(GONE);
            dotBetweenUltralCt.setVisibility(GONE);
        }
    }

    /**
     * Inflates the layout into this FrameLayout and logs how many milliseconds inflation took
     * under the "ViewTimeCost" tag before looking up the children.
     */
    public final void initView() {
        long start = System.currentTimeMillis();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_post_member_view, this);
        Log.i("ViewTimeCost", "PostMemberView : " + (System.currentTimeMillis() - start));
        timeView = findViewById(R.id.ct);
        ctInSearch = findViewById(R.id.ct_in_search);
        ctInSearchContainer = findViewById(R.id.ct_in_search_container);
        dotBetweenUltralCt = findViewById(R.id.dot_between_ultral_ct);
        moreButton = findViewById(R.id.more);
        iconContainer = findViewById(R.id.icon_container);
        dotBetweenCtMover = findViewById(R.id.dot_between_ct_mover);
        avatarView = findViewById(R.id.avatar_new);
        medalView = findViewById(R.id.medal_des);
        nickView = findViewById(R.id.nick_view_simple);
        followedView = findViewById(R.id.member_has_followed);
        topicTopView = findViewById(R.id.topic_top_post);
    }

    public final void onLiveClick(MemberInfoBean memberInfo, Long postId) {
    }

    /**
     * Returns early when SingleClick.isSingleClick() reports true. The popup is anchored to
     * medalView, not to the view passed in.
     */
    public final void onMedalClick(Medal medal, View v) {
        if (SingleClick.isSingleClick()) {
            return;
        }
        new MedalOriginalPopup(medalView.getContext(), medal).showAtAnchor(medalView);
    }

    /**
     * For a live-session member the post id passed on becomes 0 when there is no post. Otherwise
     * memberInfo must be non-null, since its id opens the profile, and the click is logged as
     * "Avatar icon".
     */
    public final void onAvatarClick(MemberInfoBean memberInfo, PostDataBean postDataBean, String fromType, View view) {
        if (isLiveSession) {
            onLiveClick(memberInfo, postDataBean == null ? 0 : postDataBean.postId);
        } else {
            MemberProfileActivity.open(getContext(), memberInfo.id);
            FeedViewClickLogger.logFeedViewClick(fromType, postDataBean, "Avatar icon");
        }
    }

    /**
     * Same routing as onAvatarClick, but logged as "Name icon".
     */
    public final void onNameClick(MemberInfoBean memberInfo, PostDataBean postDataBean, String fromType, View view) {
        if (isLiveSession) {
            onLiveClick(memberInfo, postDataBean == null ? 0 : postDataBean.postId);
        } else {
            MemberProfileActivity.open(getContext(), memberInfo.id);
            FeedViewClickLogger.logFeedViewClick(fromType, postDataBean, "Name icon");
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * postDataBean must be non-null because its fields fill the menu arguments; the menu is
     * anchored to moreButton.
     */
    public final void onMoreClick(PostDataBean postDataBean, String fromType, View v) {
        PostOperationHelper.showPostOperationMenu(getContext(), moreButton,
                postDataBean,
                postDataBean.getMemberId(),
                postDataBean.postId,
                postDataBean.getTopicId(),
                postDataBean.getPartId(),
                postDataBean.getTopicName(),
                fromType,
                TopicCheckManagerUtils.isRemovableTopic(postDataBean.topic, fromType));
        FeedViewClickLogger.logFeedViewClick(fromType, postDataBean, "more icon");
    }

    public final void onSparkClick(AppCompatImageView view, View v) {
        PostOperationHelper.showShareMenu(getContext(), view);
    }

    /**
     * postDataBean must be non-null. If it has no member, the method returns right after recording
     * boundPost and leaves everything else as the previous bind set it. The medal is tried first
     * and mover info is the fallback.
     */
    public void bindPost(PostDataBean postDataBean, String fromType, String fromRefer) {
        boundPost = postDataBean;
        final MemberInfoBean member = postDataBean.member;
        if (member == null) {
            return;
        }
        // 勋章
        if (!bindMedal(member, fromType)) {
            bindMoverInfo(member, fromType);
        }

        // Live-session members get the ripple and no tiara; other members get the reverse.
        if (member.liveSessionInfoToRoom != null) {
            isLiveSession = true;
            avatarView.setRippleAndTiara(true, false);
        } else {
            isLiveSession = false;
            avatarView.setRippleAndTiara(false, true);
        }
        avatarView.setAvatar(member.avatarUrl, member.avatarId);
        if (member.tiara != null && member.tiara.isValid()) {
            avatarView.setTiaraUrl(member.tiara.url);
        } else {
            // Reset when there is no valid tiara, so a reused view does not keep a tiara from an
            // earlier member.
            avatarView.reset();
        }
        avatarView.setOnClickListener(v -> onAvatarClick(member, postDataBean, fromType, v));
        nickView.setShowAdminMedal(TopicCheckManagerUtils.isSpecialFeedTopic(postDataBean.topic, fromType));
        nickView.setNick(member);
        nickView.setFromType(fromType);
        // 昵称
        nickView.setOnClickListener(v -> onNameClick(member, postDataBean, fromType, v));
        //发布时间
        bindTime(postDataBean, fromType);
        //更多图标
        if ((PostViewHolderFactory.isRefreshableTab(fromType)) && !(getContext() instanceof StatusActivity)) {
            // Icon priority: a refreshable tab outside StatusActivity gets dislike; failing that,
            // the profile-post tab for the signed-in user's own post gets delete; everything else
            // gets the vertical more icon.
            moreButton.setImageResource(R.mipmap.ic_card_dislike);
        } else if (PostViewHolderFactory.isProfilePostTab(fromType) && Account.INSTANCE.getUserId() == member.id) {
            moreButton.setImageResource(R.mipmap.ic_card_delete);
        } else {
            moreButton.setImageResource(R.mipmap.ic_nav_vertical_more);
        }
        moreButton.setOnClickListener(v -> onMoreClick(postDataBean, fromType, v));
        // icon
        iconContainer.removeAllViews();
        // fromType must be non-null here because equals is called on it; the pinned marker shows
        // only on the two topic-detail tabs when topicTop is positive.
        if (postDataBean.topicTop > 0 && (fromType.equals("topicdetail_new") || fromType.equals("topicdetail_hot"))) {
            topicTopView.setVisibility(VISIBLE);
        } else {
            topicTopView.setVisibility(GONE);
        }
        bindIcons(postDataBean, fromType, fromRefer);
    }

    /**
     * Casts the context to Activity, so the view must sit inside an Activity. There are three
     * branches: topic-detail admins, other tabs outside MainActivity, and everything else, which
     * handles the tonality logo and the follow controls.
     */
    public void bindIcons(PostDataBean postData, String fromType, String reffer) {
        final Activity pCxt = (Activity) getContext();
        if ("topicdetail_new".equals(fromType) && TopicDetailActivity.IS_ADMIN_OF_THIS_TOPIC) {
            AppCompatImageView pgImageView = new AppCompatImageView(getContext());
            pgImageView.setImageResource(R.drawable.ic_topic_post_check_passed);
            pgImageView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(44), DensityUtils.dp2px(44)));
            if ("topicdetail_new".equals(fromType) && postData.reserve == 1) {
                addIconView(pgImageView, null);
            } else {
                removeIconView(pgImageView);
            }
        } else if (!"topicdetail_new".equals(fromType) && !fromType.equals("postdetail") && !fromType.equals("topicdetail_hot") && !(pCxt instanceof MainActivity)) {
            if (fromType.equals("profile-post") && postData.isHot == 1) {
                AppCompatImageView view1 = new AppCompatImageView(getContext());
                if ((postData.status == -2 && Account.INSTANCE.getUserId() == postData.mid) || (postData.status != -3 && postData.status != -2)) {
                    view1.setImageResource(R.drawable.icon_post_spark);
                    view1.setPadding(DensityUtils.dp2px(7), 0, DensityUtils.dp2px(7), 0);
                    view1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    view1.setLayoutParams(lp2);
                    addIconView(view1, v -> onSparkClick(view1, v));
                }
            }
        } else {
            // The follow views are looked up here and nowhere else, so bindFollowStatus only works
            // after this branch has run at least once.
            followStatusView = findViewById(R.id.post_view_holder_tv_follow_status);
            dotView = findViewById(R.id.post_view_holder_tv_dot);
            // On the index tab a non-empty tonality logo replaces the follow controls entirely and
            // ends the bind early.
            if (!AccountUtils.isEmpty(postData.tonalityLogo) && fromType.equals("index")) {
                WebImageView pgImageView = new WebImageView(getContext());
                pgImageView.setImageURI(Uri.parse(postData.tonalityLogo));
                pgImageView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(40), DensityUtils.dp2px(32)));
                addIconView(pgImageView, null);
                dotView.setVisibility(View.GONE);
                followStatusView.setVisibility(View.GONE);
                followedView.setVisibility(View.GONE);
                return;
            }
            // Other users' posts get follow controls only when the host is MainActivity or
            // TopicDetailActivity; own posts and other hosts hide all three views.
            if (postData.member.id != Account.INSTANCE.getUserId() && (pCxt instanceof MainActivity || pCxt instanceof TopicDetailActivity)) {
                bindFollowStatus(postData, fromType, reffer);
            } else if (postData.member.id == Account.INSTANCE.getUserId()) {
                followStatusView.setVisibility(GONE);
                dotView.setVisibility(GONE);
                followedView.setVisibility(GONE);
                long memberId = postData.member.id;
                Account.INSTANCE.getUserId();
            } else {
                followStatusView.setVisibility(View.GONE);
                dotView.setVisibility(View.GONE);
                followedView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * createTime is treated as seconds and turned into milliseconds. Multiplying by the long
     * literal 1000L makes the product a long, so a value like 1,700,000,000 becomes
     * 1,700,000,000,000 without overflow. Preload tabs hide both time views, and search uses its
     * own container.
     */
    public void bindTime(PostDataBean postDataBean, String fromType) {
        if (PostViewHolderFactory.isPreloadTab(fromType)) {
            timeView.setVisibility(GONE);
            ctInSearchContainer.setVisibility(GONE);
        } else if ("search".equals(fromType)) {
            timeView.setVisibility(GONE);
            ctInSearchContainer.setVisibility(VISIBLE);
            ctInSearch.setText(TimeFormatter.format(postDataBean.createTime * 1000L));
        } else {
            timeView.setVisibility(VISIBLE);
            ctInSearchContainer.setVisibility(GONE);
            timeView.setText(TimeFormatter.format(postDataBean.createTime * 1000L));
        }
    }

    /**
     * Removes only the given child; other icons in the container stay.
     */
    public void removeIconView(View view) {
        iconContainer.removeView(view);
    }
}
