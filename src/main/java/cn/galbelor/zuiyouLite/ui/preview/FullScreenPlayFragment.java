/*
 * Plays a comment's video full screen inside a drag-zoom container. The host must call setData and
 * setRect before the view is created, because onViewCreated reads both: setVideoInfo takes the
 * comment's first image and its video bean, setupForVideo builds the url map and hands it to the
 * player, and initDragZoomLayout wires the entry transform, whose finish starts playback.
 * getVideoPlayMapUrls picks H.265 or origin sources, getVideoData chooses one quality, and
 * dealHttpsContinue adds https copies. The maps are cached in fields and rebuilt when the H.265
 * config no longer matches the flag recorded at build time.
 */
package cn.galbelor.zuiyouLite.ui.preview;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.player.VideoLoadConfigManager;

import sg.selsavik.R;

import net.syrovel.NetworkMonitor;

import cn.jzvd.cache.StatsManager;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerManager;
import cn.melsania.framework.app.BaseFragment;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.media.ServerVideoBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.json.config.VideoLoadConfig;
import cn.galbelor.zuiyouLite.report.VideoMonitorCollection;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;
import cn.galbelor.zuiyouLite.ui.preview.dragzoom.DragZoomLayout;

import app.collections.CollectionUtils;

import playreport.PlayReportManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import util.DensityUtils;

import app.image3.ImageSources;

import app.resource.StringResources;

import zoom.ImageZoomLayout;

public class FullScreenPlayFragment extends BaseFragment {
    /**
     * Width-to-height ratio limits named by aspect, e.g. 16:9 gives 16/9 ≈ 1.778; setVideoInfo
     * compares the image ratio against them.
     */
    static final float WH_SCALE_LIMIT_10_12 = 0.836f;
    static final float WH_SCALE_LIMIT_16_5 = 3.2f;
    static final float WH_SCALE_LIMIT_16_9 = 1.778f;
    static final float WH_SCALE_LIMIT_3_4 = 0.75f;
    static final float W_H_SMALL_MAX = 0.9f;
    private FrameLayout frameLayout;
    private DragZoomLayout mDragZoomLayout;
    /**
     * Url maps keyed URL_KEY_SPARE_0, URL_KEY_SPARE_1 and so on in play order; videoPlayUrls is
     * assigned only when the H.265 map is chosen.
     */
    LinkedHashMap<String, String> h265VideoUrls;
    LinkedHashMap<String, String> videoOriginUrls;
    LinkedHashMap<String, String> videoPlayUrls;
    /**
     * Positions of urls that recordQualities marked as QUIC, each stored as the list size before
     * the add plus one; a new list is created on each origin-map rebuild, and it is passed to the
     * video monitor.
     */
    public List<Integer> quicIndex;
    /**
     * Set through setAddState when the matching map is built, and for H.265 also when no sources
     * exist; the cache checks compare it with the current H.265 config.
     */
    boolean video265AddUrls;
    private CommentBean commentBean = null;
    private ServerImageBean imageBean = null;
    private ServerVideoBean videoBean = null;
    private boolean hasDoAnim = false;
    /**
     * True only when the H.265 map was the one getVideoPlayMapUrls returned last.
     */
    boolean isCurH265 = false;
    public boolean videoAddUrls = false;
    private FullScreenPlayer fullScreenPlayer;
    private Rect rect;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_full_screen_play_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.fullScreenPlayer = view.findViewById(R.id.video_player);
        this.mDragZoomLayout = view.findViewById(R.id.root_drag_zoom_layout);
        this.frameLayout = view.findViewById(R.id.full_screen_video_container);
        // Order matters: setVideoInfo fills imageBean and videoBean, setupForVideo then
        // dereferences imageBean, and initDragZoomLayout reads its size for the ratio.
        setVideoInfo();
        setupForVideo(this.commentBean, this.imageBean);
        initDragZoomLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports on every resume, not only the first.
        initReportData();
        if (this.mDragZoomLayout != null) {
            // Runs the entry transform from the thumbnail rect; its finish callback starts
            // playback.
            this.mDragZoomLayout.enter();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Completes every JZ player so none keeps playing after the fragment leaves the
        // foreground.
        JZVideoPlayerManager.completeAll();
    }

