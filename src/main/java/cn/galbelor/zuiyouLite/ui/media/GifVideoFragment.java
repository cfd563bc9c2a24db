/*
 * Preview page that plays, in a JZVideo player, a GIF the server stores as MP4, looping and
 * showing a thumbnail until playback starts. Its arguments come either from getInstance, with a
 * full ImageViewInfo, or from newInstance, with only a ServerImageBean. onViewCreated builds the
 * video URL, sizes the player to the screen width and sets up drag-zoom. Playback starts there if
 * the page is visible, and setUserVisibleHint starts it or stops all players as the page is shown
 * or hidden.
 */
package cn.galbelor.zuiyouLite.ui.media;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JZVideoSimplePlayer;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerManager;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.ui.preview.dragzoom.DragZoomLayout;
import cn.galbelor.zuiyouLite.ui.preview.enitity.IThumbViewInfo;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;

import app.net.domain.ApiUrls;

import app.image3.ImageSources;

import sg.selsavik.R;

import util.DensityUtils;

/**
 * gif展示
 */

public class GifVideoFragment extends BaseImageFragment {

    /**
     * Bundle key used only by newInstance and by the fallback read in onViewCreated.
     */
    private static final String PARAM_GIF = "GIF_VIDEO";

    @BindView(R.id.playerView)
    JZVideoSimplePlayer playerView;
    @BindView(R.id.dragZoomLayout)
    DragZoomLayout dragZoomLayout;
    @BindView(R.id.rootView)
    FrameLayout rootView;

    private ImageViewInfo beanViewInfo;
    private ServerImageBean serverImageBean;
    // 播放mp4视频的地址
    private String videoUrl;
    private Unbinder unbinder;

    private boolean isTransPhoto;
    private boolean isSingleFling;

    /**
     * Each value is stored under its own key; onViewCreated reads key_item, is_trans_photo and
     * isSingleFling.
     */
    public static GifVideoFragment getInstance(ImageViewInfo imageViewInfo, boolean isTransPhoto, boolean isSingleFling, boolean isDrag) {
        GifVideoFragment fragment = new GifVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_item", imageViewInfo);
        bundle.putBoolean("is_trans_photo", isTransPhoto);
        bundle.putBoolean("isSingleFling", isSingleFling);
        bundle.putBoolean("isDrag", isDrag);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static GifVideoFragment newInstance(ServerImageBean serverImageBean) {
        GifVideoFragment fragment = new GifVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAM_GIF, serverImageBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void prepareVideo() {
        // Returns early until onViewCreated has set videoUrl, so a visibility change before the
        // view exists never reaches playerView. Images that are not GIF-MP4 never get a URL and
        // never play.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        // Marks the start as user-initiated in the shared JZMediaManager before setting up and
        // starting the player.
        JZMediaManager.setUserStarted(true);
        playerView.setUp(videoUrl, 2);
        playerView.start(true);
    }

    @Override
    public IThumbViewInfo getBeanViewInfo() {
        return beanViewInfo;
    }

    @Override
    public String imageFmt() {
        return beanViewInfo != null && beanViewInfo.getServerImageBean() != null ? beanViewInfo.getServerImageBean().fmt : null;
    }

    @Override
    public long imageId() {
        return beanViewInfo != null && beanViewInfo.getServerImageBean() != null ? beanViewInfo.getServerImageBean().id : 0;
    }

    @Override
    public String imageOwner() {
        return beanViewInfo != null ? beanViewInfo.getOwner() : "other";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_media_browser_gif_video, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the JZMediaManager.setLooping(true) call made in onViewCreated.
        unbinder.unbind();
        JZMediaManager.setLooping(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Runs before the bundle check, so the JZMediaManager.setLooping(false) in onDestroyView always has a matching
        // call.
        JZMediaManager.setLooping(true);
        if (bundle == null) {
            return;
        }
        isSingleFling = bundle.getBoolean("isSingleFling");

        // getInstance stores the info here. For a newInstance bundle it is null, and the bean is
        // read from PARAM_GIF instead.
        beanViewInfo = bundle.getParcelable("key_item");
        // newInstance passes the bean under PARAM_GIF instead of key_item.
        serverImageBean = beanViewInfo != null ? beanViewInfo.getServerImageBean() : (ServerImageBean) bundle.getSerializable(PARAM_GIF);
        isTransPhoto = bundle.getBoolean("is_trans_photo", false);

        if (beanViewInfo instanceof ImageViewInfo) {
            serverImageBean = beanViewInfo.getServerImageBean();
        }
        // 解析视频地址
        if (serverImageBean.imageIsGifMp4()) {
            // The URL is built from the dispatch domain and the image id; other image types leave
            // videoUrl null.
            videoUrl = "http://" + ApiUrls.getDispatchDomain() + "/img/mp4/id/" + serverImageBean.id;
        }

        // Covers a page that is already visible when its view is created; otherwise
        // setUserVisibleHint starts playback later.
        if (getUserVisibleHint()) {
            prepareVideo();
        }
        playerView.setVisibility(View.VISIBLE);
        // The thumbnail URL comes from ImageSources for this image id and bean; the player shows
        // it until playback starts.
        String thumb = ImageSources.createImageSource(serverImageBean.id, serverImageBean, 0).getUrl();
        playerView.setThumb(thumb, null, -1.0F);
        //单击播放器退出详情页
        playerView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                transformOut();
            }
        });
        // The player fills the screen width and keeps the image's aspect ratio. With a screen
        // width of 1080, a 400 by 300 image gets height 1080 * 0.75 = 810. The float cast avoids
        // integer division.
        playerView.getLayoutParams().width = DensityUtils.getScreenWidth();
        playerView.getLayoutParams().height = (int) (DensityUtils.getScreenWidth() *
                ((float) serverImageBean.height / serverImageBean.width));

        initDragZoomLayout(dragZoomLayout, rootView);
        // A thumb rect exists only with an ImageViewInfo; the ratio below is always set from the
        // bean.
        if (beanViewInfo != null) {
            dragZoomLayout.setThumbRect(beanViewInfo.getBounds());
        }
        dragZoomLayout.setWidthAndHeightRatio((float) serverImageBean.width / serverImageBean.height);
    }

    @Override
    public void onPageChange() {
    }

    @Override
    public void pageObserver(boolean bShow) {
        super.pageObserver(bShow);
        // Runs after super, so imageStat was just created for this show; the post, review and
        // topic ids are copied into the timer's fields.
        if (bShow && imageStat != null && beanViewInfo != null) {
            imageStat.totalBytes = beanViewInfo.getPostId();
            imageStat.retryCount = beanViewInfo.getReviewId();
            imageStat.lastProgress = beanViewInfo.getTopicId();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible calls prepareVideo again. Becoming hidden calls JZVideoPlayerManager.completeAll().
        if (isVisibleToUser) {
            prepareVideo();
        } else {
            JZVideoPlayerManager.completeAll();
        }
    }
}
