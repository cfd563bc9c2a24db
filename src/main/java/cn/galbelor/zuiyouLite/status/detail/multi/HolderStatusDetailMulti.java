/*
 * Shows one post's images as a horizontal paged list in a status detail page, with a top bar, an
 * operate bar, a caption and an "index/total" counter. bindItem fills every view from a post, and
 * onSelectHolder runs when this page becomes the selected one. When a swipe settles, the scroll
 * listener updates currentIndex, which drives the counter, the download state and the swipe flag
 * posted on LiveDataBus. download() requests the image at currentIndex and remembers its mediaId,
 * and the download callbacks only act on results for that id while that image is still shown.
 * Static flags in StatusDetailState are read here, and selectPending is cleared here.
 */
package cn.galbelor.zuiyouLite.status.detail.multi;


import livebus.LiveDataBus;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.autoscroll.AutoScroller;
import sg.selsavik.R;
import app.player3.VideoPlayer;
import app.postview.PostActions;
import transfer.MediaDownloadUtil;
import app.transfer.MediaDownloadListener;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.status.detail.StatusDetailActions;
import cn.galbelor.zuiyouLite.status.detail.StatusDetailState;
import cn.galbelor.zuiyouLite.status.event.EventOnDragEnd;
import cn.galbelor.zuiyouLite.status.event.EventOnFinishStatusDetail;
import cn.galbelor.zuiyouLite.status.event.EventOnLoadFirstHolder;
import cn.galbelor.zuiyouLite.status.event.EventOnStartDragOut;
import cn.galbelor.zuiyouLite.status.widget.StatusDetailAnimLayout;
import cn.galbelor.zuiyouLite.status.widget.StatusDetailOperateView;
import cn.galbelor.zuiyouLite.status.widget.StatusDetailTopBar;

import java.util.List;

import mediastate.PostInfo;
import mediastate.VisibleFlag;
import util.DensityUtils;

