/*
 * Plays one video in a preview page and keeps playback stat records while the page is shown.
 * onViewCreated parses the arguments into the image and video beans and sets up the drag-zoom
 * layout. Playback starts through prepareVideo when the page is visible, and stops through
 * releaseVideo when the page is hidden or paused. getProperUrl walks the bean's URLs in a fixed
 * order and remembers its position in currentUrlPrior until onPause resets it. Stat records are
 * opened and closed by pageObserver and by the player's play and auto-complete callbacks.
 */
package cn.galbelor.zuiyouLite.ui.media;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JZVideoPlayerManager;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.media.ServerVideoBean;
import cn.galbelor.zuiyouLite.ui.preview.dragzoom.DragZoomLayout;
import cn.galbelor.zuiyouLite.ui.preview.enitity.IThumbViewInfo;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;
import cn.galbelor.zuiyouLite.ui.preview.view.BasePreviewFragment;

import app.analytics.PlaybackTimer;
import app.analytics.PageViewTracker;

import util.ToastUtils;

import sg.selsavik.R;

import app.image3.ImageSources;

import app.resource.StringResources;

public class VideoFragment extends BasePreviewFragment {

    private ServerImageBean serverImageBean;
    private ImageViewInfo beanViewInfo;
    private boolean isTransPhoto;

    private ServerVideoBean serverVideoBean;

    private static final String PARAM_VIDEO = "VIDEO";
    private static final String PARAM_IMAGE = "IMAGE";

    private DragZoomLayout dragZoomLayout;
    private JZVideoPlayerStandard playerView;
    private FrameLayout rootView;

    private Unbinder unbinder;

    /**
     * VideoHandler handles both message codes the same way: release, then prepare again.
     */
    private static final int MSG_PLAY_TIMEOUT = 100;
    private static final int MSG_PLAY_ERROR = 101;

    /**
     * Created in onCreateView. onPause drops any pending messages, so a queued retry cannot
     * restart playback after the page pauses.
     */
    private Handler handler;

    public static BasePreviewFragment getInstance(ImageViewInfo imageViewInfo,
                                                  boolean isTransPhoto,
                                                  boolean isSingleFling,
                                                  boolean isDrag) {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_item", imageViewInfo);
        bundle.putBoolean("is_trans_photo", isTransPhoto);
        bundle.putBoolean("isSingleFling", isSingleFling);
        bundle.putBoolean("isDrag", isDrag);
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean isSingleFling;

    /**
     * Index into the URL order of getProperUrl: 0 is urlExt, 1 urlsrc, 2 originUrl, 3 urlWithWM.
     * It only grows between pauses, so a retry resumes from the URL chosen last.
     */
    private int currentUrlPrior = 0;

    /**
     * Returns the first non-empty URL from the current index onward, moving the index past empty
     * ones by recursion. Index 3 returns urlWithWM as it is, even if empty, which ends the
     * recursion. Example: with urlExt empty and urlsrc set, a call at index 0 sets the index to 1
     * and returns urlsrc.
     */
    private String getProperUrl() {
        String url = "";
        switch (currentUrlPrior) {
            case 0:
                url = serverVideoBean.urlExt;
                break;
            case 1:
                url = serverVideoBean.urlsrc;
                break;
            case 2:
                url = serverVideoBean.originUrl;
                break;
            case 3:
                return serverVideoBean.urlWithWM;
            default:
                break;
        }
        if (TextUtils.isEmpty(url)) {
            ++currentUrlPrior;
            url = getProperUrl();
        }
        return url;
    }

    @SuppressLint("HandlerLeak")
    public class VideoHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PLAY_TIMEOUT:
                case MSG_PLAY_ERROR:
                    callReleaseVideo(VideoFragment.this);
                    callPrepareVideo(VideoFragment.this);
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_browse_video, container, false);
        unbinder = ButterKnife.bind(this, view);

        handler = new VideoHandler();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

