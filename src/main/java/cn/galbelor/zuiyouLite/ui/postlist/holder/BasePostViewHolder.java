/*
 * Binds one post into a reusable feed row and routes the row's taps to post detail, topic, share
 * and link destinations. setData stores the post, source type and navigator tag first. setItemData
 * then fills the text, the subclass-drawn images and the exposure trackers, and initBasicValue
 * lays out the member bar, operate bar, poll, padding and hot comments. Several child views are
 * created once on first need and then reused, so each bind resets visibility and state left by the
 * previous post. Like taps, long-press super-likes and the touch release share the
 * isByLongClickLike flag, and a survey panel expands and collapses with a height-and-alpha
 * animation.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder;


import org.greenrobot.eventbus.EventBus;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.post.request.PostTranslateRequest;

import sg.selsavik.R;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.ColorResources;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.data.post.PostLinkBean;
import cn.galbelor.zuiyouLite.data.post.PostSurveyInfoSt;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.history.HistoryManager;
import cn.galbelor.zuiyouLite.ui.debug.DebugOptionsActivity;
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator;
import cn.galbelor.zuiyouLite.ui.detail.widget.PostEvaluate;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;
import cn.galbelor.zuiyouLite.ui.postlist.entity.Vote;
import cn.galbelor.zuiyouLite.ui.postlist.view.PostPollView;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostContentView;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostHotCommentView;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostMemberView;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostOperateActivityView;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostOperateView;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostOperateViewA;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostOperateViewT;
import cn.galbelor.zuiyouLite.ui.recommend.RecommendFragment;
import cn.galbelor.zuiyouLite.ui.topic.TopicDetailActivity;
import cn.galbelor.zuiyouLite.ui.topic.utils.TopicCheckManagerUtils;
import cn.galbelor.zuiyouLite.ui.webview.WebActivity;
import cn.galbelor.zuiyouLite.widget.LongClickLikeHintPopup;
import cn.galbelor.zuiyouLite.widget.TopicWithDownloadView;

import com.airbnb.lottie.LottieAnimationView;

import app.collections.CollectionUtils;
import app.collections.DeviceCheckKt;
import app.collections.PostOperationHelper;

import analytics2.StatLogger;

import util.ColorUtils;
import util.DensityUtils;
import utils.VibrateHelper;
import util.ToastUtils;

import app.exposure.ExposureTracker;
import app.exposure.ImpressionTracker;

import app.analytics3.StatusAnalytics;

import scheme.SchemeUtil;

import app.analytics.ActivityReporter;

import app.web.params.WebRequest;

import app.superlike.SuperlikeOverlay;

import app.share.ShareCallback;

import app.renrifen.RenriFenStore;

import event.PostClickEvent;

import app.stats2.FeedViewClickLogger;

import analytics.log.ErrorLogger;

/**
 * Subclasses supply the media area through initImageView and getMediaContainer; everything else
 * about a post row is bound here.
 */
public abstract class BasePostViewHolder extends IPostViewHolder<PostDataBean> {
    private static final String PREF_CHECK_DIALOG_SHOWED = "pref_check_dialog_showed";
    /**
     * Source screen of the list, written on every setData. Branches compare it to values such as
     * "postdetail", "profile-post", "index" and the topic detail lists, and several call equals on
     * it directly, so it must be non-null before a post is bound.
     */
    public String fromType;
    /**
     * Row below the content; initMemberView hides it for a profile-post whose status is -3, and
     * setData makes it visible again on the next bind.
     */
    @BindView(7927)
    ViewGroup mBottomView;
    //展示最外层的View
    @BindView(7909)
    View mContainer;
    /**
     * Holds the operate bar at child index 0, which mayAddOperateViewAB checks, replaces and
     * resets.
     */
    @BindView(8114)
    ViewGroup mOperateContainer;
    /**
     * Upper column with the content view and topic label; setPostLinkData appends its link line
     * here, and the my-post stub is looked up inside it.
     */
    @BindView(8739)
    LinearLayout mTopContainer;
    //热评
    @Nullable PostHotCommentView mPostHotCommentsView;
    //评分
    @BindView (7686)
    LinearLayout mPostEvaluate;
    /**
     * Null until setTopicRightMyPostFlag first inflates its stub; the view is then kept and only
     * shown or hidden.
     */
    LinearLayout myPostBtn;
    protected TextView mTopicName;
    AppCompatTextView myPostValue;
    //投票
    @BindView (8048)
    PostPollView  postPollView;
    /**
     * Null until mayAddOperateViewAB creates it. It is PostOperateViewT for special feed topics
     * and PostOperateViewA otherwise, and the like helpers stop early while it is null.
     */
    PostOperateView postOperateView;
    /**
     * Created on the first post that has a link and appended to mTopContainer once; later binds
     * only change its text, listener and visibility.
     */
    AppCompatTextView postLinkViewNew;
    //用户信息
    @BindView(R.id.post_view_holder_member_view)
    PostMemberView postMemberView;
    public PostContentView postContentView;//内容
    @BindView(8438)
    ViewGroup activityActionContainer;
    /**
     * Used to start detail, topic and web screens and as the host for the super-like overlay, so
     * it should be the activity that shows this list.
     */
    Activity activity;//外层容器
    /**
     * Post of the current bind. Many helpers read this field instead of a parameter, which is why
     * setData assigns it before anything else runs.
     */
    protected PostDataBean postData;
    NavigatorTag navigatorTag;
    /**
     * Needed by checkPostLocation whenever the post has survey info, so setRecyclerView must be
     * called before that check.
     */
    private RecyclerView recyclerView = null;//外层容器
    /**
     * Looked up and configured only on first use in initClickAnimationClick.
     */
    protected LottieAnimationView mLikeAnimationView;//点赞动画
    /**
     * Both trackers are rebound to the new post in setItemData on every bind.
     */
    protected ExposureTracker mViewAttchDetachProxy = new ExposureTracker();//曝光实现
    protected ImpressionTracker mVideoHolderAttchDetachProxy = new ImpressionTracker();

