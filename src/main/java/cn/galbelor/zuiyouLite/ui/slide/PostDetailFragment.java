/*
 * Shows one post at the top of a RecyclerView, with its comments below, a comment publisher and a
 * toolbar, inside a slide-style detail screen. Arguments from one of the two factories decide
 * whether initData runs the plain detail load or the notification load; both go through
 * PostDetailViewModel and fill CommentsOfPostAdapter in place. The fragment shares the adapter,
 * the layout manager, postDataBean and several scroll and tracking flags among its callbacks.
 * EventBus and LiveDataBus events keep likes, favourites, comments, sort order and follow state in
 * step, and scroll and adapter-change hooks start or stop the single shared video player.
 */
package cn.galbelor.zuiyouLite.ui.slide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.common.H265ConfigManager;
import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.media.AudioBean;
import cn.galbelor.zuiyouLite.data.media.LocalMedia;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.json.post.PostDetailJson;
import cn.galbelor.zuiyouLite.status.review.HalfReviewsFragmentDialog;
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.CommentsOfPostAdapter;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.holders.MainCommentsHolder;
import cn.galbelor.zuiyouLite.ui.discoverfriend.DiscoverFriendActivity;
import cn.galbelor.zuiyouLite.ui.postdetail.PostDetailViewModel;
import cn.galbelor.zuiyouLite.ui.postlist.holder.BasePostViewHolder;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostOperator;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostViewHolderOneVideo;
import cn.galbelor.zuiyouLite.ui.setting.FeedbackActivity;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.publisher.CommentEditView;
import cn.galbelor.zuiyouLite.widget.publisher.CommentPublisherBottom;
import cn.galbelor.zuiyouLite.widget.toolbar.ImageDetailNavBar;

import com.solvevio.network.ClientErrorException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhihu.matisse.ResultItem;
import com.zhihu.matisse.internal.ui.BasePreviewActivity;