        // Undoes the user-started flag that is set at the end of onViewCreated.
        JZMediaManager.setUserStarted(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resetting the index lets the next visit start again from the first URL.
        currentUrlPrior = 0;
        callReleaseVideo(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dragZoomLayout = view.findViewById(R.id.dragZoomLayout);
        playerView = view.findViewById(R.id.playerView);
        rootView = view.findViewById(R.id.rootView);

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        isSingleFling = bundle.getBoolean("isSingleFling");
        beanViewInfo = bundle.getParcelable("key_item");
        // The info must carry a server bean, since it is dereferenced at once. The video bean may
        // still be null, which prepareVideo checks.
        serverImageBean = beanViewInfo.getServerImageBean();
        serverVideoBean = serverImageBean.videoBean;
        playerView.setTag(beanViewInfo.getThumbUrl());
        playerView.fullscreenButton.setVisibility(View.GONE);

        isTransPhoto = bundle.getBoolean("is_trans_photo", false);

        // setUserVisibleHint can fire before the view exists, while serverVideoBean is still null
        // and prepareVideo returns early. A page that is already visible is therefore started
        // here.
        if (getUserVisibleHint()) {
            callPrepareVideo(this);
        }

        initDragZoomLayout(dragZoomLayout, rootView);
        dragZoomLayout.setThumbRect(beanViewInfo.getBounds());
        dragZoomLayout.setWidthAndHeightRatio(
                (float) beanViewInfo.getServerImageBean().width / beanViewInfo.getServerImageBean().height);

        reportVideoPlay();

        JZMediaManager.setUserStarted(true);
    }

    private void reportVideoPlay() {
        ImageViewInfo item = beanViewInfo;
        item.getServerImageBean();
    }

    @Override
    public IThumbViewInfo getBeanViewInfo() {
        return beanViewInfo;
    }

    public static void callPrepareVideo(VideoFragment f) {
        f.prepareVideo();
    }

    /**
     * Does nothing without a video bean, and with no usable URL it shows a toast and leaves the
     * player untouched. Otherwise it sets up the player, binds the counters and duration, and
     * starts playback. It also attaches callbacks that close the current stat record and open a
     * new one on each play click or auto-completion.
     */
    private void prepareVideo() {
        if (serverVideoBean == null) return;
        String videoUrl = getProperUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.show(StringResources.getString2(R.string.videofragment_1001));
            return;
        }

        playerView.setUp(videoUrl, 0, "");
        String originUrl = ImageSources.originUrl(serverImageBean.id);
        playerView.bindVideo(
                serverVideoBean.playCount,
                serverImageBean.danmuCount,
                serverVideoBean.videoDur,
                originUrl,
                false,
                serverVideoBean.thumbId,
                -1,
                false
        );

        playerView.start(false);
        playerView.setOnPlayClickListener(new Jzvd.OnPlayClickListener() {
            @Override
            public void onPauseClick() {
            }

            @Override
            public void onPlayClick() {
                callVideoStatEnd(VideoFragment.this);
                callVideoStatBegin(VideoFragment.this);
            }

            @Override
            public void onDownload() {

            }

            @Override
            public void onAutoComplete() {
                //自动播放完成
                callVideoStatEnd(VideoFragment.this);
                callVideoStatBegin(VideoFragment.this);
            }

            @Override
            public void onClickPlayButton() {
            }

            @Override
            public void onClickVideoPlayButton() {
            }
        });
    }

    public static void callReleaseVideo(VideoFragment f) {
        f.releaseVideo();
    }

    private void releaseVideo() {
        // Goes through the player manager rather than playerView.
        JZVideoPlayerManager.completeAll();
    }

    @Override
    public void onPageChange() {
    }

    public static void callVideoStatBegin(VideoFragment f) {
        f.videoStatBegin();
    }

    private PlaybackTimer videoStat;

    /**
     * Opens a record only when the info has a video bean; the record is built from the owner,
     * image id and duration. The post and review ids are then copied onto it.
     */
    private void videoStatBegin() {
        if (beanViewInfo != null && beanViewInfo.getServerImageBean().videoBean != null) {
            videoStat = new PlaybackTimer(beanViewInfo.getOwner(),
                    beanViewInfo.getServerImageBean().id,
                    beanViewInfo.getServerImageBean().videoBean.videoDur);
            videoStat.bufferedMillis = beanViewInfo.getPostId();
            videoStat.seekCount = beanViewInfo.getReviewId();
        }
    }

    public static void callVideoStatEnd(VideoFragment f) {
        f.videoStatEnd();
    }

    /**
     * Closes the open record, hands it to the page view tracker and clears the field. A second
     * call with nothing open therefore does nothing.
     */
    private void videoStatEnd() {
        if (videoStat != null) {
            videoStat.accumulateElapsed();
            videoStat.markStopped();

            PageViewTracker.getInstance().addVideoRecord(videoStat);
            videoStat = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            callPrepareVideo(this);
        } else {
            callReleaseVideo(this);
        }
    }

    @Override
    public void pageObserver(boolean isVisible) {
        // Becoming visible opens a stat record; being hidden closes and submits it.
        super.pageObserver(isVisible);
        if (isVisible) {
            callVideoStatBegin(this);
        } else {
            callVideoStatEnd(this);
        }
    }
}
