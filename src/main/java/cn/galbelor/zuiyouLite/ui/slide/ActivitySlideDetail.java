/*
 * Shows a pager of post detail pages for the post passed in the launching Intent, with paging by
 * the user initially turned off. onCreate creates the SlidePagerAdapter and seeds it either with
 * the comment target from a notification or with the scroll-to-first-comment flag. The adapter
 * holds the current post, and the activity forwards page selection, app background and foreground,
 * and destroy to it for duration reporting. onResume starts an ActivityStack timer that onPause
 * stops and reports as a post view. EventBus and LiveDataBus events switch swipe-back, pager
 * input, the upload view and the cached follow status.
 */
package cn.galbelor.zuiyouLite.ui.slide;


import livebus.LiveDataBus;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import util.ColorUtils;
import util.DensityUtils;
import util.StringUtils;
import util.ToastUtils;
import app.player2.FullPlayerHolder;
import cn.galbelor.zuiyouLite.download.MediaDownloadUtil;
import base.core.module.event.AppEnterBackgroundEvent;
import messages.AppForegroundEvent;
import base.core.module.event.DownloadRequestEvent;
import app.messages.MemberFollowStatusEvent;
import app.main.core.event.LoginEvent;
import app.messages.SwipeBackStateEvent;
import app.messages.UnregisterEvent;
import cn.galbelor.zuiyouLite.common.PostPositionCache;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import app.resource.StringResources;
import app.analytics.DownloadDiagnostics;
import cn.galbelor.zuiyouLite.ui.dialog.DialogCompanionHolder;
import base.core.module.ui.follow.HideFollowDialogHelper;
import base.core.module.ui.slide.EnableSlideEvent;
import seecomment.SeeCommentTracker;
import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JZVideoPlayerManager;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.draft.UploadView;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.config.AppConfigJson;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.me.download.Downloading.DownloadingTaskActivity;

import androidx.viewpager2.widget.ViewPager2;

import java.util.HashMap;
import java.util.List;

import analytics2.StatLogger;
import stat.foreground.ActivityRecord;
import stat.foreground.ActivityStack;
import swipeback.ActivityTranslucentUtils;
import swipeback.SwipeBackHelper;
import swipeback.SwipeBackManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sg.selsavik.R;

public class ActivitySlideDetail extends BaseActivity {
    private static final String KEY_COMMENT_DATA = "key_comment_data";
    private static final String KEY_COMMENT_ID = "key_comment_id";
    private static final String KEY_FROM_NOTIFY = "key_from_notify";
    private static final String KEY_INTO_FROM = "key_into_from";
    private static final String KEY_PARENT_COMMENT_ID = "key_parent_comment_id";
    private static final String KEY_POST_DATA = "key_post_data";
    private static final String KEY_POST_FROM = "key_post_from";
    private static final String KEY_POST_ID = "key_post_id";
    private static final String KEY_POST_NEED_SCROLL = "key_post_need_scroll";
    private static final String KEY_POST_NEED_SCROLL_POS_FIRST_COMMENT = "key_post_need_scroll_to_first_comment";
    private static final String KEY_POST_WEB_FROM = "key_post_web_from";
    private static final String KEY_SLIDE = "key_slide";
    private static final String KEY_TAG_NAME = "key_tag_name";
    /**
     * Static, so it is shared by every instance and holds the value written by the most recent
     * initBasicValue: true only when the post source extra equals "voiceBrowse".
     */
    public static boolean fromVoiceBrowse = false;
    /**
     * Last position reported by onPageSelected; it is written only there.
     */
    private int currentPagePosition = 0;
    @BindView(R.id.tv_back_browse)
    public TextView backBrowseText;
    private String from;
    private String intoFrom;
    @BindView(R.id.like_hint)
    public ViewStub likeHint;
    /**
     * Created anew by each onResume and stopped in onPause, so reports cover one resumed span.
     */
    private ActivityRecord mDurationTracker;
    /**
     * Read from the Intent only on the non-notification path; onPause also uses it to force
     * op_type to "comment".
     */
    private boolean needScrollToFirstComment;
    /**
     * Post from the launching Intent, later replaceable through refreshPostData; onActivityResult
     * and the follow-dialog back check read it rather than the adapter's current post.
     */
    private PostDataBean postDataBean;
    /**
     * Intent post id, 0 when the extra is absent; onPause falls back to it when the adapter has no
     * current post.
     */
    private long postId;
    @BindView(R.id.rootView)
    public FrameLayout rootView;
    private SlideDetailModel slideDetailModel;
    private SlidePagerAdapter slidePagerAdapter;
    @BindView(R.id.uploadView)
    public UploadView uploadView;
    @BindView(R.id.slide_view_pager)
    public ViewPager2 viewPager;