import cn.jzvd.JzvdManager;
import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JZVideoPlayerManager;
import cn.galbelor.zuiyouLite.common.MobileNetPlayConfig;
import util.ColorUtils;
import util.DensityUtils;
import app.collections.CollectionUtils;
import util.ToastUtils;
import app.main.core.ui.provider.PostPageProvider;
import cn.galbelor.zuiyouLite.widget.dialog.LoginBackPressDialog;
import app.main.core.ui.helper.SkeletonHelper;
import cn.galbelor.zuiyouLite.widget.publisher.PublishCallback;
import app.net.domain.ApiUrls;
import app.post.request.PostOperateRequest;
import cn.galbelor.zuiyouLite.common.NotificationPermissionDialog;
import app.comment.CommentManager;
import cn.galbelor.zuiyouLite.delegate.ClientErrorReporter;
import cn.galbelor.zuiyouLite.draft.DraftManager;
import app.publish.draft.CommentDraft;
import app.main.core.event.ClickCommentEvent;
import app.main.core.event.CollectionChangedEvent;
import app.common.core.event.CommentContractEvent;
import app.comment.model.CommentIds;
import app.messages.CommentSendStateEvent;
import app.messages.LikeStatusEvent;
import app.main.core.event.LoadPostDetailEvent;
import app.main.core.event.LoginEvent;
import app.messages.NewCommentEvent;
import app.main.core.event.PlayReviewVideoEvent;
import app.messages.PostDeletedEvent;
import app.messages.ResumeEvent;
import app.messages.MediaList;
import app.main.core.event.ShowHalfReviewsEvent;
import app.messages.CommentSortEvent;
import messages.PostSyncEvent;
import app.main.core.event.VideoParseFailedEvent;
import app.messages.MemberFollowStatusEvent;
import livebus.LiveDataBus;
import app.resource.StringResources;
import lorvatix.LorvaTix;
import app.main.core.module.comment.event.NotifyChangedEvent;
import app.main.core.module.comment.event.ReplySomeoneEvent;
import app.main.core.module.review.event.ReviewLoginStateEvent;
import app.media3.MediaConverter;
import seecomment.SeeCommentTracker;
import app.web.params.WebRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sg.selsavik.R;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PostDetailFragment extends XBaseFragment implements LifecycleOwner, PostPageProvider {


    /**
     * Server error codes checked in both loadFailure callbacks: a deleted post hides the list and
     * publisher and shows a deleted message, while the two invisible codes show a rules link
     * instead, and the "me" variant also puts the toolbar into delete-my-post mode.
     */
    private static final int ERROR_CODE_POST_DELETE = -18;
    private static final int ERROR_CODE_POST_INVISIBLE_OTHERS = -77;
    private static final int ERROR_CODE_POST_INVISIBLE_ME = -78;


    /**
     * The message "what" handled by handler to run scrollToComment; it is the same number as the
     * public ACTION_LOGIN, but the two are used in different places (a Handler message versus a
     * login request code).
     */
    private static final int ACTION_AUTO_SCROLL = 101;
    public static final int ACTION_LOGIN = 101;

    public static final String FROM_PUSH = "push";
    private static final String FROM_CHAT = "chat";
    /**
     * A "from" value of this string forces favored = 1 on the post, both when reading arguments
     * and after each detail load, so the collect button shows as set.
     */
    private static final String FROM_VALUE = "collect";
    private static final String KEY_POST_DATA_BEAN = "key_post_data_bean";
    private static final String KEY_POST_FROM = "key_post_from";
    private static final String KEY_POST_ID = "key_post_id";
    private static final String KEY_COMMENT_DATA = "key_comment_data";
    private static final String KEY_COMMENT_ID = "key_comment_id";
    private static final String KEY_PARENT_COMMENT_ID = "key_parent_comment_id";
    private static final String KEY_FROM_NOTIFY = "key_from_notify";
    private static final String KEY_POST_NEED_SCROLL_POS_FIRST_COMMENT = "key_post_need_scroll_to_first_comment";
    /**
     * 未登录的时候调用登录的请求码
     */
    public static final int REQUEST_CODE_LOGIN = 1102;
    public static final int REQUEST_CODE_COLLECT_IMAGE_TO_LOGIN = 1103;
    private static final int REQUEST_CODE_PREVIEW_IMAGE = 5;

    /**
     * needScrollComment asks for a one-time jump to the first comment after loading; it is forced
     * off for push, search-hot and chat entries, and cleared after the jump. fromNotifyNeedScroll
     * comes from KEY_POST_NEED_SCROLL, while isFromNotify is derived from the "from" string, not
     * from KEY_FROM_NOTIFY.
     */
    private boolean needScrollComment = false, isFromPushOrSearchHot = false, fromNotifyNeedScroll = false, isFromNotify = false;
    private PostOperateRequest operateApi = new PostOperateRequest();
    private PostDataBean postDataBean;
    /**
     * Starts as null, so the first load sends a null sort; it changes only through the sort events
     * and is reused by refresh and onLoadPostDetail.
     */
    private String sortType;
    private boolean isHot = true;
    private long postId;
    private CommentsOfPostAdapter mCommentsAdapter;
    private LinearLayoutManager layoutManager;


    @BindView(R.id.image_tool_bar_layout)
    public ImageDetailNavBar imageToolBar;
    @BindView(R.id.comment_publisher_bottom)
    public CommentPublisherBottom commentPublisherBottom;


    @BindView(R.id.smart_refresh_comment)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.empty_view)
    public CustomEmptyView emptyView;

    @BindView(R.id.publisher)
    public CommentEditView publisher;
    /**
     * Page number sent with each load-more request; reset to 1 after every full detail load and
     * increased by one after each successful append.
     */
    private int reviewPage = 1;
    /**
     * False until the first onResume; later resumes with isStartRecordComment set re-mark comment
     * viewing, so the very first resume never does.
     */
    private boolean isFragmentAlive = false;
    private PostDetailViewModel detailViewModel;
    private boolean topHasVideo;
    /**
     * Guards handleLikeEvent so the bottom bar callbacks are attached once per view; reset in
     * onDestroyView so a new view attaches them again.
     */
    private boolean publisherHadListener;
    private boolean isStartRecordComment = false;

    private String from;

    /**
     * Builds the non-notification form: KEY_FROM_NOTIFY is absent, so initData reads it as false
     * and calls loadPostDetail; postNeedScroll is stored under the first-comment key that
     * initBasicValue reads into needScrollComment.
     */
    public static Fragment getFragment(PostDataBean post, String from, long postId, boolean postNeedScroll) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_POST_DATA_BEAN, post);
        bundle.putString(KEY_POST_FROM, from);
        bundle.putLong(KEY_POST_ID, postId);
        bundle.putBoolean(KEY_POST_NEED_SCROLL_POS_FIRST_COMMENT, postNeedScroll);

        Fragment fragment = new PostDetailFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Builds the notification form: KEY_FROM_NOTIFY is always true, so initData takes the
     * loadNotifyPostValue path, and postNeedScroll goes under KEY_POST_NEED_SCROLL, which becomes
     * fromNotifyNeedScroll rather than needScrollComment.
     */
    public static PostDetailFragment getFragment(PostDataBean post, long postId, CommentBean commentBean, long commentId, long parentCommentId, boolean postNeedScroll, String from) {
        PostDetailFragment fragment = new PostDetailFragment();
        Bundle args = new Bundle();
        args.putString(KEY_POST_FROM, from);
        args.putSerializable(KEY_POST_DATA_BEAN, post);
        args.putLong(KEY_POST_ID, postId);
        args.putSerializable(KEY_COMMENT_DATA, commentBean);
        args.putLong(KEY_COMMENT_ID, commentId);
        args.putLong(KEY_PARENT_COMMENT_ID, parentCommentId);
        args.putBoolean(KEY_FROM_NOTIFY, true);
        args.putBoolean(KEY_POST_NEED_SCROLL, postNeedScroll);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String KEY_POST_NEED_SCROLL = "key_post_need_scroll";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_post_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: initFragmentView creates the adapter and reads the arguments, initData
        // then starts the request, and showSkeleton checks whether initBasicValue already added
        // the post item before deciding to show a placeholder.
        super.onViewCreated(view, savedInstanceState);
        initFragmentView();
        initData();
        showSkeleton();
        // clearOnScrollListeners first so scrollListener is never attached twice when the view is
        // recreated; onPause clears it again.
        if (recyclerView != null && scrollListener != null) {
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(scrollListener);
        }
        if (getUserVisibleHint()) {
            tryAutoPlay();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every observer below is tied to this fragment's lifecycle through observe(this, ...), so
        // they stop delivering when the fragment is destroyed; registering in onAttach puts them
        // in place before the view exists, which is why each checks for null views.
        LiveDataBus.get().with("play_review_video", PlayReviewVideoEvent.class).observe(this, new Observer<PlayReviewVideoEvent>() {
            @Override
            public void onChanged(@Nullable PlayReviewVideoEvent event) {
                if (mCommentsAdapter == null) {
                    return;
                }
                if (refreshLayout == null) {
                    return;
                }
                if (event == null) {
                    return;
                }
                // Only acts when the played review belongs to this post and sits at the last
                // adapter position; closing the header or footer then keeps the refresh footer
                // from covering that item.
                if (event.postId == postId && event.position == mCommentsAdapter.getItemCount() - 1) {
                    refreshLayout.closeHeaderOrFooter();
                }
            }
        });
        LiveDataBus.get().with("event_like_function", LikeStatusEvent.class).observe(this, new Observer<LikeStatusEvent>() {
            @Override
            public void onChanged(@Nullable LikeStatusEvent event) {
                if (event == null) {
                    return;
                }
                if (event.postId != postId) {
                    return;
                }
                if (postDataBean == null) {
                    return;
                }
                // Stores the new like state in the shared bean so later toolbar and publisher
                // bindings see it; favored == 1 is passed as the collected flag.
                postDataBean.isLiked = event.likeType;
                if (publisher != null) {
                    publisher.setOperateValue(postDataBean.isLiked, postDataBean.favored == 1);
                }
            }
        });
        LiveDataBus.get().with("event_resume", ResumeEvent.class).observe(this, event -> {
            handlePlayerState(event);
        });

        LiveDataBus.get().with("event_follow_status_changed", MemberFollowStatusEvent.class).observe(this, event -> {
            handleFollowStatusChanged(event);
        });

        LiveDataBus.get().with("event_comment_sort", CommentSortEvent.class).observe(this, event -> {
            handleSortEvent(event);
        });

        LiveDataBus.get().with(ShowHalfReviewsEvent.KEY, ShowHalfReviewsEvent.class).observe(this, event -> {
            this.showHalfReviews(context, event);
        });

        // Deleted comments arrive through LiveDataBus rather than EventBus, so onCommentDelete
        // carries no @Subscribe annotation.
        LiveDataBus.get().with("event_on_delete_comment", CommentIds.class).observe(this, this::onCommentDelete);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Remove then add keeps exactly one copy of scrollListener, because onPause clears all
        // listeners and a resume may follow without onViewCreated.
        if (recyclerView != null && scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
        }
        tryAutoPlay();

        // On the first resume this only marks the fragment alive; on every later resume, if
        // comment viewing was already being recorded, the tracker is marked again with true.
        if (isFragmentAlive && isStartRecordComment) {
            SeeCommentTracker.markSeeComment(true);
        } else {
            isFragmentAlive = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only posts whose first image is a video or gif-mp4 touch the player here; other posts
        // skip straight to the pause below.
        if (postDataBean != null) {
            List<ServerImageBean> imageBeans = postDataBean.images;
            if (imageBeans != null && imageBeans.size() > 0) {
                ServerImageBean bean = this.postDataBean.images.get(0);
                if (bean.imageIsVideo() || bean.imageIsGifMp4()) {
                    if (getActivity() != null && getActivity() instanceof ActivitySlideDetail) {
                        ActivitySlideDetail slideDetailActivity = (ActivitySlideDetail) getActivity();
                        PostDataBean currentPostDataBean = slideDetailActivity.getCurrentPost();
                        // When the slide activity has already moved to another post and the shared
                        // player is on a screen mode other than 0 or 1, backPress takes it out of
                        // that mode before this page is left.
                        if (currentPostDataBean != null && this.postDataBean != null && currentPostDataBean.getId() != this.postDataBean.postId) {
                            Jzvd playerState = JZVideoPlayerManager.getCurrentJzvd();
                            if (playerState != null && (playerState.currentScreen != 1 && playerState.currentScreen != 0)) {
                                Jzvd.backPress();
                            }
                        }
                    }
                    // Set for every video or gif-mp4 post, whether or not backPress ran above.
                    JZVideoPlayerManager.playingWhenLeft = true;
                }

            }

        }
        // Pauses the manager first, then completes all players if media is still playing, so
        // nothing keeps sounding from a page that is no longer in front.
        JzvdManager.pause();

        if (JZMediaManager.isPlaying()) {
            JZVideoPlayerManager.completeAll();
        }
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the next view attach the bottom bar callbacks again in handleLikeEvent.
        publisherHadListener = false;
        if (mCommentsAdapter.hasObservers()) {
            try {
                // Detaches the observer registered in initRecyclerView so a stale view does not
                // call tryAutoPlay; wrapped in try because unregistering can throw when the
                // observer is not registered.
                mCommentsAdapter.unregisterAdapterDataObserver(observer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (handler != null) {
            // Drops any pending ACTION_AUTO_SCROLL message so scrollToComment cannot run against a
            // destroyed view.
            handler.removeCallbacksAndMessages(null);
        }
        // The draft list lives on the CommentManager singleton, so clearing it here empties it for
        // every screen, not only this one.
        CommentManager.getInstance().draftComments.clear();
    }


    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                // Only the idle state is handled; dragging and settling states fall through the
                // switch.
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (layoutManager == null) {
                        return;
                    }
                    onScrollIdle();
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Runs on every scroll step: the first call attaches bottom-bar listeners once, the
            // second starts or stops the top video depending on how much of it is on screen.
            handleLikeEvent();
            handleVideoPlay();
        }
    };

    private void handleLikeEvent() {
        // Attaches the callbacks only when the post item at position 0 is visible and bound as a
        // BasePostViewHolder, because the download callback needs that exact holder; the approve
        // listener installed is an empty lambda.
        if (!publisherHadListener && recyclerView != null && postDataBean != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == 0 && publisher != null) {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                    if (holder instanceof BasePostViewHolder) {
                        commentPublisherBottom.setApproveClickListener((isApprove) -> {

                        });
                        if (holder instanceof PostViewHolderOneVideo) {
                            commentPublisherBottom.setOnDownloadFinishCallback(() -> {
                                ((PostViewHolderOneVideo) holder).handleDownCallBack();
                            });
                        }
                        publisherHadListener = true;
                    }
                }
            }
        }

    }

    private void handleVideoPlay() {
        if (layoutManager == null) {
            return;
        }
        if (recyclerView == null) {
            return;
        }
        if (mCommentsAdapter == null) {
            return;
        }

        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        // Once the post item at position 0 has scrolled fully off screen, any playing media is
        // stopped and nothing else happens.
        if (firstVisiblePosition > 0) {
            if (JZMediaManager.isPlaying()) {
                JZVideoPlayerManager.completeAll();
                return;
            }
        }

        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition);
        if (!(holder instanceof PostViewHolderOneVideo)) {
            return;
        }

        if (JZMediaManager.isPlaying()) {
            // Uses a 180dp threshold on the item's bottom edge: on a screen with density 3 that is
            // 540px, so a playing video stops when less than 540px of the item's bottom remains
            // below the list top, and a stopped one starts (without forced autoplay) once more
            // than 540px remains.
            if (holder.itemView.getBottom() < DensityUtils.dp2px(180.0F)) {
                JZVideoPlayerManager.completeAll();
            }
        } else {
            if (holder.itemView.getBottom() > DensityUtils.dp2px(180.0F)) {
                ((PostViewHolderOneVideo) holder).autoPlay(mCommentsAdapter.mPostBean, false);
            }
        }
    }

    /**
     * Registered on the adapter in initRecyclerView so that any full or range change, such as a
     * detail load binding the post, retries autoplay of the top item.
     */
    private RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            tryAutoPlay();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            tryAutoPlay();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored before any request code is examined, so data is
        // non-null in the branches below.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request codes 100 and 101 both return a media list under "MEDIA_RESULT_LIST"; the
            // preview code instead goes through BasePreviewActivity's parser and returns early on
            // an empty list.
            case 100:
            case 101:
                if (publisher != null) {
                    publisher.setResultList(data.getParcelableArrayListExtra("MEDIA_RESULT_LIST"));
                }
                break;
            case REQUEST_CODE_PREVIEW_IMAGE:
                if (publisher == null) return;
                List<ResultItem> temps = BasePreviewActivity.dispatchDataToItemList(data);
                if (temps == null || temps.isEmpty()) {
                    return;
                }
                publisher.setResultList(temps);
                break;
        }
    }

    /**
     * Returns true when the publisher was open and is reset to status 0, so the caller should not
     * go on to close the screen; false lets normal back handling continue.
     */
    public boolean onBackPressed() {
        if (publisher != null && !publisher.isInitStatus()) {
            publisher.refreshStatus(0);
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent onLoginEvent) {
        if (publisher != null) {
            // Only login type 0 refreshes the publisher, but ReviewLoginStateEvent is posted for
            // any type once the publisher exists.
            if (onLoginEvent.getType() == 0) {
                publisher.onLogin();
            }
            EventBus.getDefault().post(new ReviewLoginStateEvent(true));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replaySomeone(ReplySomeoneEvent event) {
        if (event != null && event.comment != null) {
            if (publisher != null) {
                publisher.setNeedDismissReplay(true);
                publisher.setReplyName(event.comment.nickName, event.comment.commentId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSortComment(CommentSortEvent event) {
        // EventBus delivery of the sort event: it reloads with event.sort and then stores it,
        // while handleSortEvent handles the LiveDataBus delivery of the same event type.
        if (event != null && event.postId == postId) {
            loadPostDetail(event.sort);
            sortType = event.sort;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickComment(ClickCommentEvent event) {
        if (event != null) {
            if (event.postId == postId) {
                if (publisher != null) {
                    // Opens the publisher in status 10 when a comment in this post is tapped;
                    // events for other posts are ignored.
                    publisher.refreshStatus(10);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionChange(CollectionChangedEvent event) {
        if (event != null) {
            if (event.postId == postId) {
                // Chained assignment stores 1 or 0 into the bean and the local at once;
                // postDataBean is used without a null check here.
                int favored = postDataBean.favored = event.favored ? 1 : 0;
                if (publisher != null) {
                    publisher.setOperateValue(postDataBean.isLiked, favored != 0);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentContract(CommentContractEvent event) {
        if (event == null) {
            return;
        }
        if (mCommentsAdapter != null && recyclerView != null && layoutManager != null) {
            // The constant 2 and isRefreshable() are passed straight to the adapter, which does
            // the collapse or expand on the visible rows.
            mCommentsAdapter.checkCommentContract(recyclerView, layoutManager, event, 2, isRefreshable());
        }
    }

    public void onCommentDelete(CommentIds event) {
        if (event == null) {
            return;
        }
        if (mCommentsAdapter != null && recyclerView != null) {
            // The adapter removes the comment by its id and parent id; nothing else in this
            // fragment is updated.
            mCommentsAdapter.deleteOneReviewInfoBean(event.getCommentId(), event.getParentId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentSendStateChange(CommentSendStateEvent event) {
        if (event == null) {
            return;
        }
        switch (event.state) {
            // States 0, 2 and 3 all remove the placeholder row for the draft; state 1 adds one.
            case 0:
            case 2:
            case 3:
                deleteSendingItem(event);
                break;
            case 1:
                if (!(event.draft instanceof CommentDraft)) {
                    return;
                }
                // The draft is recorded on CommentManager before the view checks below, so it is
                // kept even when the page can no longer show it.
                CommentManager.getInstance().draftComments.add((CommentDraft) event.draft);
                if (recyclerView == null || getActivity() == null || getActivity().isFinishing()) return;
                if (postDataBean == null || event.draft == null || Account.INSTANCE.getMemberInfo() == null) return;

                CommentBean sendingBean = CommentManager.getInstance().buildCommentBean(event);
                if (sendingBean == null) {
                    return;
                }
                // A positive parentCommentId means a reply: it is flagged and inserted under its
                // parent with no scrolling; a top-level comment is inserted at the list head and
                // the list scrolls back to position 0.
                if (sendingBean.parentCommentId > 0) {
                    sendingBean.isSendingSubHintComment = true;
                    mCommentsAdapter.addSendingSubReviewInfoBean(sendingBean);
                    return;
                }
                mCommentsAdapter.addOneInfoSendingBean(sendingBean);
                recyclerView.smoothScrollToPosition(0);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newComment(NewCommentEvent event) {
        if (event == null || event.comment == null) {
            return;
        }
        if (event.comment.postId != postId || mCommentsAdapter == null) {
            return;
        }
        // Only comments created on the post detail page are inserted here, so the same comment
        // posted from another page is not added twice.
        if (!"post_detail".equals(event.page)) {
            return;
        }
        if (recyclerView != null && !getActivity().isFinishing() && postDataBean != null
                && event.comment.postId == postDataBean.postId && mCommentsAdapter != null) {
            // Replies go under their parent; a top-level comment is added, the list jumps to
            // position 1 (the row just below the post at 0), and the post's comment count grows by
            // one.
            if (event.comment.parentCommentId != 0) {
                mCommentsAdapter.addOneSubReviewInfoBean(event.comment);
            } else {
                mCommentsAdapter.addOneInfoBean(event.comment);
                recyclerView.scrollToPosition(1);
                postDataBean.commentCount++;
            }
        }
        if (getContext() == null) {
            return;
        }
        // Runs after any insert, or even when the insert was skipped because views were gone, as
        // long as a context is still present.
        NotificationPermissionDialog.getInstance().showCommentPermissionDialog(getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadPostDetail(LoadPostDetailEvent event) {
        if (event != null) {
            if (event.postId == postId) {
                if (refreshLayout != null) {
                    // Re-enables pull-to-refresh and load-more, which the failure paths may have
                    // turned off, then reloads with the current sort.
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.setEnableRefresh(true);
                }
                loadPostDetail(sortType);
            }
        }
    }

    private void onScrollIdle() {
        // Records, once, when the list first settles away from the post item; the timestamp is
        // static, so it is shared by every instance and is only set while still 0.
        if (layoutManager.findFirstVisibleItemPosition() != 0) {
            if (postDetailReviewStart == 0) {
                postDetailReviewStart = System.currentTimeMillis();
            }
        }
    }

    /**
     * Static counters shared across all instances; checkReviewCount is reset to 0 whenever a view
     * is initialised.
     */
    public static int checkReviewCount;
    public static long postDetailReviewStart;

    private void initFragmentView() {
        // initRecyclerView must run first: it reads "from" and creates mCommentsAdapter, both of
        // which initBasicValue depends on. The publisher is added as an observer of the view
        // lifecycle, not the fragment lifecycle.
        initRecyclerView();
        initRefreshLayout();
        initCommentPublishView();
        initFunctionView();

        initBasicValue();
        getViewLifecycleOwner().getLifecycle().addObserver(publisher);
    }

    private void initBasicValue() {
        // The ViewModel is scoped to this fragment, so each page in the slide activity gets its
        // own.
        detailViewModel = ViewModelProviders.of(this).get(PostDetailViewModel.class);
        topHasVideo = false;
        checkReviewCount = 0;

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        postDataBean = (PostDataBean) bundle.getSerializable(KEY_POST_DATA_BEAN);
        postId = bundle.getLong(KEY_POST_ID);

        // Push, "from_search_hot" and chat entries count as one group; for them needScrollComment
        // is forced false below and failed loads do not fill the list with the cached bean.
        isFromPushOrSearchHot = FROM_PUSH.equals(from) || "from_search_hot".equals(from) || FROM_CHAT.equals(from);
        isFromNotify = "notify".equals(from);
        if(postDataBean != null){
            commentPublisherBottom.setPostData(postDataBean,getCurrentPage());
        }

        fromNotifyNeedScroll = bundle.getBoolean(KEY_POST_NEED_SCROLL, false);
        if (isFromPushOrSearchHot) {
            needScrollComment = false;
        } else {
            needScrollComment = bundle.getBoolean(KEY_POST_NEED_SCROLL_POS_FIRST_COMMENT, false);
        }
        if (postDataBean != null) {
            if (FROM_VALUE.equals(from)) {
                postDataBean.favored = 1;
            }
        }

        // Shows the passed-in post at once unless a scroll to comments is pending. Example: a
        // notification entry with fromNotifyNeedScroll false adds the post now; a normal entry
        // with needScrollComment true adds nothing, so showSkeleton finds an empty adapter and
        // shows the skeleton.
        if ((isFromNotify && !fromNotifyNeedScroll) || (!isFromNotify && !needScrollComment)) {
            if (postDataBean != null && mCommentsAdapter != null) {
                mCommentsAdapter.addPostInfoBean(postDataBean);
            }
        }
        commentPublisherBottom.setReferFrom(from);
    }

    private void initCommentPublishView() {
        // Publisher and bottom bar are set as each other's listeners so state changes on one are
        // reflected on the other.
        publisher.bindFromPage(1);
        publisher.setPublisherListener(commentPublisherBottom);
        commentPublisherBottom.setCommentBottomListener(publisher);

        publisher.setOnPublisherClickListener(new PublishCallback() {
            @Override
            public void onPublish(List<ResultItem> resultItems, AudioBean audioBean, String text, long commentId, List<Map> mentionBeans) {
                // Without a logged-in account the login flow is requested with REQUEST_CODE_LOGIN
                // and nothing is saved.
                if (!LorvaTix.requireLoginFor(getActivity(), "post_detail", 4, REQUEST_CODE_LOGIN)) {
                    return;
                }

                if (detailViewModel == null) {
                    return;
                }

                JzvdManager.pause();
                long ts = System.currentTimeMillis() / 1000;

                // Selected images or videos take precedence; the audio clip is converted only when
                // no result items were picked, and plain text keeps the list null.
                List<LocalMedia> localMediaList = null;
                if (resultItems != null && !resultItems.isEmpty()) {
                    localMediaList = MediaConverter.toLocalMedia(resultItems);
                } else if (audioBean != null) {
                    localMediaList = MediaConverter.audioToLocalMedia(audioBean);
                }

                boolean result;
                // commentId 0 means a comment on the post itself, so the post id is sent and the
                // comment id slot is -1; any other value is a reply, so the post id slot becomes
                // -1 and the comment id is sent.
                if (commentId == 0) {
                    result = DraftManager.getInstance().addPostDraft(
                            "post_detail",
                            from,
                            text,
                            -1,
                            null,
                            postId,
                            -1,
                            localMediaList,
                            mentionBeans
                    );
                } else {
                    result = DraftManager.getInstance().addPostDraft(
                            "post_detail",
                            from,
                            text,
                            -1,
                            null,
                            -1,
                            commentId,
                            localMediaList,
                            mentionBeans
                    );
                }

                // Only a successfully queued draft clears the publisher; on failure the typed text
                // and media stay for another try.
                if (result) {
                    publisher.clearContent();
                    if (getContext() == null) {
                        return;
                    }
                }
            }

            @Override
            public void onMediaListChanged(List<ResultItem> resultItems, long postId) {

            }

            @Override
            public void onClear() {

            }

            @Override
            public void onMediaLimitChanged(int state) {

            }

            @Override
            public void onMediaRemoved(ResultItem item) {

            }

            @Override
            public void onProgressUpdate(int focusStatus, int userId) {
                // Needs login before opening the friend page; the request code used here is
                // ACTION_LOGIN.
                if (!LorvaTix.requireLoginFor(PostDetailFragment.this.getActivity(), "post_detail", 4, ACTION_LOGIN)) {
                    return;
                }
                DiscoverFriendActivity.open(getActivity(), userId, focusStatus);
            }

            @Override
            public void setSubmitEnabled(boolean focus) {

            }
        });
        publisher.setReplyType(0);
        publisher.setPublisherClickViewTransparent();
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initRecyclerView() {
        // "from" is read here because the adapter constructor below needs it; initFunctionView
        // reads it again later.
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getString(KEY_POST_FROM);
        }

        layoutManager = new LinearLayoutManager(getContext());
        mCommentsAdapter = new CommentsOfPostAdapter((AppCompatActivity) getActivity(), true, from);

        // Item animations are off so inserts and in-place updates of comment rows do not animate.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mCommentsAdapter);
        try {
            mCommentsAdapter.registerAdapterDataObserver(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Lets the pool keep up to 12 recycled holders of view type 2001.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(2001, 12);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setOnTouchListener(this::onRecyclerTouch);
    }

    private void initRefreshLayout() {

        refreshLayout.setEnableLoadMore(false);
        // Load-more stays off until the first detail response reports more pages.
        refreshLayout.setEnableFooterFollowWhenNoMoreData(false);//完成加载是否继续跟随内容滚动
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadPostDetail(sortType);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                appendReviewList();
            }
        });
        // Caps footer drag to 1x its height; with auto load-more on, reaching the end calls
        // appendReviewList.
        refreshLayout.setFooterMaxDragRate(1f);
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setEnableAutoLoadMore(true);

        emptyView.setEmptyDesc(StringResources.getString(R.string.slidedetailadapter_1001), R.mipmap.image_no_data);
    }

    private void appendReviewList() {
        if (detailViewModel == null) {
            return;
        }
        // Requests the page held in reviewPage. Example: after a detail load reviewPage is 1, the
        // first append asks for page 1 and moves it to 2, the next asks for 2, and so on until a
        // page comes back empty or without more.
        detailViewModel.appendCommentList(postId, reviewPage, new PostDetailViewModel.PostDetailCallback() {
            @Override
            public void onLoaded(PostDataBean bean, List<CommentBean> commentBeans, boolean hasMore,PostDetailJson json) {
                if (isDestroyed()) {
                    return;
                }
                if (mCommentsAdapter != null) {
                    // Comments are appended even if refreshLayout is already gone; the page
                    // counter still only advances when refreshLayout exists.
                    mCommentsAdapter.addInfoBeanList(commentBeans, false);
                }

                if (refreshLayout == null) {
                    return;
                }
                // An empty page or hasMore false ends paging: load-more is switched off and a
                // no-more row is added to the list.
                if (commentBeans.isEmpty() || !hasMore) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                    mCommentsAdapter.addNoMoreDataToList();
                } else {
                    refreshLayout.finishLoadMore();
                }
                reviewPage++;
            }

            @Override
            public void loadFailure(Throwable error) {
                if (isDestroyed()) {
                    return;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                // Only client errors show a message; other failures just end the load-more spinner
                // and leave reviewPage unchanged so the same page is retried.
                if (error instanceof ClientErrorException) {
                    ToastUtils.showError(((ClientErrorException) error).errMessage());
                }
            }
        });
    }


    private void initFunctionView() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        from = bundle.getString(KEY_POST_FROM);
        imageToolBar.setVisibility(View.VISIBLE);
        // Binds the toolbar to the current postDataBean; the detail callbacks call this again
        // after each load so the toolbar follows the fresh bean.
        imageToolBar.bind(postDataBean, "postdetail", from);
        imageToolBar.setOnMoreClickListener((v) -> {
            PostOperator.getOperator().showShareDialog(getActivity(), postDataBean, "postdetail", "share_detail", null, true, imageToolBar);
        });
        if (publisher != null) {
            if (postDataBean != null) {
                // Syncs the like and collect buttons with the bean, treating favored == 1 as
                // collected.
                publisher.setOperateValue(postDataBean.isLiked, postDataBean.favored == 1);
            }
        }
    }

    public SpannableString getEmptyInfoSpannableString() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                FeedbackActivity.open(getContext(), WebRequest.createRequest(StringResources.getString(R.string.my_rules_web_title), ApiUrls.resolveWalletUrl("https://$$/active/communityRules")));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ColorUtils.getColor(R.color.CO_T4));
                ds.setUnderlineText(false);
            }
        };

        String emptyHint = StringResources.getString(R.string.post_detail_empty_hint);
        String emptyClickHint = StringResources.getString(R.string.post_detail_empty_hint_click);

        // The click span starts at the first occurrence of the click text. Example: hint "abc" and
        // click text "xy" give "abc xy"; indexOf is 4, so characters 4 to 6 are clickable, 0 to 4
        // (including the space) get the CO_T5 colour, and the whole string is 12sp. If the click
        // text also occurs inside the hint, the span starts at that earlier place.
        String combineString = emptyHint + " " + emptyClickHint;
        SpannableString spannableString = new SpannableString(combineString);
        spannableString.setSpan(clickableSpan, combineString.indexOf(emptyClickHint), combineString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.CO_T5)), 0, combineString.indexOf(emptyClickHint), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(12.0F)), 0, combineString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }


    private void showDeleteConfirm(View swapView) {
        LoginBackPressDialog.LoginBackPressBuilder builder = new LoginBackPressDialog.LoginBackPressBuilder(getContext(), null, StringResources.getString(R.string.sure_delete_my_post));
        // The confirm button passes its own clicked view to deletePost; cancel closes the dialog
        // with no action.
        builder.setConfirm(StringResources.getString(R.string.post_delete), (v) -> {
            deletePost(v);
        });
        builder.setCancel(StringResources.getString(R.string.post_delete_cancel), (v) -> {

        });
        builder.show();
    }

    private void deletePost(View swapView) {
        // The request runs on the IO scheduler and both outcomes are delivered on the main thread,
        // where they finish the activity.
        operateApi.deletePost(postId, 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((res) -> {
            onDeleteSuccess(res);
        }, (Throwable e1) -> {
            onDeleteFailure(e1);
        });
    }

    private void deleteSendingItem(CommentSendStateEvent event) {
        if (recyclerView == null) return;
        if (getActivity() == null || getActivity().isFinishing()) return;

        if (postDataBean == null) return;

        // Placeholder rows are looked up by draft id in CommentManager; a negative parent id is
        // treated as 0, so the adapter takes the row as top-level.
        CommentBean addCommentBean = CommentManager.getInstance().commentBeansById.get(event.draftId);
        if (addCommentBean != null) {
            mCommentsAdapter.deleteOneReviewInfoBean(addCommentBean.commentId, addCommentBean.parentCommentId < 0 ? 0 : addCommentBean.parentCommentId);
        }
    }

    private void onDeleteSuccess(EmptyJson emptyJson) {
        // Other pages learn of the deletion through PostDeletedEvent; this fragment's own
        // onPostDelete also reacts to it.
        EventBus.getDefault().post(new PostDeletedEvent(postId));
        ToastUtils.show(StringResources.getString(R.string.postoperator_1007));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    private void onDeleteFailure(Throwable e) {
        // The screen closes even when deletion fails, after the error is reported.
        ClientErrorReporter.INSTANCE.handle(e);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnVideoParserFailed(VideoParseFailedEvent event) {
        if (mCommentsAdapter != null) {
            // Passes whether this page is currently RESUMED so the manager knows if the parse
            // failure affects a visible player.
            H265ConfigManager.Companion.getInstance().handleParseFailed(mCommentsAdapter, getLifecycle().getCurrentState() == Lifecycle.State.RESUMED, mCommentsAdapter.mPostBean);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectImages(MediaList event) {
        if (event == null) {
            return;
        }

        // Only media lists of type 1 are meant for this publisher; other types are ignored.
        if (event.type != 1) {
            return;
        }
        if (publisher == null) {
            return;
        }
        if (event == null || CollectionUtils.isEmpty(event.getItems())) return;
        publisher.setResultList(event.getItems(), event.isLinked(), event.isVideo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostDelete(PostDeletedEvent event) {
        if (event != null && event.value == postId && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Shared by initData, refresh, sorting and onLoadPostDetail; the id comes from the loaded bean
     * when present, otherwise from the argument id.
     */
    private void loadPostDetail(String sortType) {
        if (detailViewModel == null) {
            return;
        }

        detailViewModel.loadPostDetail(postDataBean == null ? postId : postDataBean.postId, from, sortType, new PostDetailViewModel.PostDetailCallback() {
            @Override
            public void onLoaded(PostDataBean bean, List<CommentBean> jsonDataBeans, boolean hasMore,PostDetailJson json) {
                if (isDestroyed()) {
                    return;
                }
                hiddenSkeleton();//隐藏动画
                // Marks the fresh bean as not from push before the bottom bar binds to it.
                if (bean != null) {
                    bean.isFromPush = false;
                    commentPublisherBottom.setPostData(bean,getCurrentPage());
                }
                if (FROM_VALUE.equals(from)) {
                    bean.favored = 1;
                }
                if (mCommentsAdapter != null) {
                    // The adapter learns the no-more state before the list is replaced, so it can
                    // lay out the footer correctly.
                    mCommentsAdapter.setmIsNoMore(!hasMore);
                    mCommentsAdapter.addInfoBeanList(bean, jsonDataBeans, true);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();

                    // hasMore true turns load-more on; false turns it off and adds a no-more row.
                    // An empty comment list then turns load-more off even when hasMore was true.
                    if (hasMore) {
                        refreshLayout.setEnableLoadMore(true);
                        mCommentsAdapter.hasDataCheckHasEmpty();
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                        mCommentsAdapter.addNoMoreDataToList();
                    }
                    if (jsonDataBeans == null || jsonDataBeans.isEmpty()) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        // With comments present and a jump pending, comment viewing starts being
                        // recorded now, since the user is taken to the comments without scrolling.
                        if (needScrollComment) {
                            SeeCommentTracker.markSeeComment();
                            isStartRecordComment = true;
                        }
                    }
                }
                // The fresh bean replaces the argument copy for every later handler, and the slide
                // activity is given it too when the context is that activity.
                postDataBean = bean;
                Context context = getContext();
                if (context instanceof ActivitySlideDetail) {
                    ((ActivitySlideDetail) context).refreshPostData(bean);
                }
                // Jumps once, only for the post types accepted by isNeedScrollPostType, so the
                // first comment sits at the top with offset 0; clearing the flag stops later
                // refreshes from jumping again.
                if (layoutManager != null && needScrollComment && bean != null && isNeedScrollPostType(bean.getPostType())) {
                    layoutManager.scrollToPositionWithOffset(1, 0);
                    needScrollComment = false;
                }

                if (emptyView != null) {
                    emptyView.hide();
                }
                initFunctionView();

                // The same counts go out on EventBus and on the "event_sync_post_data" LiveDataBus
                // channel; the last two fields are always 0 here.
                EventBus.getDefault().post(new PostSyncEvent(bean.postId, bean.upCount, bean.downCount, bean.isLiked, bean.commentCount, bean.shareCount,0,0));
                LiveDataBus.get().channel("event_sync_post_data").setValue(new PostSyncEvent(bean.postId, bean.upCount, bean.downCount, bean.isLiked, bean.commentCount, bean.shareCount,0,0));
                // A new detail load replaces the comment list, so paging restarts at page 1.
                reviewPage = 1;

                if (!TextUtils.isEmpty(from) && from.equals(FROM_PUSH)) {
                    tryAutoPlay();
                }
            }


            @Override
            public void loadFailure(Throwable error) {
                if (isDestroyed()) {
                    return;
                }
                hiddenSkeleton();//隐藏骨架动画
                // On failure with an empty list, the argument bean is still shown so the user sees
                // the post without comments; push, search-hot and chat entries skip this.
                if (!isFromPushOrSearchHot && postDataBean != null && mCommentsAdapter != null && mCommentsAdapter.getItemCount() == 0) {
                    mCommentsAdapter.addInfoBeanList(postDataBean, null, true);
                }
                //加载错误时候吐司带回的错误信息
                if (error instanceof ClientErrorException && isRefreshable()) {
                    ToastUtils.showError(((ClientErrorException) error).errMessage());
                }

                // After a failed load paging is closed: load-more off, no-more data set, refresh
                // spinner ended.
                if (refreshLayout != null) {
                    refreshLayout.setEnableLoadMore(false);//禁止加载更多
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishRefresh();
                }

                if (layoutManager != null && needScrollComment && postDataBean != null && isNeedScrollPostType(postDataBean.getPostType())) {
                    layoutManager.scrollToPositionWithOffset(1, 0);
                    needScrollComment = false;
                }

                // The empty view appears only when there is no post to show at all.
                if (emptyView != null) {
                    if (postDataBean == null) {
                        emptyView.show();
                    } else {
                        emptyView.hide();
                    }
                }
                // A deleted post hides the list and publisher, stops any player and shows the
                // deleted message in the empty view.
                if (error != null && error instanceof ClientErrorException && ((ClientErrorException) error).errCode() == ERROR_CODE_POST_DELETE && isRefreshable()) {
                    JZVideoPlayerManager.completeAll();
                    refreshLayout.setVisibility(View.GONE);
                    publisher.setVisibility(View.GONE);
                    emptyView.setEmptyDesc(StringResources.getString(R.string.post_deleted), R.mipmap.image_no_data);
                    emptyView.show();
                }
                if (error != null && error instanceof ClientErrorException) {
                    // Both invisible codes hide the content and show the rules link; only
                    // ERROR_CODE_POST_INVISIBLE_ME also enables delete-my-post in the toolbar.
                    if ((((ClientErrorException) error).errCode() == ERROR_CODE_POST_INVISIBLE_ME || ((ClientErrorException) error).errCode() == ERROR_CODE_POST_INVISIBLE_OTHERS) && isRefreshable()) {
                        JZVideoPlayerManager.completeAll();
                        refreshLayout.setVisibility(View.GONE);
                        publisher.setVisibility(View.GONE);
                        if (((ClientErrorException) error).errCode() == ERROR_CODE_POST_INVISIBLE_ME) {
                            showDeleteMyPost();
                        }
                        emptyView.setEmptyDescSpannable(getEmptyInfoSpannableString(), R.mipmap.image_no_data);
                        emptyView.showEmptyWithLink();
                    }
                }
            }
        });

        // Set as soon as the request is sent, before any callback has run.
        isHot = true;
    }

    public void setDeleteMyPostClickListener() {
        // The toolbar's delete action opens the confirmation dialog, which in turn calls
        // deletePost.
        imageToolBar.setDeleteMyPostClickListener(this::showDeleteConfirm);
    }

    public void showDeleteMyPost() {
        imageToolBar.showDeletePostMode();
        setDeleteMyPostClickListener();
    }

    public void showSkeleton() {
        // A list that already has the post item needs no placeholder; otherwise the refresh header
        // height drops to 0 and, only when a comment jump is pending, the skeleton appears.
        // hiddenSkeleton restores the header.
        if (mCommentsAdapter.getItemCount() > 0) {
            return;
        }
        refreshLayout.setHeaderHeight(0f);
        if (needScrollComment) {
            SkeletonHelper.show(getActivity());
        }
    }

    /**
     * Notification variant of loadPostDetail: the request also carries the main and sub comment
     * ids. Unlike loadPostDetail, it does not hand the bean to the slide activity, and on no-more
     * it also finishes load-more with no more data.
     */
    private void loadPostDetailFromNotify(String sortType, long postId, long mainCommentId, long subCommentId) {
        if (detailViewModel == null) {
            return;
        }

        detailViewModel.loadPostDetailFromNotify(postDataBean == null ? this.postId : postDataBean.postId, from, sortType, mainCommentId, subCommentId, new PostDetailViewModel.PostDetailCallback() {
            @Override
            public void onLoaded(PostDataBean bean, List<CommentBean> commentBeans, boolean hasMore,PostDetailJson json) {
                if (isDestroyed()) {
                    return;
                }
                hiddenSkeleton();//隐藏动画
                // commentPublisherBottom is null-checked here, unlike in loadPostDetail.
                if (bean != null && commentPublisherBottom != null) {
                    bean.isFromPush = false;
                    commentPublisherBottom.setPostData(bean,getCurrentPage());
                }
                if (FROM_VALUE.equals(from)) {
                    bean.favored = 1;
                }

                if (mCommentsAdapter != null) {
                    mCommentsAdapter.setmIsNoMore(!hasMore);
                    mCommentsAdapter.addInfoBeanList(bean, commentBeans, true);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    if (hasMore) {
                        refreshLayout.setEnableLoadMore(true);
                        mCommentsAdapter.hasDataCheckHasEmpty();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.setEnableLoadMore(false);
                        mCommentsAdapter.addNoMoreDataToList();
                    }
                    if (commentBeans == null || commentBeans.isEmpty()) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        if (needScrollComment) {
                            SeeCommentTracker.markSeeComment();
                            isStartRecordComment = true;
                        }
                    }

                }
                postDataBean = bean;

                if (layoutManager != null && needScrollComment && postDataBean != null && isNeedScrollPostType(postDataBean.getPostType())) {
                    layoutManager.scrollToPositionWithOffset(1, 0);
                    needScrollComment = false;
                }

                if (emptyView != null) {
                    emptyView.hide();
                }
                initFunctionView();
                EventBus.getDefault().post(new PostSyncEvent(bean.postId, bean.upCount, bean.downCount, bean.isLiked, bean.commentCount, bean.shareCount,0,0));
                LiveDataBus.get().channel("event_sync_post_data").setValue(new PostSyncEvent(bean.postId, bean.upCount, bean.downCount, bean.isLiked, bean.commentCount, bean.shareCount,0,0));
                reviewPage = 1;

                if (!TextUtils.isEmpty(from) && from.equals(FROM_PUSH)) {
                    tryAutoPlay();
                }
            }

            @Override
            public void loadFailure(Throwable error) {
                if (isDestroyed()) {
                    return;
                }
                hiddenSkeleton();//隐藏骨架动画
                //加载失败 自己填充评论的数据
                if (!isFromPushOrSearchHot && postDataBean != null && mCommentsAdapter != null && mCommentsAdapter.getItemCount() == 0) {
                    mCommentsAdapter.addInfoBeanList(postDataBean, null, true);
                }

                //加载错误时候吐司带回的错误信息
                if (error instanceof ClientErrorException && isRefreshable()) {
                    ToastUtils.showError(((ClientErrorException) error).errMessage());
                }

                if (refreshLayout != null) {
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishRefresh();
                }

                if (layoutManager != null && needScrollComment && postDataBean != null && isNeedScrollPostType(postDataBean.getPostType())) {
                    layoutManager.scrollToPositionWithOffset(1, 0);
                    needScrollComment = false;
                }
                if (emptyView != null) {
                    if (postDataBean == null) {
                        emptyView.show();
                    } else {
                        emptyView.hide();
                    }
                }
                if (error != null && error instanceof ClientErrorException && ((ClientErrorException) error).errCode() == ERROR_CODE_POST_DELETE && isRefreshable()) {
                    JZVideoPlayerManager.completeAll();
                    refreshLayout.setVisibility(View.GONE);
                    publisher.setVisibility(View.GONE);
                    emptyView.setEmptyDesc(StringResources.getString(R.string.post_deleted), R.mipmap.image_no_data);
                    emptyView.show();
                }
                if (error != null && error instanceof ClientErrorException) {
                    if ((((ClientErrorException) error).errCode() == ERROR_CODE_POST_INVISIBLE_ME || ((ClientErrorException) error).errCode() == ERROR_CODE_POST_INVISIBLE_OTHERS) && isRefreshable()) {
                        JZVideoPlayerManager.completeAll();
                        refreshLayout.setVisibility(View.GONE);
                        publisher.setVisibility(View.GONE);
                        if (((ClientErrorException) error).errCode() == ERROR_CODE_POST_INVISIBLE_ME) {
                            showDeleteMyPost();
                        }
                        emptyView.setEmptyDescSpannable(getEmptyInfoSpannableString(), R.mipmap.image_no_data);
                        emptyView.showEmptyWithLink();
                    }
                }
            }
        });
        isHot = true;
    }


    private void loadNotifyPostValue(String sortType, CommentBean bean, long mainCommentId, long subCommentId) {
        // Runs only when the adapter exists and there is either a bean or a ViewModel. A passed
        // comment bean overrides the argument ids: a bean with commentId 55 and parentCommentId 7
        // gives mId 55 and subId 7.
        if (mCommentsAdapter != null && (postDataBean != null || detailViewModel != null)) {
            long pId = postDataBean == null ? postId : postDataBean.postId;
            long mId = bean == null ? mainCommentId : bean.commentId;
            long subId = bean == null ? subCommentId : bean.parentCommentId;
            loadPostDetailFromNotify(sortType, pId, mId, subId);
        }
    }

    public void initData() {
        Bundle bundle = getArguments();
        // The try block also absorbs a missing Bundle, which fails on getBoolean; in that case no
        // request is started and the skeleton state remains.
        try {
            boolean fromNotify = bundle.getBoolean(KEY_FROM_NOTIFY);
            if (fromNotify) {
                CommentBean commentBean = (CommentBean) bundle.getSerializable(KEY_COMMENT_DATA);
                long mainCommentId = bundle.getLong(KEY_COMMENT_ID);
                long subCommentId = bundle.getLong(KEY_PARENT_COMMENT_ID);
                loadNotifyPostValue(sortType, commentBean, mainCommentId, subCommentId);
            } else {
                loadPostDetail(sortType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNotifyChanged(NotifyChangedEvent event) {
        if (event == null) {
            return;
        }
        if (recyclerView == null) {
            return;
        }
        if (mCommentsAdapter != null) {
            // The adapter updates, and optionally scrolls to, the changed comment using the shared
            // layout manager.
            mCommentsAdapter.updateCurrentDatas(recyclerView, event.needUpdate, event.needScroll, event.comment, layoutManager);
        }
    }

    private boolean onRecyclerTouch(View view, MotionEvent event) {
        // Only move events count; returning false in every case leaves normal scrolling untouched.
        if (event.getAction() != MotionEvent.ACTION_MOVE) {
            return false;
        }
        // While a comment jump is still pending, recording is left to the load callbacks;
        // otherwise the first drag on a list with any comments marks comment viewing.
        if (needScrollComment) {
            return false;
        }
        if (mCommentsAdapter == null || mCommentsAdapter.getItemCount() <= 1) {
            return false;
        }

        SeeCommentTracker.markSeeComment();
        isStartRecordComment = true;

        return false;
    }

    public void hiddenSkeleton() {
        if (refreshLayout != null) {
            // Undoes showSkeleton, which set the header height to 0, so pull-to-refresh shows its
            // full 80-unit header again.
            refreshLayout.setHeaderHeight(80);
        }

        SkeletonHelper.hide(getActivity());
    }

    // post types whose detail page scrolls to the comment list
    private boolean isNeedScrollPostType(int type) {
        // Returns true for types 2, 11, 12, 13 and 14 and false for every other type.
        if (type == 11) {
            return true;
        } else if (type == 2 || type == 12 || type == 13 || type == 14) {
            return true;
        } else {
            return false;
        }
    }

    private void handlePlayerState(ResumeEvent event) {
        // Ignored unless this page is the resumed one, so only the visible page in the slide
        // activity replays its lifecycle.
        if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED || event == null) {
            return;
        }
        // State 1 reruns onResume (listener re-attach and autoplay), state 2 reruns onPause
        // (player pause and listener removal); other states do nothing.
        if (event.state == 1) {
            onResume();
        } else if (event.state == 2) {
            onPause();
        }
    }

    private void handleSortEvent(CommentSortEvent event) {
        if (event != null && event.postId == postId) {
            // Stores the sort before loading so later refreshes use it, the LiveDataBus
            // counterpart of onSortComment.
            loadPostDetail(sortType = event.sort);
        }
    }

    private void showHalfReviews(Context context, ShowHalfReviewsEvent event) {
        if (event == null || event.comment == null) {
            return;
        }
        if (!(context instanceof AppCompatActivity)) {
            return;
        }
        // location[0] is reused to hold the toolbar's bottom on screen: screen y plus measured
        // height. Example: y 72 and height 144 give 216, where the half-screen dialog is placed;
        // with no toolbar it stays 0.
        int[] location = new int[2];
        Arrays.fill(location, 0);
        if (imageToolBar != null) {
            imageToolBar.getLocationOnScreen(location);
            location[0] = imageToolBar.getMeasuredHeight() + location[1];
        }
        HalfReviewsFragmentDialog.Companion.launch((AppCompatActivity) context, event.comment, "postdetail", location[0], false);
    }


    // 处理关注
    private void handleFollowStatusChanged(MemberFollowStatusEvent event) {

        if (event == null || postDataBean == null) {
            return;
        }

        if (postDataBean.member == null) {
            return;
        }

        // Only a change for the post's author updates the toolbar follow button; follows of other
        // members are ignored.
        if (event.memberId != postDataBean.member.id) {
            return;
        }

        postDataBean.member.followStatus = event.followStatus;
        if (imageToolBar != null) {
            imageToolBar.updateFollowButton(postDataBean.member);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ACTION_AUTO_SCROLL:
                    scrollToComment();
                    break;
            }
        }
    };

    private void scrollToComment() {
        try {
            if (recyclerView != null && layoutManager != null) {
                int firstItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Acts only when position 1 is the first fully visible row, so child 0 is a partly
                // shown row; if that row is a main comment, the list scrolls by its bottom minus
                // the list's bottom. Example: item bottom 300 and list bottom 1800 give
                // scrollBy(0, -1500).
                if (firstItem == 1) {
                    View view = recyclerView.getChildAt(0);
                    if (view != null) {
                        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                        if (viewHolder != null && viewHolder instanceof MainCommentsHolder) {
                            View itemView = ((MainCommentsHolder) recyclerView.getChildViewHolder(view)).itemView;
                            if (itemView != null) {
                                int bottom = itemView.getBottom();//item底部相对Parent顶部的距离
                                int offset = bottom - recyclerView.getBottom();//item底部相对ParentBottom的距离
                                recyclerView.scrollBy(0, offset);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * A video post resumes with autoplay forced on when the shared player is in state 5, or in
     * state 0 on this same video. Otherwise, only a single-video holder starts, using the
     * autoplay setting, and only when the player is not already on this video. Gif and gif-mp4
     * posts always autoplay. Any throwable, such as get(0) on an empty image list, is caught and
     * logged.
     */
    private void autoPlayFirstPost() {
        try {
            if (recyclerView == null) return;
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
            if (postDataBean != null && postDataBean.isVideoPost() && holder != null) {
                ServerImageBean videoImage = postDataBean.images.get(0);
                long videoId = videoImage.id;
                Jzvd playerState = JZVideoPlayerManager.getCurrentJzvd();

                if (playerState != null && (playerState.currentState == 5 || (playerState.currentState == 0 && playerState.videoId == videoId))) {
                    if (holder instanceof BasePostViewHolder) {
                        JZMediaManager.setUserStarted(true);
                        ((BasePostViewHolder) holder).autoPlay(postDataBean, true);
                    }
                } else {
                    if (null != holder) {
                        if (JZMediaManager.isPlaying()) {
                            JZMediaManager.setUserStarted(true);
                        } else {
                            if (holder instanceof PostViewHolderOneVideo) {
                                boolean autoPlay = MobileNetPlayConfig.getInstance().shouldAutoPlay();

                                if (playerState == null || playerState.videoId != videoId) {
                                    JZMediaManager.setUserStarted(true);
                                    ((BasePostViewHolder) holder).autoPlay(postDataBean, autoPlay);
                                }
                            }
                        }
                    }
                }

            } else if (postDataBean != null && postDataBean.images != null && postDataBean.images.size() > 0) {

                ServerImageBean gifImage = postDataBean.images.get(0);
                if (gifImage.imageIsGif() || gifImage.imageIsGifMp4()) {
                    if (null != holder && holder instanceof BasePostViewHolder) {
                        ((BasePostViewHolder) holder).autoPlay(postDataBean, true);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    private void tryAutoPlay() {
        if (recyclerView != null && layoutManager != null) {
            // Posting defers the work until after the pending layout pass, so the holder at
            // position 0 can be found.
            recyclerView.post(() -> {
                autoPlayFirstPost();
            });
        }
    }

    /**
     * Page tag handed to the bottom bar with each post binding, and required by PostPageProvider.
     */
    public String getCurrentPage() {
        return "postdetail";
    }

}