    /**
     * Must be set before the view is created, because onViewCreated reads it.
     */
    public void setData(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    /**
     * Skips reporting until setVideoInfo has found both an image and a video bean.
     */
    private void initReportData() {
        if (this.imageBean == null || this.videoBean == null) {
            return;
        }
        PlayReportManager.PlayEvent event = new PlayReportManager.PlayEvent(this.imageBean.id, fakePostFromComment(), false, this.videoBean.videoDur, "index", "review");
        PlayReportManager.getInstance().report(event);
    }

    @Nullable
    private PostDataBean fakePostFromComment() {
        if (this.commentBean == null) {
            return null;
        }
        PostDataBean bean = new PostDataBean();
        bean.fakeTopicId = this.commentBean.topicId;
        bean.fakeId = this.commentBean.commentId;
        bean.postId = this.commentBean.postId;
        bean.mid = this.commentBean.mid;
        return bean;
    }

    /**
     * Builds a post for the player's download action from the current image and its video bean,
     * keyed by image id. Here postId takes the comment id and fakeId the post id, the reverse of
     * the no-argument overload. Empty review text falls back to a string resource.
     */
    private PostDataBean fakePostFromComment(CommentBean commentBean) {
        PostDataBean bean = new PostDataBean();
        bean.postId = commentBean.commentId;
        bean.fakeId = commentBean.postId;
        if (TextUtils.isEmpty(commentBean.reviewContent)) {
            bean.content = StringResources.getString(R.string.downloaded_img_from_comment);
        } else {
            bean.content = commentBean.reviewContent;
        }
        List<ServerImageBean> images = new ArrayList<>();
        images.add(this.imageBean);
        bean.images = images;
        Map<String, ServerVideoBean> videos = new HashMap<>();
        videos.put(String.valueOf(this.imageBean.id), this.videoBean);
        bean.videoJsons = videos;
        return bean;
    }

    /**
     * Returns without setting up the player when the comment has no video under this image id.
     */
    private void setupForVideo(@Nullable CommentBean commentBean, ServerImageBean imageBean) {
        if (commentBean == null || commentBean.commentVideos == null || commentBean.commentVideos.get(String.valueOf(imageBean.id)) == null) {
            return;
        }
        ServerVideoBean videoBean = commentBean.commentVideos.get(String.valueOf(imageBean.id));
        this.videoBean = videoBean;
        LinkedHashMap<String, String> urls = getVideoPlayMapUrls();
        // The first spare key holds the preferred url. When the map is empty or that entry is
        // blank, the bean's originUrl is used, or "" if that is blank too. This url only feeds
        // monitoring and stats; the player receives the whole map.
        String url = CollectionUtils.isNotEmpty(urls) ? urls.get("URL_KEY_SPARE_0") : "";
        // Tells the monitor whether the player sits inside MainActivity.
        boolean fromMain = this.fullScreenPlayer != null && (this.fullScreenPlayer.getContext() instanceof MainActivity);
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        if ("".equals(url)) {
            url = !TextUtils.isEmpty(videoBean.originUrl) ? videoBean.originUrl : "";
        }
        VideoMonitorCollection.getInstance().addMonitor(commentBean.postId, 0L, imageBean.id, "post", imageBean.videoBean != null ? imageBean.videoBean.videoDur : 0, url, this.quicIndex, this.isCurH265, fromMain);
        StatsManager.getInstance().putVideoStats(TextUtils.isEmpty(url) ? "" : url, commentBean.postId, imageBean.id);
        this.fullScreenPlayer.setUp(urls, 1, "");
    }

    public void setVideoInfo() {
        if (this.commentBean != null) {
            // Only the first server image is used; its id keys the video bean in commentVideos.
            ServerImageBean imageBean = this.commentBean.serverImages.get(0);
            this.imageBean = imageBean;
            if (imageBean != null) {
                this.videoBean = this.commentBean.commentVideos.get(String.valueOf(imageBean.id));
            }
        }
        if (this.videoBean != null) {
            String imageUrl = TextUtils.isEmpty(this.videoBean.cover) ? ImageSources.createImageSource(this.imageBean.id, this.imageBean, 0).getUrl() : this.videoBean.cover;
            String videoUrl = ImageSources.createImageSource(this.imageBean.id, this.imageBean, 0).getUrl();
            float w_h = 1.0f;
            // The ratio stays 1 when either dimension is zero or negative, avoiding division by
            // zero; e.g. 1080 wide by 1920 high gives 0.5625.
            if (this.imageBean.height > 0 && this.imageBean.width > 0) {
                w_h = (this.imageBean.width * 1.0f) / this.imageBean.height;
            }
            boolean isFull = w_h < (getScreen_H_W() < 2.0f ? W_H_SMALL_MAX : WH_SCALE_LIMIT_3_4) || w_h >= WH_SCALE_LIMIT_16_9;
            // Cancel finishes the whole hosting activity, not just this fragment.
            this.fullScreenPlayer.setOnCancelClickListener(new FullScreenPlayer.CancelClickListener() {
                @Override
                public void cancel() {
                    if (FullScreenPlayFragment.this.getActivity() != null) {
                        FullScreenPlayFragment.this.getActivity().finish();
                    }
                }
            });
            this.fullScreenPlayer.setDownloadInfo(fakePostFromComment(this.commentBean));
            this.fullScreenPlayer.setOriginVideoSize(this.imageBean.width, this.imageBean.height);
            this.fullScreenPlayer.bindVideoInfo(0, 0, this.videoBean.videoDur, videoUrl, false, this.imageBean.id, 0, true);
        }
    }

    public void initDragZoomLayout() {
        // Needs both the layout and the thumbnail rect; without setRect no transform listener is
        // set, so this path never starts playback.
        if (this.mDragZoomLayout == null || this.rect == null) {
            return;
        }
        this.mDragZoomLayout.setContentView(this.frameLayout);
        this.mDragZoomLayout.setOnTransformListener(new ImageZoomLayout.OnTransformListener() {
            @Override
            public void onTransformFinished(int mode) {
                // When the transform finishes with mode 1, the orientation is updated before
                // playback starts.
                if (mode == 1) {
                    FullScreenPlayFragment.this.fullScreenPlayer.updateOrientation();
                    FullScreenPlayFragment.this.fullScreenPlayer.start(false);
                }
            }
        });
        this.mDragZoomLayout.setDragEnable(false);
        this.mDragZoomLayout.setThumbRect(this.rect);
        // Same width/height ratio as in setVideoInfo, 1 when either dimension is not positive.
        this.mDragZoomLayout.setWidthAndHeightRatio(this.imageBean.height > 0 && this.imageBean.width > 0 ? (this.imageBean.width * 1.0f) / this.imageBean.height : 1.0f);
    }

    public float getScreen_H_W() {
        // Height over width in pixels; e.g. 2340 by 1080 gives about 2.17.
        return (DensityUtils.getScreenHeight() * 1.0f) / DensityUtils.getScreenWidth();
    }

    public LinkedHashMap<String, String> getVideoPlayMapUrls() {
        // The origin map is built first. A rebuild there creates a new quicIndex, which
        // recordQualities then appends to for both origin and H.265 sources.
        this.videoOriginUrls = getOriginVideoPlayMapUrls();
        this.isCurH265 = false;
        LinkedHashMap<String, String> h265Urls = getH265VideoPlayMapUrls();
        // H.265 URLs are used only when they exist and JZMediaManager.isH265Enabled() returns true. Otherwise the origin
        // map is returned with isCurH265 false.
        if (CollectionUtils.isNotEmpty(h265Urls) && JZMediaManager.isH265Enabled()) {
            this.videoPlayUrls = h265Urls;
            this.isCurH265 = true;
            return h265Urls;
        }
        return this.videoOriginUrls;
    }

    public LinkedHashMap<String, String> getH265VideoPlayMapUrls() {
        // Any exception is printed and the current field value is returned.
        try {
            boolean isH265Enable = ConfigDataManager.getInstance().isH265Enabled();
            if (this.h265VideoUrls != null) {
                // The cached map is reused only when the build-time flag matches the current
                // config: enabled with the flag set, or disabled with it clear. For example, a map
                // built while enabled is cleared and rebuilt once the config turns H.265 off.
                if ((isH265Enable && this.video265AddUrls) || (!isH265Enable && !this.video265AddUrls)) {
                    return this.h265VideoUrls;
                }
                this.h265VideoUrls.clear();
                this.h265VideoUrls = null;
            }
            if (this.videoBean != null && this.imageBean != null) {
                if (this.imageBean.imageIsVideo()) {
                    // With no H.265 sources the flag is still set and null is returned. The field
                    // stays null, so the next call checks again.
                    if (this.videoBean == null || CollectionUtils.isEmpty(this.videoBean.h265Sources)) {
                        this.video265AddUrls = true;
                        return null;
                    }
                    List<String> listVideoData = getVideoData(this.videoBean, this.videoBean.h265Sources);
                    if (this.h265VideoUrls == null) {
                        this.h265VideoUrls = new LinkedHashMap<>();
                    } else {
                        this.h265VideoUrls.clear();
                    }
                    LinkedHashMap<String, String> cacheUrls = this.h265VideoUrls;
                    // dealHttpsContinue extends listVideoData in place before keying it into the
                    // map.
                    this.h265VideoUrls = dealHttpsContinue(cacheUrls, listVideoData, listVideoData.iterator(), true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.h265VideoUrls;
    }

    @Nullable
    public LinkedHashMap<String, String> getOriginVideoPlayMapUrls() {
        try {
            boolean isH265Enable = ConfigDataManager.getInstance().isH265Enabled();
            if (this.videoOriginUrls != null) {
                if ((isH265Enable && this.videoAddUrls) || (!isH265Enable && !this.videoAddUrls)) {
                    return this.videoOriginUrls;
                }
                this.videoOriginUrls.clear();
                this.videoOriginUrls = null;
            }
            // Without an image bean nothing is built and the field, now null, is returned.
            if (this.imageBean == null) {
                return this.videoOriginUrls;
            }
            if (this.imageBean.imageIsVideo()) {
                this.quicIndex = new ArrayList<>();
                if (this.imageBean.imageIsVideo()) {
                    // Also returns null when there is no video bean, leaving the new quicIndex
                    // empty.
                    if (this.videoBean == null) {
                        return null;
                    }
                    List<String> listVideoData = getVideoData(this.videoBean, this.videoBean.sources);
                    if (this.videoOriginUrls == null) {
                        this.videoOriginUrls = new LinkedHashMap<>();
                    } else {
                        this.videoOriginUrls.clear();
                    }
                    LinkedHashMap<String, String> cacheUrls = this.videoOriginUrls;
                    this.videoOriginUrls = dealHttpsContinue(cacheUrls, listVideoData, listVideoData.iterator(), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.videoOriginUrls;
    }

    // Appends an https copy of every url (without the quic marker) and stores all of them as spare urls.
    private LinkedHashMap<String, String> dealHttpsContinue(LinkedHashMap<String, String> list, List<String> videoList, Iterator<String> itr, boolean video265) {
        List<String> httpsList = new ArrayList<>();
        // The iterator is fully drained before addAll, so extending videoList afterwards does not
        // disturb iteration.
        while (itr.hasNext()) {
            String url = itr.next();
            if (!TextUtils.isEmpty(url)) {
                // Strips the marker that recordQualities added. A url with no "https" anywhere
                // then has its first "http" replaced, so an http url becomes https; any other url
                // is copied unchanged.
                if (url.contains("?coco_is_quic=true")) {
                    url = url.replace("?coco_is_quic=true", "");
                }
                if (!url.contains("https")) {
                    httpsList.add(url.replaceFirst("http", "https"));
                } else {
                    httpsList.add(url);
                }
            }
        }
        videoList.addAll(httpsList);
        // Keys number all urls from 0, originals first and https copies after; e.g. two source
        // urls give URL_KEY_SPARE_0 to URL_KEY_SPARE_3, with the copies at 2 and 3.
        int i = 0;
        for (String url2 : videoList) {
            String keyName = "URL_KEY_SPARE_" + i;
            if (i != 0) {
                setAddState(video265);
                list.put(keyName, url2);
            } else {
                setAddState(video265);
                list.put(keyName, url2);
            }
            i++;
        }
        return list;
    }

    /**
     * Records which map was built, H.265 or origin, for the cache checks.
     */
    private void setAddState(boolean video265) {
        if (video265) {
            this.video265AddUrls = true;
        } else {
            this.videoAddUrls = true;
        }
    }

    /**
     * Picks one quality's urls: the size configured for the current network, else a 540 or 360
     * fallback, else every usable source's urls, else one url from the bean. For example, with no
     * config match and sources of 360, 540 and 720, mobile data gets the 360 urls and wifi gets
     * the 540 urls.
     */
    private List<String> getVideoData(ServerVideoBean videoBean, ArrayList<ServerVideoBean.VideoSource> sources) {
        List<String> res = new ArrayList<>();
        try {
            if (sources != null && sources.size() > 0) {
                VideoLoadConfig config = VideoLoadConfigManager.INSTANCE.getVideoLoadConfig();
                ServerVideoBean.VideoSource defaultVideoSource = null;
                // Prefer the size configured for the current network type.
                if (config != null) {
                    int size;
                    if (NetworkMonitor.isWifi()) {
                        size = config.getWifi();
                    } else {
                        size = config.getPhoneNet();
                    }
                    // A configured size of 0 or less skips this match.
                    if (size > 0) {
                        Iterator<ServerVideoBean.VideoSource> it = sources.iterator();
                        while (it.hasNext()) {
                            ServerVideoBean.VideoSource videoSource = it.next();
                            if (size == videoSource.size) {
                                defaultVideoSource = videoSource;
                                break;
                            }
                        }
                    }
                }
                // Otherwise fall back to 540, or 360 when not on wifi.
                if (defaultVideoSource == null) {
                    // Only sources with at least one url are counted, and the last source of each
                    // size wins.
                    ServerVideoBean.VideoSource lowDefault = null;
                    ServerVideoBean.VideoSource halfDefault = null;
                    Iterator<ServerVideoBean.VideoSource> it2 = sources.iterator();
                    while (it2.hasNext()) {
                        ServerVideoBean.VideoSource videoSource2 = it2.next();
                        if (videoSource2 != null && videoSource2.urls != null && videoSource2.urls.size() != 0) {
                            if (videoSource2.size == 360) {
                                lowDefault = videoSource2;
                            }
                            if (videoSource2.size == 540) {
                                halfDefault = videoSource2;
                            }
                        }
                    }
                    // Wifi keeps 540, which may be null when absent; off wifi, 360 is preferred
                    // when present.
                    defaultVideoSource = halfDefault;
                    if (!NetworkMonitor.isWifi() && lowDefault != null) {
                        defaultVideoSource = lowDefault;
                    }
                }
                if (defaultVideoSource != null) {
                    recordQualities(res, defaultVideoSource);
                }
                // If the chosen source gave no non-empty url, urls from every source that has urls
                // are collected in order.
                if (res.isEmpty()) {
                    Iterator<ServerVideoBean.VideoSource> it3 = sources.iterator();
                    while (it3.hasNext()) {
                        ServerVideoBean.VideoSource s = it3.next();
                        if (s != null && s.urls != null && s.urls.size() != 0) {
                            recordQualities(res, s);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Last fallback: the first non-empty of originUrl, urlExt and urlsrc, so the list holds at
        // most one url here and can still end up empty.
        if (res.isEmpty()) {
            if (!TextUtils.isEmpty(videoBean.originUrl)) {
                res.add(videoBean.originUrl);
            } else if (!TextUtils.isEmpty(videoBean.urlExt)) {
                res.add(videoBean.urlExt);
            } else if (!TextUtils.isEmpty(videoBean.urlsrc)) {
                res.add(videoBean.urlsrc);
            }
        }
        return res;
    }

    private void recordQualities(List<String> videoSource, ServerVideoBean.VideoSource defaultVideoSource) {
        for (ServerVideoBean.VideoUrl videoUrl : defaultVideoSource.urls) {
            if (videoUrl != null && !TextUtils.isEmpty(videoUrl.url)) {
                String url = videoUrl.url;
                // QUIC urls carry a marker query and their position is remembered.
                if (videoUrl.isQuic) {
                    url = url + "?coco_is_quic=true";
                    // The size before the add, plus one, is this url's one-based position; e.g.
                    // the first url added to an empty list records 1.
                    this.quicIndex.add(Integer.valueOf(videoSource.size() + 1));
                }
                videoSource.add(url);
            }
        }
    }

    /**
     * Static accessor for the fragment's player; it is null until onViewCreated has run.
     */
    public static FullScreenPlayer getPlayer(FullScreenPlayFragment fragment) {
        return fragment.fullScreenPlayer;
    }
}