    /**
     * Any non-null event finishes through super.onBackPressed, skipping the player and
     * follow-dialog checks in the override below.
     */
    private void onHideFollowDialog(DialogCompanionHolder hideFollowDialogEvent) {
        if (hideFollowDialogEvent != null) {
            super.onBackPressed();
        }
    }

    /**
     * Copies the new follow status onto the author of the held post only when the member ids
     * match; a null event, post or author, or another member, is ignored.
     */
    private void onFollowStatusChanged(MemberFollowStatusEvent followStatusChangedEvent) {
        PostDataBean postDataBean;
        MemberInfoBean memberInfoBean;
        if (followStatusChangedEvent != null && (postDataBean = this.postDataBean) != null && (memberInfoBean = postDataBean.member) != null) {
            if (memberInfoBean.id != followStatusChangedEvent.memberId) {
                return;
            }
            memberInfoBean.followStatus = followStatusChangedEvent.followStatus;
        }
    }

    /**
     * Tints compound drawables by slot, index 0 to 3 mapping to left, top, right, bottom; a zero
     * resource id or an absent drawable leaves that slot as is, and an empty array or one longer
     * than four does nothing. setBounds is needed because setCompoundDrawables uses each
     * drawable's own bounds rather than its intrinsic size.
     */
    private void compoundDrawablesCover(TextView textView, int[] colorResIds) {
        if (textView != null) {
            int length = colorResIds.length;
            if (length > 0 && length <= 4) {
                Drawable[] compoundDrawables = textView.getCompoundDrawables();
                for (int i = 0; i < length; i++) {
                    if (!(colorResIds[i] == 0 || compoundDrawables[i] == null)) {
                        compoundDrawables[i].setColorFilter(ColorUtils.getColor(colorResIds[i]), PorterDuff.Mode.SRC_ATOP);
                        compoundDrawables[i].setBounds(0, 0, compoundDrawables[i].getMinimumWidth(), compoundDrawables[i].getMinimumHeight());
                    }
                }
                textView.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
            }
        }
    }

    /**
     * Reads the post source and, when the config has a home tab for it marked interactive, gives
     * rootView a solid background, so setContentView must already have run.
     */
    private void determineImageTabAB() {
        this.from = getIntent().getStringExtra(KEY_POST_FROM);
        AppConfigJson.homePageTab homePageTab = ConfigDataManager.getInstance().findHomePageTab(this.from);
        if (homePageTab != null && homePageTab.isInteractive) {
            this.rootView.setBackgroundColor(-1);
        }
    }

    /**
     * Order matters: initViewPager creates slidePagerAdapter, which initBasicValue then seeds
     * through bindPostDataBean.
     */
    private void initActivity() {
        initViewPager();
        initBasicValue();
    }