public class HolderStatusDetailMulti extends RecyclerView.ViewHolder
    implements PostActions, MediaDownloadListener {

    public static final int LAYOUT = R.layout.layout_status_detail_holder_multi;

    private PostDataBean postData;
    /**
     * Position of the image last settled on; reset to 0 on bind and read by download() and
     * shownMediaId().
     */
    private int currentIndex;
    /**
     * Id of the last requested download, 0 until download() first runs; callbacks and the share
     * report use it.
     */
    private long mediaId;
    /**
     * Copy of StatusDetailState.selectPending taken on select, used to tag share reports and the
     * download event source.
     */
    private boolean firstLoad;
    private StatusMultiImageAdapter adapter;

    /**
     * Kept so that a call to animationFinish while the fade runs can be ignored.
     */
    private AnimatorSet finishAnim;

    private StatusDetailAnimLayout animLayout;
    private RecyclerView recyclerView;
    private View shadowTop;
    private View shadowBottom;
    private StatusDetailTopBar topBar;
    private TextView countView;
    private StatusDetailOperateView operateView;
    private TextView contentView;

    public HolderStatusDetailMulti(@NonNull View view) {
        super(view);
        animLayout = view.findViewById(R.id.detail_multi_drag);
        recyclerView = view.findViewById(R.id.detail_multi_recycle);
        shadowTop = view.findViewById(R.id.detail_multi_shadow_top);
        shadowBottom = view.findViewById(R.id.detail_multi_shadow_bottom);
        topBar = view.findViewById(R.id.detail_multi_top_bar);
        countView = view.findViewById(R.id.detail_multi_count);
        operateView = view.findViewById(R.id.detail_multi_operate_view);
        contentView = view.findViewById(R.id.detail_multi_content);

        // Created once here so the scroll listener, bind and download code all share the same
        // list.
        adapter = new StatusMultiImageAdapter();

        LinearLayoutManager layoutManager =
            new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setAnimation(null);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only once scrolling is idle has the snap helper settled, so the first visible
                // position is the page shown; e.g. settling on the second of five images gives
                // index 1 and the counter "2/5".
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    currentIndex = layoutManager.findFirstVisibleItemPosition();
                    countView.setText(String.format("%s/%s", currentIndex + 1,
                        adapter.getItemCount()));
                    ServerImageBean image =
                        adapter == null ? null : adapter.getImageFromIndex(currentIndex);
                    if (image != null && operateView != null) {
                        boolean downloaded =
                            postData.isVideoDownloaded(image.id);
                        // download state: 2 = downloaded, 0 = not downloaded
                        operateView.setDownloadState(
                            downloaded ? 2 : 0,
                            downloaded ? 100 : 0);
                    }
                    // The flag is true only on the first image, or when no item is visible and the
                    // position is RecyclerView.NO_POSITION (-1).
                    LiveDataBus.getInstance().channel("event_status_detail_swipe")
                        .setValue(new VisibleFlag(currentIndex <= 0));
                }
            }
        });
        // Makes each fling stop on exactly one image page.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
    }

    /**
     * A null post is ignored and the previous content stays. The drag layout is set up before the
     * views are filled.
     */
    public void bindItem(PostDataBean data) {
        if (data == null) return;
        this.postData = data;
        initDragLayout();
        initFunViewShow(data);
        initContentShow(data);
        initImageShow(data);
    }

    /**
     * While a drag transform runs, both shadows are hidden, and they are shown again when it ends.
     * The end also posts a drag-end event and may start a download.
     */
    private void initDragLayout() {
        animLayout.setContentView(recyclerView);
        animLayout.setOnTransformListener(new StatusDetailAnimLayout.OnTransformListener() {
            @Override
            public void onTransformStart() {
                if (shadowTop != null) {
                    shadowTop.setVisibility(View.GONE);
                }
                if (shadowBottom != null) {
                    shadowBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTransformEnd() {
                LiveDataBus.getInstance().channel("event_on_drag_end")
                    .setValue(new EventOnDragEnd());
                // When StatusDetailState.loading is set and downloadAlertShown is not, the
                // download for the current image starts once the drag ends.
                if (StatusDetailState.loading && !StatusDetailState.downloadAlertShown) {
                    download();
                }
                if (shadowTop != null) {
                    shadowTop.setVisibility(View.VISIBLE);
                }
                if (shadowBottom != null) {
                    shadowBottom.setVisibility(View.VISIBLE);
                }
            }
        });
        // Without view info or bounds, the thumb rect is left unset.
        if (StatusDetailState.viewInfo == null) return;
        if (StatusDetailState.viewInfo.getBounds() != null) {
            animLayout.setThumbRect(StatusDetailState.viewInfo.getBounds());
        }
    }

    private void initFunViewShow(@NonNull PostDataBean data) {
        topBar.setTopBarShow(data.member);
        topBar.setTopBarClickListener(this::animationFinish);
        operateView.setOperateShow(data);
        // Action codes: 1 like, 2 share report, 3 share, 4 download; any other code does nothing.
        // Case 2 passes mediaId, which is 0 if nothing was downloaded yet.
        operateView.setOperateClickListener((operateAction) -> {
            switch (operateAction) {
                case 1:
                    StatusDetailActions.toggleLikeOrLogin(operateView.getContext(), data);
                    break;
                case 2:
                    StatusDetailActions.reportShare(operateView.getContext(), data,
                        mediaId, firstLoad);
                    break;
                case 3:
                    StatusDetailActions.sharePost(operateView.getContext(), data);
                    break;
                case 4:
                    download();
                    // The event source is "status_tab" for the holder opened first and
                    // "status_tab_detail" for any later one.
                    LiveDataBus.getInstance().channel("event_on_detail_start_download")
                        .setValue(new PostInfo(
                            data.postId,
                            "status_tab_detail1",
                            firstLoad ? "status_tab" : "status_tab_detail"));
                    break;
            }
        });
    }

    private void initContentShow(PostDataBean data) {
        // Null and "" both count as no content and hide the caption view.
        String content = TextUtils.isEmpty(data.content) ? null : data.content;
        if (content == null) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }
    }

    private void initImageShow(PostDataBean data) {
        List<ServerImageBean> images = data.images;
        // With no images, the previous list, counter and currentIndex are kept.
        if (images == null || images.isEmpty()) {
            return;
        }
        if (adapter == null) {
            adapter = new StatusMultiImageAdapter();
        }
        // The counter restarts at the first image, e.g. "1/3" for three images.
        currentIndex = 0;
        adapter.initList(images);
        countView.setText(String.format("%s/%s", currentIndex + 1, images.size()));
    }

    @Override
    public void onSelectHolder() {
        VideoPlayer.getController().pause();
        // Read before selectPending is cleared below, so only the holder selected while the flag
        // was pending gets firstLoad true.
        firstLoad = StatusDetailState.selectPending;
        LiveDataBus.getInstance().channel("event_status_detail_swipe")
            .setValue(new VisibleFlag(currentIndex <= 0));
        // selectPending is consumed once. The first selected holder announces itself as the first
        // holder and plays the enter animation, and later selections skip this.
        if (StatusDetailState.selectPending) {
            StatusDetailState.selectPending = false;
            LiveDataBus.getInstance().channel("event_on_load_first_holder")
                .setValue(new EventOnLoadFirstHolder(this));
            if (animLayout != null) {
                animLayout.playEnterAnim();
            }
        }
        // If no cached download is resumed for mediaId, the operate view shows downloaded (2, 100)
        // or not downloaded (0, 0) from the post data.
        if (!MediaDownloadUtil.tryResumeCachedDownload(mediaId, this)) {
            if (postData != null) {
                boolean downloaded = postData.isVideoDownloaded(mediaId);
                if (operateView != null) {
                    operateView.setDownloadState(
                        downloaded ? 2 : 0,
                        downloaded ? 100 : 0);
                }
            }
        }
    }

    @Override
    public void onReleaseHolder() {
    }

    @Override
    public void animationFinish() {
        // Taps during a running fade are ignored; after it ends a new set is built on the next
        // call.
        if (finishAnim != null && finishAnim.isRunning()) return;
        ObjectAnimator animator = ObjectAnimator.ofFloat(animLayout, "alpha", 1, 0);
        finishAnim = new AnimatorSet();
        finishAnim.playTogether(animator);
        finishAnim.setDuration(300);
        finishAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The start event fires as the 300 ms fade begins, and the finish event fires once
                // alpha reaches 0.
                LiveDataBus.getInstance().channel("event_on_start_drag_out")
                    .setValue(new EventOnStartDragOut());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LiveDataBus.getInstance().channel("event_on_finish_status_detail")
                    .setValue(new EventOnFinishStatusDetail());
            }
        });
        finishAnim.start();
    }

    @Override
    public long postId() {
        // Returns 0 before any post is bound.
        return postData == null ? 0 : postData.postId;
    }

    @Override
    public void refreshFollowStatus(long mid, int followStatus) {
        // Only the top bar of a post whose author id equals mid is updated.
        if (postData != null && postData.getMemberId() == mid) {
            if (topBar != null) {
                topBar.setFollowStatus(followStatus);
            }
        }
    }

    @Override
    public void refreshPostShow(int what, Object... values) {
        // Only code 1 is handled: values[0] must be an Integer, where 1 means update the like
        // state, and values[1] must be an Integer passed as the like value. Fewer or other values
        // throw.
        switch (what) {
            case 1: {
                if (operateView != null) {
                    boolean updateLikeState = (int) values[0] == 1;
                    operateView.setLikeState((Integer) values[1], updateLikeState);
                }
                break;
            }
        }
    }

    @Override
    public void download() {
        // Uses the image at currentIndex, or -1 when the index is out of range. postData must
        // already be bound, since it is used without a null check.
        ServerImageBean image = adapter == null
            ? null
            : adapter.getImageFromIndex(currentIndex);
        mediaId = postData.getDownloadMediaId(image == null ? -1 : image.id);
        MediaDownloadUtil.downloadWithoutDialog(operateView.getContext(), postData, mediaId, this);
    }

    @Override
    public void onFailure(long id) {
        // Callbacks for any id but the last requested mediaId, or for an image that is no longer
        // shown, are dropped, so an older download cannot overwrite the state of the image now
        // shown.
        if (mediaId != id || shownMediaId() != id) return;
        if (operateView != null) {
            operateView.setDownloadState(3, 0);
        }
    }

    @Override
    public void onLoadProgress(long id, int progress) {
        // Progress is shown as state 1 with the reported percentage.
        if (mediaId != id || shownMediaId() != id) return;
        if (operateView != null) {
            operateView.setDownloadState(1, progress);
        }
    }

    @Override
    public void onSuccess(long id) {
        // Success is shown as state 2 at 100, matching the downloaded state used elsewhere.
        if (mediaId != id || shownMediaId() != id) return;
        if (operateView != null) {
            operateView.setDownloadState(2, 100);
        }
    }

    /**
     * Works out the id the same way as download(), so after a swipe to another image, results for
     * the earlier request no longer match. Returns 0 when no post is bound.
     */
    private long shownMediaId() {
        if (postData == null) return 0;
        ServerImageBean image = adapter == null ? null : adapter.getImageFromIndex(currentIndex);
        return postData.getDownloadMediaId(image == null ? -1 : image.id);
    }

    public void showGuide(@NonNull AutoScroller scroller) {
        // The scroll distance is 120 dp, converted to pixels for the list.
        scroller.setup(recyclerView, DensityUtils.dpToPx(120.0F), 0);
        scroller.start();
    }
}