    private LongClickLikeHintPopup longClickLikePopWnd;//长按点赞提示popView
    /**
     * Set by the long-press handler just before it simulates a like tap, so the tap listener skips
     * the double-like animation; that listener resets it to false.
     */
    private boolean isByLongClickLike = false;//是否通过长按点赞
    /**
     * Read by initMemberView and the operate bar during a bind, so setReferType has to be called
     * before setData for a new value to take effect.
     */
    public String referType = "";
    /**
     * Starts false; showLikeOpenHint sets it once all its checks pass, and after that
     * initOperateView stops calling showLikeOpenHint.
     */
    private boolean isCheckFirstState = false;//是否是第一次

    @BindView (8307)
    View postGodCommentPaddingView;

    public BasePostViewHolder(View itemView, final Activity activity) {
        super(itemView);
        this.activity = activity;
        // The annotated fields must be bound before the next two lookups, which search inside
        // mTopContainer.
        ButterKnife.bind(this, itemView);

        postContentView = mTopContainer.findViewById(R.id.post_view_holder_content_view);
        mTopicName = mTopContainer.findViewById(R.id.post_view_holder_topic_view);
    }

    private void dismissLongClickLikePop() {
        if (longClickLikePopWnd != null && longClickLikePopWnd.isShowing()) {
            longClickLikePopWnd.dismiss();
        }
    }


    /**
     * Runs after setItemData and returns at once when that returned null, so a null post leaves
     * the row's views as they were.
     */
    private void initBasicValue(PostDataBean postDataBean) {

        if (postDataBean == null) {
            return;
        }
        initMemberView(postDataBean);
        initOperateView(postDataBean);
        initPollView(postDataBean);
        justTextView(postDataBean);

        initHotCommentsView(postDataBean);

        if (null != mLikeAnimationView)
            mLikeAnimationView.setVisibility(View.GONE);
        // Clears any survey panel left by a previous post; showPostEvaluate adds one only on
        // request.
        mPostEvaluate.removeAllViews();
        mPostEvaluate.setVisibility(View.GONE);

        // A plain tap on the row opens detail and posts a PostClickEvent on the default EventBus.
        itemView.setOnClickListener(v -> {
            openPostDetailActivity(postDataBean);
            EventBus.getDefault().post(new PostClickEvent());
        });

        // Returning true consumes the long press, so no tap follows it.
        itemView.setOnLongClickListener(v -> {
            onPostLongPress(postDataBean);
            return true;
        });
    }

    /**
     * Does nothing until the operate bar exists, so it must run after mayAddOperateViewAB.
     */
    private void initClickAnimationClick() {
        if (postOperateView == null) return;
        if (mLikeAnimationView == null) {
            mLikeAnimationView = itemView.findViewById(R.id.like_animation);
            mLikeAnimationView.setAnimation("upanddown/doublelike.json");
            mLikeAnimationView.setVisibility(View.GONE);
            // At fraction 1 the animation has finished, and the view is made invisible rather than
            // gone.
            mLikeAnimationView.addAnimatorUpdateListener(animation -> {
                if (animation.getAnimatedFraction() == 1) {
                    mLikeAnimationView.setVisibility(View.INVISIBLE);
                }
            });
        }

        postOperateView.setOnLikeClickListener(() -> {
            // The double-like animation plays only for posts with media and only for a real tap,
            // not one simulated by a long press.
            if (mLikeAnimationView != null
                    && postData.hasMedias()
                    && !isByLongClickLike) {
                mLikeAnimationView.setVisibility(View.VISIBLE);
                mLikeAnimationView.playAnimation();
            }
            isByLongClickLike = false;
        });
    }

    /**
     * Whatever the post, the padding view ends up hidden.
     */
    private void initGodCommentPaddingView(PostDataBean postDataBean) {
        if (postGodCommentPaddingView == null) {
            return;
        }

        postGodCommentPaddingView.setVisibility(View.GONE);
    }