    private void initBasicValue() {
        boolean fromNotify = getIntent().getBooleanExtra("key_from_notify", false);
        getIntent().getBooleanExtra("key_slide", false);
        this.intoFrom = getIntent().getStringExtra("key_into_from");
        this.from = getIntent().getStringExtra(KEY_POST_FROM);
        // For example a source of "voiceBrowse" gives true, while null or any other source gives
        // false.
        fromVoiceBrowse = !TextUtils.isEmpty(this.from) && this.from.equals("voiceBrowse");
        this.postDataBean = (PostDataBean) getIntent().getSerializableExtra(KEY_POST_DATA);
        this.postId = getIntent().getLongExtra(KEY_POST_ID, 0);
        String tagName = getIntent().getStringExtra(KEY_TAG_NAME);
        // ViewModelProviders scopes the model to this activity, so the same instance and its bound
        // tag survive a configuration change.
        this.slideDetailModel = ViewModelProviders.of(this).get(SlideDetailModel.class);
        this.slideDetailModel.bindTagName(tagName);
        // Notification path: passes the comment, its id and parent id, the scroll flag, and true
        // when a non-empty web source extra is present.
        if (fromNotify) {
            CommentBean commentBean = (CommentBean) getIntent().getSerializableExtra("key_comment_data");
            long commentId = getIntent().getLongExtra("key_comment_id", 0);
            long parentCommentId = getIntent().getLongExtra("key_parent_comment_id", 0);
            boolean needScroll = getIntent().getBooleanExtra(KEY_POST_NEED_SCROLL, false);
            String webFrom = getIntent().getStringExtra("key_post_web_from");
            this.slidePagerAdapter.bindPostDataBean(this.postDataBean, this.postId, commentBean, commentId, parentCommentId, needScroll, !StringUtils.isEmpty(webFrom));
        } else {
            this.needScrollToFirstComment = getIntent().getBooleanExtra(KEY_POST_NEED_SCROLL_POS_FIRST_COMMENT, false);
            this.slidePagerAdapter.bindPostDataBean(this.postDataBean, this.postId, this.from, this.needScrollToFirstComment);
        }
        this.backBrowseText.setVisibility(View.GONE);
        // Both observers are tied to this activity's lifecycle, so LiveData drops them on destroy.
        LiveDataBus.get().with("event_on_hide_follow_dialog", DialogCompanionHolder.class).observe(this, hideFollowDialogEvent -> onHideFollowDialog(hideFollowDialogEvent));
        LiveDataBus.get().with("event_follow_status_changed", MemberFollowStatusEvent.class).observe(this, followStatusChangedEvent -> onFollowStatusChanged(followStatusChangedEvent));
    }

    private void initCover() {
        // The array has one entry, so only the left drawable of the back text is tinted.
        compoundDrawablesCover(this.backBrowseText, new int[]{R.color.layer_cover_skin_model_icon});
    }

    private void initViewPager() {
        this.slidePagerAdapter = new SlidePagerAdapter(this, this);
        this.slidePagerAdapter.setIndexChangeListener(new SlidePagerAdapter.IndexChangeListener() {
            @Override
            public void onIndexAtStart(boolean swipeEnabled) {
                if (ActivitySlideDetail.this.useSwipeBack()) {
                    SwipeBackHelper swipeBackLayout = SwipeBackManager.findHelper(ActivitySlideDetail.this);
                    if (swipeBackLayout != null) {
                        swipeBackLayout.setEdgeSize(1.0f);
                        swipeBackLayout.setSensitivity(0.6f);
                        swipeBackLayout.setGestureEnabled(swipeEnabled);
                    }
                }
            }

            @Override
            public void onNearEnd() {
            }
        });
        this.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int value) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The adapter is told of every selection, including one that repeats the stored
                // position.
                ActivitySlideDetail.this.slidePagerAdapter.onPagerSelected(position);
                if (position != ActivitySlideDetail.this.currentPagePosition) {
                    ActivitySlideDetail.this.currentPagePosition = position;
                }
            }
        });
        this.viewPager.setAdapter(this.slidePagerAdapter);
        this.viewPager.setCurrentItem(0);
        // User paging starts disabled; only EnableSlideEvent turns it back on.
        this.viewPager.setUserInputEnabled(false);
    }

    /**
     * Asks the model for the cached list: a non-empty result replaces the adapter list with its
     * hasMore flag, while an empty cache or a read error falls back to the single post from the
     * Intent.
     */
    private void loadSlidePostList() {
        if (this.slideDetailModel != null) {
            this.slideDetailModel.loadPostList(new SlideDetailModel.PostListCallback() {
                @Override
                public void onLoaded(List<PostDataBean> list, boolean hasMore) {
                    if (ActivitySlideDetail.this.slidePagerAdapter != null) {
                        ActivitySlideDetail.this.slidePagerAdapter.initPostList(list);
                        ActivitySlideDetail.this.slidePagerAdapter.hasMoreList(hasMore);
                    }
                }

                @Override
                public void onEmpty() {
                    if (ActivitySlideDetail.this.slidePagerAdapter != null) {
                        ActivitySlideDetail.this.slidePagerAdapter.bindPostDataBean(ActivitySlideDetail.this.postDataBean, ActivitySlideDetail.this.postId, ActivitySlideDetail.this.from);
                    }
                }
            });
        }
    }

    /**
     * Returns null until initViewPager has created the adapter.
     */
    public PostDataBean getCurrentPost() {
        if (this.slidePagerAdapter == null) {
            return null;
        }
        return this.slidePagerAdapter.getCurrentPost();
    }

    /**
     * Handles only RESULT_OK. Codes 1102, 1103 and 101 become LoginEvent 0, 1 and 2 through
     * independent checks; codes 31, 44 and 45 form one chain that needs a non-guest account. Code
     * 31 opens the download list when the video is already downloaded, else queues a download and
     * toasts, while 44 and 45 are reposted as a DownloadRequestEvent carrying the same code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1102) {
                EventBus.getDefault().post(new LoginEvent(0));
            }
            if (requestCode == 1103) {
                EventBus.getDefault().post(new LoginEvent(1));
            }
            if (requestCode == 101) {
                EventBus.getDefault().post(new LoginEvent(2));
            }
            if (requestCode == 31 && !Account.INSTANCE.isGuest()) {
                if (this.postDataBean.isVideoDownloaded()) {
                    DownloadDiagnostics.reportOpenDownloadList("index");
                    DownloadingTaskActivity.open(this);
                } else if (this.postDataBean.canDownload()) {
                    MediaDownloadUtil.downloadWithoutDialogDefault(this, this.postDataBean, null, false);
                    ToastUtils.show(StringResources.getString(R.string.downloading_task_be_added));
                }
            } else if (requestCode == 44 && !Account.INSTANCE.isGuest()) {
                EventBus.getDefault().post(new DownloadRequestEvent(this.postDataBean, 44));
            } else if (requestCode == 45 && !Account.INSTANCE.isGuest()) {
                EventBus.getDefault().post(new DownloadRequestEvent(this.postDataBean, 45));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppEnterBackround(AppEnterBackgroundEvent appEnterBackgroundEvent) {
        if (this.slidePagerAdapter != null) {
            this.slidePagerAdapter.reportLastDuration();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppEnterForground(AppForegroundEvent appEnterForegroundEvent) {
        if (this.slidePagerAdapter != null) {
            this.slidePagerAdapter.updatePresentTime();
        }
    }

    /**
     * Steps in order: a paused full player consumes the press; for a post whose first image is a
     * video the player gets backPress; then HideFollowDialogHelper may consume it; otherwise the
     * activity closes.
     */
    @Override
    public void onBackPressed() {
        if (FullPlayerHolder.pausePlayer()) {
            return;
        }
        PostDataBean currentPost = this.slidePagerAdapter.getCurrentPost();
        if (currentPost != null) {
            List<ServerImageBean> images = currentPost.images;
            if (images != null && images.size() > 0 && currentPost.images.get(0).imageIsVideo()) {
                // A playing full-screen video consumes the back press.
                if (JZVideoPlayerManager.getCurrentJzvd() != null && JZMediaManager.isPlaying() && JZVideoPlayerManager.getCurrentJzvd().currentScreen == 2) {
                    Jzvd.backPress();
                    return;
                }
                // A video post that is not playing full-screen still gets backPress, but the press
                // goes on to the follow-dialog check.
                Jzvd.backPress();
            }
        }
        if (HideFollowDialogHelper.handleBack(this.postDataBean, this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
        // The layout must be set before determineImageTabAB touches rootView and the pager is
        // built.
        setContentView(R.layout.activity_slide_detail);
        determineImageTabAB();
        initActivity();
        initCover();
        if (useSwipeBack()) {
            boolean isSwipeDisabled = ActivityTranslucentUtils.isTranslucent(this);
            SwipeBackManager.onCreate(this);
            SwipeBackHelper swipeBackLayout = SwipeBackManager.requireHelper(this);
            swipeBackLayout.setEdgeSize(1.0f);
            swipeBackLayout.setSensitivity(0.6f);
            // Translucency is set to the inverse of whether the activity is already translucent.
            swipeBackLayout.setTranslucent(!isSwipeDisabled);
        }
        // Fold margins of 10dp and 60dp; the upload view stays a lifecycle observer until an
        // UnregisterEvent removes it.
        this.uploadView.setUploadFoldMargin(DensityUtils.dp2px(10.0f), DensityUtils.dp2px(60.0f));
        getLifecycle().addObserver(this.uploadView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.slidePagerAdapter != null) {
            // The visited list and index are saved only when the adapter reports a slide; duration
            // reporting and clearing the review time happen whenever the adapter exists.
            if (this.slideDetailModel != null && this.slidePagerAdapter.hasSlide()) {
                this.slideDetailModel.onSlideViewEnd(this.slidePagerAdapter.getPostVisitableList(), this.slidePagerAdapter.getPresentIndex());
            }
            this.slidePagerAdapter.reportLastDuration();
            this.slidePagerAdapter.clearPostDetailReviewTime();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnableSlide(EnableSlideEvent enableSlideEvent) {
        // Null events or a missing pager are ignored; otherwise paging by the user follows the
        // event flag.
        if (this.viewPager != null && enableSlideEvent != null) {
            this.viewPager.setUserInputEnabled(enableSlideEvent.enabled);
        }
    }

    @Override
    public void onPause() {
        // These player flags are set on every pause; playingWhenLeft is set only when the current
        // post's first image is a video.
        JZVideoPlayerManager.needResumeRefresh = true;
        if (this.slidePagerAdapter != null) {
            PostDataBean currentPost = this.slidePagerAdapter.getCurrentPost();
            if (currentPost != null) {
                List<ServerImageBean> images = currentPost.images;
                if (images != null && images.size() > 0 && currentPost.images.get(0).imageIsVideo()) {
                    JZVideoPlayerManager.playingWhenLeft = true;
                }
            }
        }
        // Pops the matching ActivityStack entry pushed in onResume.
        ActivityStack.getInstance().popAndMerge();
        if (this.mDurationTracker != null) {
            this.mDurationTracker.stopTimer();
            // Reports how long the current post was viewed.
            PostDataBean viewedPost = this.slidePagerAdapter.getCurrentPost();
            long topicId;
            long postId;
            if (viewedPost != null) {
                TopicInfoBean topicInfoBean = viewedPost.topic;
                // A post without a topic reports topic 0; with no current post the Intent post id
                // is used, again with topic 0.
                topicId = topicInfoBean == null ? 0 : topicInfoBean.topicID;
                postId = viewedPost.postId;
            } else {
                postId = this.postId;
                topicId = 0;
            }
            // A post id of 0 means nothing to report, so no stat is sent.
            if (postId != 0) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("remain_time_ms", this.mDurationTracker.getDuration());
                hashMap.put("pid", postId);
                hashMap.put("tid", topicId);
                hashMap.put("st", this.mDurationTracker.getCreateTime());
                hashMap.put("et", System.currentTimeMillis());
                hashMap.put("rev_pos", PostPositionCache.INSTANCE.takePosition(postId));
                // op_type is "comment" when scrolling to the first comment, else the entry source,
                // else "blank"; for example a null source without the flag gives "blank". The
                // field is overwritten, so later pauses reuse the chosen value.
                if (this.needScrollToFirstComment) {
                    this.intoFrom = "comment";
                } else if (TextUtils.isEmpty(this.intoFrom)) {
                    this.intoFrom = "blank";
                }
                hashMap.put("op_type", this.intoFrom);
                StatLogger.statWithContext(this, "view", "postdetail", this.from, hashMap);
                SeeCommentTracker.INSTANCE.report(this, postId, topicId, this.from);
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.slidePagerAdapter != null) {
            this.slidePagerAdapter.updatePostDetailReviewTime();
        }
        this.mDurationTracker = ActivityStack.getInstance().pushActivity(this);
        this.mDurationTracker.startTimer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwipeBackStateChange(SwipeBackStateEvent swipeBackStateEvent) {
        if (swipeBackStateEvent != null && !swipeBackStateEvent.enabled) {
            SwipeBackHelper swipeBackLayout = SwipeBackManager.findHelper(this);
            if (swipeBackLayout != null) {
                swipeBackLayout.setGestureEnabled(false);
            }
        } else {
            SwipeBackHelper swipeBackLayout = SwipeBackManager.findHelper(this);
            if (swipeBackLayout != null) {
                swipeBackLayout.setGestureEnabled(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnregisterUpload(UnregisterEvent uploadRegisterEvent) {
        if (uploadRegisterEvent != null) {
            if (uploadRegisterEvent.isUnregister()) {
                getLifecycle().removeObserver(this.uploadView);
                this.uploadView.hide();
                this.uploadView.setUnregister(true);
                return;
            }
            getLifecycle().addObserver(this.uploadView);
            this.uploadView.setUnregister(false);
            this.uploadView.tryOpenUploadView();
        }
    }

    /**
     * Replaces only the activity's held post; the adapter's list is not updated here.
     */
    public void refreshPostData(@NonNull PostDataBean postDataBean) {
        this.postDataBean = postDataBean;
    }
}