    private void initHotCommentsView(PostDataBean postData) {
        // The emptiness check reads the field rather than the parameter; from setData both are the
        // same post.
        if (postData == null || CollectionUtils.isEmpty(this.postData.godReviews)) {
            if (mPostHotCommentsView != null)
                mPostHotCommentsView.setVisibility(View.GONE);
        } else {
            // The stub can be inflated only once, so the hot comment view is found after the first
            // inflate and then kept; if neither exists the method stops.
            if (mPostHotCommentsView == null) {
                final ViewStub stub = itemView.findViewById(R.id.god_comment_stub);
                if (stub != null) stub.inflate();
                mPostHotCommentsView = itemView.findViewById(R.id.post_view_holder_hot_comments_view);
            }
            if (mPostHotCommentsView == null) return;
            mPostHotCommentsView.setVisibility(View.VISIBLE);
            mPostHotCommentsView.setPostData(postData, getAdapterPosition());
            // Tapping the hot comments logs the click and opens detail with the keyboard flag set.
            mPostHotCommentsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (postData != null) {
                        FeedViewClickLogger.logFeedViewClick(fromType, postData, "hotComment icon");
                    }
                    openPostDetailActivity(postData, true);
                }
            });
        }
    }


    private void initLongClickLikeListener() {
        if (postOperateView != null) {
            // A long press on the like button pulses the heart, likes the post if it is not liked
            // yet, starts the super-like overlay and vibration, and logs a "press"/"like" stat.
            postOperateView.getLikeClick().setOnLongClickListener(v -> {

                LongClickLikeHintPopup.isHintShown(Boolean.TRUE);

                dismissLongClickLikePop();

                if (null != postOperateView) {

                    postOperateView.startLikeHeartBeatAnim();

                    // Only an unliked post gets the simulated tap, so a long press never undoes an
                    // existing like.
                    if (!postOperateView.isLike() && null != postOperateView.getLikeClick()) {
                        isByLongClickLike = true;

                        // Guests get the effects but no like request.
                        if (!Account.INSTANCE.isGuest()) {
                            postOperateView.getLikeClick().callOnClick();
                        }
                    }
                }

                SuperlikeOverlay.getInstance().start(activity, (ViewGroup) (activity.getWindow().getDecorView()));
                VibrateHelper.vibratePattern(new long[]{550, 20}, 0);
                StatLogger.statWithContext(BaseApplication.getAppContext(), "press", "like", null, null);

                // Returning true keeps the button's normal click from firing after the long press.
                return true;
            });

            initLongLikeListener(postOperateView.getLikeClick());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initLongLikeListener(View v) {
        if (v != null) {
            v.setOnTouchListener((view, event) -> {
                // Release or cancel ends what the long press started: vibration, heart pulse and
                // overlay.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    VibrateHelper.cancel();
                    if (postOperateView != null) {
                        postOperateView.cancelLikeHeartBeatAnim();
                    }
                    SuperlikeOverlay.getInstance().stop();
                }
                // Returning false leaves the event to the button's own click and long-click
                // handling.
                return false;
            });
        }
    }

    private void initMemberView(PostDataBean postDataBean) {
        if (postDataBean == null || postDataBean.member == null) return;
        // Inside post detail the member bar shows only for post type 11; the same bar is hidden
        // for webview, notify and push referrals.
        if ("postdetail".equals(fromType) && postDataBean.getPostType() != 11) {
            postMemberView.setVisibility(View.GONE);
            return;
        }

        if ("webview".equals(referType) || "notify".equals(referType) || "push".equals(referType)) {
            postMemberView.setVisibility(View.GONE);
            return;
        }

        postMemberView.bindPost(postDataBean, fromType, referType);

        // A profile-post with status -3 keeps its member bar but loses its content and bottom row.
        if (fromType.equals("profile-post") && postDataBean.status == -3) {
            postContentView.setVisibility(View.GONE);
            mBottomView.setVisibility(View.GONE);
        }

        // Deep-recommend topics show an icon and the plain name; others show a "#" prefix, so a
        // topicName of " cats " becomes "#cats".
        if (postDataBean.topic != null
                && !TextUtils.isEmpty(postDataBean.topic.topicName)) {
            if (postDataBean.topic.deepRecommendTopic) {
                mTopicName.setText(postDataBean.topic.topicName.trim());
                mTopicName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_card_deeptopic, 0, 0, 0);
                mTopicName.setCompoundDrawablePadding(5);
            } else {
                // Clears an icon that a previous deep-topic bind may have left on this reused
                // label.
                mTopicName.setCompoundDrawables(null, null, null, null);
                mTopicName.setText("#" + postDataBean.topic.topicName.trim());
            }

            mTopicName.setOnClickListener(view -> {
                onClickTopicEvent(postDataBean);
            });
            mTopicName.setVisibility(View.VISIBLE);
        } else {
            mTopicName.setVisibility(View.GONE);
        }
    }


    /**
     * Assumes a non-null post, which initBasicValue guarantees; a missing or empty vote hides the
     * poll.
     */
    private void initPollView(PostDataBean postDataBean) {
        Vote vote = postDataBean.vote;
        if (vote == null || vote.emptyData()) {
            postPollView.setVisibility(View.GONE);
        } else {
            postPollView.setVisibility(View.VISIBLE);
            postPollView.bindPost(postDataBean, fromType);
        }
    }


    public String getHolderName() {
        return getClass().getSimpleName();
    }


    /**
     * Returns width divided by height, not height by width: 1080 by 2340 gives about 0.46.
     */
    public float getScreen_H_W() {
        return (1.0f * DensityUtils.screenWidth()) / DensityUtils.screenHeight();
    }

    //检测是否满足是否需要显示评分列表
    public boolean checkPostLocation() {
        if (postData != null && postData.postSurveyInfoSt != null) {
            if (mContainer.getHeight() > 0) {
                int[] indexes = new int[2];
                int[] recyclerView_indexes = new int[2];
                recyclerView.getLocationOnScreen(recyclerView_indexes);
                int[] container_indexes = new int[2];
                mContainer.getLocationOnScreen(container_indexes);
                // indexes[0] is the container's vertical centre on screen, and indexes[1] is its
                // top measured from the top of the list.
                indexes[0] = (int) (container_indexes[1] + mContainer.getHeight() * 0.5);
                indexes[1] = container_indexes[1] - recyclerView_indexes[1];

                // With a density of 1, a 400px container at screen y 500 in a 1800px list at y 200
                // gives a centre of 700 (more than 46) and an offset of 300 (less than 1800 - 47 -
                // 200 = 1553), so the result is true.
                if (indexes[0] > DensityUtils.dp(46)
                        && indexes[1] < (recyclerView.getHeight() - DensityUtils.dp(47) - mContainer.getHeight() * 0.5))
                    return true;

            }
        }
        return false;
    }

    public void openPostDetailActivity(PostDataBean postDataBean) {
        openPostDetailActivity(postDataBean, false, "");
    }

    public void openPostDetailActivity(PostDataBean postDataBean, boolean isOpenKeyboard) {
        openPostDetailActivity(postDataBean, isOpenKeyboard, "");
    }

    /**
     * Posts with status -3 neither open nor enter history. isOpenKeyboard is passed on as the
     * scroll-to-first flag.
     */
    public void openPostDetailActivity(PostDataBean postDataBean, boolean isOpenKeyboard, String url) {
        if (postDataBean.status == -3) {
            return;
        }

        new PostDetailNavigator.PostDetailIntentBuilder(activity)
                .withPostId(postDataBean.postId)
                .withPostData(postDataBean)
                .withFrom(fromType)
                .withScrollToFirst(isOpenKeyboard)
                .start();

        // History is saved after the detail screen is started, with the current fromType.
        HistoryManager.INSTANCE.saveHistory(postDataBean, fromType);
    }


    /**
     * Hook for subclasses; the row's long press and the bilingual content's long press both call
     * it, and by default nothing happens.
     */
    public void onPostLongPress(PostDataBean post) {
    }


    /**
     * True on a blocked device with the low-system option enabled in config, or whenever the debug
     * switch forces it.
     */
    public static boolean isLowAsusUI() {
        return (DeviceCheckKt.isBlockedDevice() && ConfigDataManager.getInstance().isLowAsusEnable()) || DebugOptionsActivity.isForceLowSystem;
    }

    //用于文本的边距调整  如果是纯文本 底部边距为0 否则为8
    private void justTextView(PostDataBean postDataBean) {
        // Only type 2 with null or empty images gets a bottom padding of 0; every other post gets
        // 8dp, and left and right are always 15dp.
        if (postDataBean.getPostType() == 2) {
            if (postDataBean.images == null || postDataBean.images.size() == 0) {
                mTopContainer.setPadding(DensityUtils.dp(15), 0, DensityUtils.dp(15), 0);
            } else {
                mTopContainer.setPadding(DensityUtils.dp(15), 0, DensityUtils.dp(15), DensityUtils.dp(8));
            }
        } else {
            mTopContainer.setPadding(DensityUtils.dp(15), 0, DensityUtils.dp(15), DensityUtils.dp(8));
        }
    }


    /**
     * Static entry point used by the operate bar's share callback.
     */
    public static void openShareDialog(BasePostViewHolder holder, PostDataBean postDataBean) {
        holder.showBottomDialogWithShare(postDataBean);
    }

    private void onTranslateClick(PostDataBean postDataBean, Void aVoid) {
        // Empty content only shows a toast; otherwise the translated text arrives in
        // BilingualContentSubscriber, which rewrites the content view.
        if (TextUtils.isEmpty(postDataBean.content)) {
            ToastUtils.show("内容为空");
            return;
        }
        PostTranslateRequest.translateText(postDataBean.content)
                .subscribe(new BilingualContentSubscriber(this, postDataBean));
    }

    /**
     * Called from setItemData right after the text is filled, with the bind's source type and
     * refer.
     */
    public abstract void initImageView(PostDataBean postDataBean, String fromType, String refer);

    /**
     * Taps are ignored inside the topic detail lists themselves. From "index" the adapter position
     * is passed on; elsewhere, or when the position is RecyclerView.NO_POSITION (-1), the overload
     * without a position is used.
     */
    private void onClickTopicEvent(PostDataBean postDataBean) {

        if (fromType.equals("topicdetail_hot") || fromType.equals("topicdetail_new")) {
            return;
        }

        int position = -1;

        if (fromType.equals("index")) {
            position = getAdapterPosition();
        }

        if (position == -1) {
            TopicDetailActivity.openTopicDetail(activity, postDataBean.topic, postDataBean.topic.topicID, postDataBean.postId, fromType);
        } else {
            TopicDetailActivity.openTopicDetail(activity, postDataBean.topic, postDataBean.topic.topicID, postDataBean.postId, position, fromType);
        }
    }

    private PostDataBean setItemData(PostDataBean data, String eventFromType, String refer) {
        // A null post fails instanceof, so null comes back and initBasicValue then skips the
        // layout.
        if (!(data instanceof PostDataBean))
            return null;

        initContentView(data);

        initImageView(data, eventFromType, refer);

        // Trackers are bound after text and images so they see the post's finished views.
        mViewAttchDetachProxy.bindPost(data, eventFromType);
        mVideoHolderAttchDetachProxy.bindPost(data, eventFromType);
        return data;
    }

    private void showBottomDialogWithShare(PostDataBean postDataBean) {
        if (postDataBean == null) return;

        // The share menu is opened with the "share_post" source and an empty share callback.
        PostOperator.getOperator().showShareDialog(activity, postDataBean, fromType, referType, "share_post", new ShareCallback() {
            @Override
            public void onShare() {
            }
        }, true, null);
    }

    public void initContentView(PostDataBean postDataBean) {
        if (postContentView == null) return;

        // The link line and my-post badge are updated even when the post has no text.
        setPostLinkData(postDataBean, fromType);
        setTopicRightMyPostFlag(postDataBean, fromType);

        if (postDataBean != null && !TextUtils.isEmpty(postDataBean.content)) {
            postContentView.setVisibility(View.VISIBLE);
            // Text is collapsible except in post detail; a tap opens detail unless already there,
            // and the long press hook is empty.
            postContentView.setContentData(postDataBean.content,
                    !fromType.equals("postdetail"),
                    4,
                    new PostContentView.ContentListener() {
                        @Override
                        public void onLongPress() {
                        }

                        @Override
                        public void onClick() {
                            if (!fromType.equals("postdetail")) {
                                openPostDetailActivity(postDataBean);
                            }
                        }
                    });
        } else {
            postContentView.setVisibility(View.GONE);
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    public void initOperateView(PostDataBean postDataBean) {
        // The bar is chosen or replaced, and the activity action refreshed, before the null check,
        // so a reused row never keeps a bar of the wrong type.
        mOperateContainer.setVisibility(View.VISIBLE);
        mayAddOperateViewAB();
        mayAddActivityAction();

        if (postOperateView == null || postDataBean == null) {
            return;
        }

        postOperateView.setVisibility(View.VISIBLE);
        postOperateView.setRefer(referType);
        postOperateView.setOperateViewData(postDataBean, fromType, new PostOperateView.OperateClickListener() {
            @Override
            public void onShareClick() {
                openShareDialog(BasePostViewHolder.this, postDataBean);
            }

            // Inside post detail the comment button does nothing; elsewhere it opens detail with
            // the keyboard flag.
            @Override
            public void onCommentClick() {
                if (fromType.equals("postdetail")) {
                    return;
                }
                openPostDetailActivity(postDataBean, true);
            }

            @Override
            public void onContainerClick() {
                openPostDetailActivity(postDataBean);
            }

            @Override
            public void onOperateLongClick() {
            }
        });

        // Gives the operate bar a reference back to this holder.
        postOperateView.setBaseHolder(this);

        postOperateView.setOnClickListener(view -> {
            openPostDetailActivity(postDataBean);
        });

        // Both like setups run here because they need the bar that mayAddOperateViewAB has just
        // attached.
        initClickAnimationClick();
        initLongClickLikeListener();

        // The hint check runs only in MainActivity and stops once isCheckFirstState is true.
        if (activity instanceof MainActivity) {
            if (!isCheckFirstState) showLikeOpenHint(false);
        }

        postOperateView.setClickTopicListener(new TopicWithDownloadView.OnTopicClickListener() {
        });
    }

    /**
     * 选择展示operate view
     */
    public void mayAddOperateView() {

        View check = mBottomView.getChildAt(0);

        // A bar of the right type (T for a special feed topic, A otherwise) is kept; a wrong one
        // is removed and rebuilt.
        boolean bNeedAddOperateView = !(check instanceof PostOperateView);

        if (!bNeedAddOperateView) {
            boolean bIsRemoveOperateView = false;
            boolean bSpecialTopic = TopicCheckManagerUtils.isSpecialFeedTopic(postData.topic, fromType);
            if (bSpecialTopic && !(check instanceof PostOperateViewT)) {
                mBottomView.removeView(check);
                bIsRemoveOperateView = true;
            }

            if (!bSpecialTopic && !(check instanceof PostOperateViewA)) {
                mBottomView.removeView(check);
                bIsRemoveOperateView = true;
            }

            bNeedAddOperateView = bIsRemoveOperateView;
        }

        if (!bNeedAddOperateView) {
            return;
        }

        // New bars are 46dp high and fill the width.
        int height = DensityUtils.dp(46);
        if (TopicCheckManagerUtils.isSpecialFeedTopic(postData.topic, fromType)) {
            postOperateView = new PostOperateViewT(itemView.getContext());
        } else {
            postOperateView = new PostOperateViewA(itemView.getContext());
        }
        mBottomView.addView(postOperateView, 0, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height));
    }


    /**
     * 选择展示operate view
     */
    public void mayAddOperateViewAB() {

        View check = mOperateContainer.getChildAt(0);

        if ((mBottomView.getChildAt(0) instanceof PostOperateView)) {
            mBottomView.removeView(check);
        }

        boolean bNeedAddOperateView = !(check instanceof PostOperateView);

        if (!bNeedAddOperateView) {
            boolean bIsRemoveOperateView = false;

            // postData must be set, because postData.topic is read here.
            boolean bSpecialTopic = TopicCheckManagerUtils.isSpecialFeedTopic(postData.topic, fromType);
            if (bSpecialTopic && !(check instanceof PostOperateViewT)) {
                mOperateContainer.removeView(check);
                bIsRemoveOperateView = true;
            }

            if (!bSpecialTopic && !(check instanceof PostOperateViewA)) {
                mOperateContainer.removeView(check);
                bIsRemoveOperateView = true;
            }

            bNeedAddOperateView = bIsRemoveOperateView;
        }

        if (bNeedAddOperateView) {
            int height = DensityUtils.dp(46);
            if (TopicCheckManagerUtils.isSpecialFeedTopic(postData.topic, fromType)) {
                postOperateView = new PostOperateViewT(itemView.getContext());
            } else {
                postOperateView = new PostOperateViewA(itemView.getContext());
            }
            mOperateContainer.addView(postOperateView, 0, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height));
        }

        // Whatever bar ends up at index 0 has its like-down state and like and dislike animations
        // stopped, so nothing carries over from the previous post.
        View v = mOperateContainer.getChildAt(0);
        if (v instanceof PostOperateView) {
            PostOperateView operateView = (PostOperateView) v;
            operateView.hideLikeDown();
            operateView.stopLikeAnim();
        }

        if (v instanceof PostOperateViewA) {
            ((PostOperateViewA) v).stopDislikeAnim();
        } else if (v instanceof PostOperateViewT) {
            ((PostOperateViewT) v).stopDislikeAnim();
        }
    }

    /**
     * The container starts hidden and shows a new PostOperateActivityView only when the bound post
     * has an activity action with a non-empty url.
     */
    public void mayAddActivityAction() {
        if (activityActionContainer == null) {
            return;
        }

        //先默认为隐藏
        activityActionContainer.setVisibility(View.GONE);

        if (postData == null) {
            return;
        }

        if (postData.postActivityAction == null
                || TextUtils.isEmpty(postData.postActivityAction.getUrl())) {
            return;
        }

        activityActionContainer.setVisibility(View.VISIBLE);
        // Old content is removed first so rebinding never stacks two action views.
        activityActionContainer.removeAllViews();

        PostOperateActivityView operateView = new PostOperateActivityView(activityActionContainer.getContext());
        operateView.bind(postData.postActivityAction,
                DensityUtils.dp(15),
                DensityUtils.dp(12),
                DensityUtils.dp(15),
                DensityUtils.dp(0));
        activityActionContainer.addView(operateView, new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        ));
    }


    /**
     * Only affects later binds; setData's refer argument goes to the image and tracker setup, not
     * to this field.
     */
    public void setReferType(String referType) {
        this.referType = referType;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Returns -1 while no post is bound.
     */
    public long getPid() {
        return postData == null ? -1 : postData.getId();
    }

    /**
     * Animates the survey panel's height from dp(end) to dp(start) while fading it. start > end
     * expands it: the panel is shown first and switches to WRAP_CONTENT on reaching the target.
     * end > start collapses it: at height 0 it is emptied, hidden and its margins cleared. The
     * boxed arguments are unboxed, so none may be null.
     */
    public void show(Float end, Float start, Long time) {
        if (start > end) {
            mPostEvaluate.setVisibility(View.VISIBLE);
        }
        // show(0f, 102f, 200L) grows the panel from 0 to dp(102) over 200ms; show(102f, 0f, 200L)
        // shrinks it back.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(DensityUtils.dp(end), DensityUtils.dp(start));
        valueAnimator.addUpdateListener(animation -> {
            int values = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams params = mPostEvaluate.getLayoutParams();
            params.height = values;
            mPostEvaluate.setLayoutParams(params);
            if (end > start && values <= 0) {
                mPostEvaluate.removeAllViews();
                mPostEvaluate.setVisibility(View.GONE);
                setPostEvaluateMargin(0, 0);

            }
            if (start > end && DensityUtils.dp(start) <= values) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mPostEvaluate.setLayoutParams(params);
            }
        });
        valueAnimator.setDuration(time);

        ObjectAnimator animator;
        // When end equals start the height does not change and the panel fades in.
        if (end > start) {
            animator = ObjectAnimator.ofFloat(mPostEvaluate, "alpha", 1, 0);
        } else {
            animator = ObjectAnimator.ofFloat(mPostEvaluate, "alpha", 0, 1);
        }
        animator.setDuration(time);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(valueAnimator, animator);
        set.start();
    }

    public void setPostEvaluateMargin(int topMargin, int bottomMargin) {
        // The cast requires the panel's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPostEvaluate.getLayoutParams();
        params.topMargin = topMargin;
        params.bottomMargin = bottomMargin;
        mPostEvaluate.setLayoutParams(params);
    }

    /**
     * Needs a container and a post with survey info, and adds a panel only when the panel is
     * empty, so repeated calls do not stack surveys.
     */
    public void showPostEvaluate() {
        if (!(mContainer == null || postData == null || postData.postSurveyInfoSt == null)) {
            if (mPostEvaluate.getChildCount() < 1) {
                PostEvaluate postEvaluate = new PostEvaluate(mContainer.getContext());
                PostSurveyInfoSt postSurveyInfoSt = this.postData.postSurveyInfoSt;
                // The survey is marked as shown and tagged with source "index" and this post's id
                // before it is handed to the view.
                postSurveyInfoSt.setHasShowPostEvaluate(true);
                postSurveyInfoSt.setFrom("index");
                postSurveyInfoSt.setPid(this.postData.getId());
                postEvaluate.setData(postSurveyInfoSt, () -> {
                    mPostEvaluate.removeAllViews();
                    // Closing collapses from 102dp for publish type 0 and from 114dp for types 1
                    // and up; other values skip the collapse, but the close is still logged.
                    if (postSurveyInfoSt.getPublishType() == 0) {
                        show(102.0f, 0f, 200L);
                    } else if (postSurveyInfoSt.getPublishType() >= 1) {
                        show(114.0f, 0f, 200L);
                    }
                    StatusAnalytics.trackPostSurvey(mContainer.getContext(), "close", "post", "surveydialog", postData);
                });

                // With hot comments visible the panel gets a 15dp top margin; otherwise it gets a
                // 10dp bottom margin.
                if (mPostHotCommentsView != null && mPostHotCommentsView.getVisibility() == View.VISIBLE) {
                    setPostEvaluateMargin(DensityUtils.dp(15), 0);
                } else {
                    setPostEvaluateMargin(0, DensityUtils.dp(10));
                }
                mPostEvaluate.addView(postEvaluate);
                // The panel opens from 0 to 102dp, and an expose event is logged.
                show(0f, 102.0f, 200L);
                StatusAnalytics.trackPostSurvey(mContainer.getContext(), "expose", "post", "surveydialog", postData);
            }
        }
    }

    /**
     * Requires postOperateView to exist.
     */
    public void showDownloadTips() {
        PostOperationHelper.showPopupMenuA(activity, postOperateView.getDownloadView());
    }

    /**
     * Stops early when the hint was already shown, when the activity is not resumed, when
     * MainActivity is not on page 0, when the activity is neither main nor topic detail, or when
     * that screen's refresh count is below 1. Otherwise it only sets isCheckFirstState.
     */
    public void showLikeOpenHint(boolean oneDelay) {
        try {
            if (activity == null
                    || LongClickLikeHintPopup.isHintShown(Boolean.FALSE)) {
                return;
            }

            // The cast assumes an AppCompatActivity; any exception here, including a failed cast,
            // is printed and swallowed.
            Lifecycle.State state = ((AppCompatActivity) activity).getLifecycle().getCurrentState();
            if (state != Lifecycle.State.RESUMED) {
                return;
            }

            if (activity instanceof MainActivity) {
                if (MainActivity.CUR_PAGE_INDEX != 0) {
                    return;
                }
            } else if (activity instanceof TopicDetailActivity) {

            } else {
                return;
            }

            boolean bTime = false;
            if (activity instanceof MainActivity) {
                bTime = RecommendFragment.ACTION_BY_REFRESH < 1;
            } else if (activity instanceof TopicDetailActivity) {
                bTime = TopicDetailActivity.ACTION_BY_REFRESH < 1;
            }
            if (bTime) {
                return;
            }

            isCheckFirstState = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops video in the hot comments, if they were ever inflated.
     */
    @Override
    public void stopCommentPlay(PostDataBean post) {
        if (mPostHotCommentsView != null) {
            mPostHotCommentsView.stopVideoPlay();
        }
    }

    @Override
    public abstract View getMediaContainer();

    /**
     * Returns null until the hot comment stub has been inflated.
     */
    @Override
    public View getCommentMediaContainer() {
        return mPostHotCommentsView != null ? mPostHotCommentsView.getCommentMediaContainer() : null;
    }

    @Override
    public final void setData(PostDataBean postData, String fromType) {
        setData(postData, null, fromType);
    }

    @Override
    public void setData(PostDataBean postData, NavigatorTag navigatorTag, String fromType) {
        setData(postData, navigatorTag, fromType, "other");
    }

    /**
     * The fields are assigned before any init step because those steps read postData and fromType
     * from the holder rather than from their arguments.
     */
    public void setData(PostDataBean postData, NavigatorTag navigatorTag, String fromType, String refer) {
        this.postData = postData;
        // Container, top and bottom are made visible again because a previous status -3 post may
        // have hidden them.
        mContainer.setVisibility(View.VISIBLE);
        this.navigatorTag = navigatorTag;
        this.fromType = fromType;
        mTopContainer.setVisibility(View.VISIBLE);
        mBottomView.setVisibility(View.VISIBLE);

        // setItemData returns the same post, or null when the post is null.
        PostDataBean postDataBean = setItemData(postData, fromType, refer);

        initBasicValue(postDataBean);

        initGodCommentPaddingView(postData);

        //从该tag对应的列表中移除当前帖子
        if (this.postData != null && RenriFenStore.forTag(navigatorTag) != null) {
            // The bound post's id is removed from the RenriFenStore list for this navigator tag,
            // if one exists.
            RenriFenStore.forTag(navigatorTag).removeId(this.postData.getId());
        }

    }

    public void setTopicRightMyPostFlag(PostDataBean postDataBean, String fromType) {
        // The badge shows only on a profile-post, for a post by the logged-in user, with a
        // non-zero actionCount; an actionCount of 3 shows "3".
        if (fromType.equals("profile-post")
                && Account.INSTANCE.getUserId() == postDataBean.mid
                && postDataBean.actionCount != 0) {
            // The stub is inflated on first use; both views are then kept for later binds.
            if (myPostBtn == null) {
                final ViewStub stub = mTopContainer.findViewById(R.id.topic_my_post_stub);
                if (stub != null) stub.inflate();
                myPostBtn = mTopContainer.findViewById(R.id.mypost_btn);
                myPostValue = mTopContainer.findViewById(R.id.mypost_value);
            }
            if (myPostBtn != null) {
                myPostBtn.setVisibility(View.VISIBLE);
                myPostValue.setText(String.valueOf(postDataBean.actionCount));
                // Tapping opens the post's funPostH5 address through SchemeUtil with source
                // "profile-post".
                myPostBtn.setOnClickListener(view -> SchemeUtil.dispatchFrom(
                        activity, postDataBean.funPostH5, "profile-post"));
            }
        } else {
            if (myPostBtn != null) {
                myPostBtn.setVisibility(View.GONE);
            }
        }
    }

    public void setPostLinkData(PostDataBean postDataBean, String fromType) {

        // Without a link bean the line is hidden if it exists, and nothing else changes.
        if (postDataBean == null || postDataBean.getLinkBean() == null) {
            if (postLinkViewNew != null) {
                postLinkViewNew.setVisibility(View.GONE);
            }
            return;
        }

        if (postLinkViewNew == null) {
            postLinkViewNew = new AppCompatTextView(itemView.getContext());
            postLinkViewNew.setTextSize(15.0f);
            postLinkViewNew.setSingleLine(true);
            postLinkViewNew.setEllipsize(TextUtils.TruncateAt.END);
            postLinkViewNew.setTypeface(Typeface.DEFAULT_BOLD);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DensityUtils.dp(2);
            // 2dp top margin and bold 15sp single-line text, appended after the existing children
            // of mTopContainer.
            mTopContainer.addView(postLinkViewNew, layoutParams);
        }
        postLinkViewNew.setVisibility(View.VISIBLE);

        PostLinkBean linkBean = postDataBean.getLinkBean();
        postLinkViewNew.setText(linkBean.title);

        postLinkViewNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linkBean != null) {
                    // Deep links are tried in order: a supported in-app scheme first, then any URI
                    // that has a scheme. The first success ends the tap, and a throwing link is
                    // logged before the next is tried.
                    if (!CollectionUtils.isEmpty(linkBean.deepLinks)) {
                        for (String uri : linkBean.deepLinks) {
                            try {
                                if (SchemeUtil.isSupportedUri(uri)
                                        && SchemeUtil.dispatchFrom((Activity) postLinkViewNew.getContext(), uri, "postlink")) {
                                    return;
                                }
                                if (SchemeUtil.hasScheme(uri) && SchemeUtil.openUri(uri)) {
                                    return;
                                }
                            } catch (Throwable throwable) {
                                ErrorLogger.logError("PostLinkView", "click ");
                            }
                        }
                    } else if (!TextUtils.isEmpty(linkBean.clickUrl)) {
                        // clickUrl is used only when there are no deep links; it opens in
                        // WebActivity and reports the click.
                        WebActivity.open(postLinkViewNew.getContext(), WebRequest.createRequest(linkBean.title, linkBean.clickUrl));
                        ActivityReporter.reportClick(linkBean.activityId, linkBean.clickUrl, "postlink");
                    }
                }
            }
        });

        // The tinted link icon is 16dp square, placed at the content view's padding offsets.
        final Drawable tintDrawable = ColorUtils.tint(ColorResources.getLinkIcon());
        if (tintDrawable != null) {
            tintDrawable.setBounds(
                    postContentView.getPaddingLeft(),
                    postContentView.getPaddingTop(),
                    postContentView.getPaddingLeft() + DensityUtils.dp(16),
                    postContentView.getPaddingTop() + DensityUtils.dp(16)
            );
        }
        postLinkViewNew.setCompoundDrawables(tintDrawable, null, null, null);
        postLinkViewNew.setTextColor(ColorResources.getH1Color());
        postLinkViewNew.setPadding(0, DensityUtils.dp(2), 0, DensityUtils.dp(2));

        // A "postlink" show is reported on every bind that has a link.
        ActivityReporter.reportShow(linkBean.activityId, linkBean.clickUrl, "postlink");
    }
}
