/*
 * Binds one post to a feed card and tracks that card's download. bindItemShow runs setMediaShow
 * first, which sizes the cover frame, fills the badge, loads the cover, wires the card and
 * download taps and sets mediaId. It then runs setMemberShow for the text, name and avatar. The
 * holder itself is the MediaDownloadListener passed when a download starts. Its three callbacks
 * update loadView and onDownload only when the id matches the mediaId of the post currently bound.
 */
package cn.galbelor.zuiyouLite.status.feed;


import livebus.LiveDataBus;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.media.ServerVideoBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.status.detail.StatusDetailState;
import cn.galbelor.zuiyouLite.status.event.EventOnClickFeedCard;
import cn.galbelor.zuiyouLite.ui.me.download.Downloading.DownloadingTaskActivity;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PlaceholderDrawables;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.math.BigDecimal;

import app.statusconfig.StatusTabHelper;

import com.facebook.drawee.interfaces.DraweeController;

import com.facebook.drawee.backends.pipeline.Fresco;

import mediastate.TimeHolder;

import app.statustab.StatusFeedGuide;

import ui.widget.AvatarHelper;
import ui.widget.SingleClick;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import app.image.ImageLoadBuilder;

import app.image3.ImageSource;
import app.image3.ImageSources;

import imagescale.ImageScaleType;

import sg.selsavik.R;

import transfer.MediaDownloadUtil;
import app.transfer.MediaDownloadListener;

import util.DensityUtils;

/**
 * Feed card for one post. It shows the first non-null image as the cover, a video or image-count
 * badge, the post text and author, and a download button. The button's state follows
 * MediaDownloadListener callbacks filtered by mediaId.
 */
public class HolderMedia extends RecyclerView.ViewHolder implements MediaDownloadListener {

    /**
     * Bounds for the cover's width-to-height ratio: 0.5625 is the narrowest allowed and 1.5 the
     * widest.
     */
    private static final float MIN_RATIO = 0.5625f;
    private static final float MAX_RATIO = 3 / 2f;

    private View rootLayout;

    private AspectRatioFrameLayout containerLayout;
    private SimpleDraweeView coverView;
    private View infoLayout;
    private ImageView infoIcon;
    private TextView infoView;
    private TextView titleView;
    private SimpleDraweeView avatarView;
    private TextView nameView;

    private MediaLoadView loadView;
    private View loadClick;
    /**
     * True once the bound media is downloaded or a download callback for it has arrived. A tap on
     * the button then opens the download task screen instead of starting a new download.
     */
    private boolean onDownload;

    /**
     * The download callbacks are matched against this id. It is reset on every bind that finds an
     * image, so callbacks for a post this recycled holder no longer shows are ignored.
     */
    private long mediaId;

    public static final int LAYOUT = R.layout.layout_status_holder_media;

    public HolderMedia(@NonNull View itemView) {
        super(itemView);
        containerLayout = itemView.findViewById(R.id.holder_media_container);
        coverView = itemView.findViewById(R.id.holder_media_cover);
        infoLayout = itemView.findViewById(R.id.holder_media_info_layout);
        infoIcon = itemView.findViewById(R.id.holder_media_icon);
        infoView = itemView.findViewById(R.id.holder_media_info);
        titleView = itemView.findViewById(R.id.holder_media_title);
        avatarView = itemView.findViewById(R.id.holder_media_avatar);
        nameView = itemView.findViewById(R.id.holder_media_name);

        loadView = itemView.findViewById(R.id.holder_media_load_view);
        loadClick = itemView.findViewById(R.id.holder_media_download_click);
        rootLayout = itemView.findViewById(R.id.holder_media_root);

        // The dimming color filter is set once here rather than on each bind.
        coverView.setColorFilter(itemView.getResources().getColor(R.color.black_04));
    }

    /**
     * Returns the first non-null image, or null when the post or its list is null or empty, or
     * every entry is null.
     */
    private ServerImageBean loadVisibleImage(PostDataBean postData) {
        if (postData == null || postData.images == null || postData.images.isEmpty()) {
            return null;
        }
        for (ServerImageBean image : postData.images) {
            if (image == null) {
                continue;
            }
            return image;
        }
        return null;
    }

    /**
     * Formats the memory of the first non-null H.265 source, else of the first non-null plain
     * source, treating it as bytes. Returns null when neither list has one.
     */
    private String getVideoSize(ServerVideoBean videoBean) {
        if (videoBean == null) {
            return null;
        }
        if (videoBean.h265Sources != null && !videoBean.h265Sources.isEmpty()) {
            for (ServerVideoBean.VideoSource source : videoBean.h265Sources) {
                if (source == null) {
                    continue;
                }
                return getFormatSize(source.memory);
            }
        }
        if (videoBean.sources != null && !videoBean.sources.isEmpty()) {
            for (ServerVideoBean.VideoSource source : videoBean.sources) {
                if (source == null) {
                    continue;
                }
                return getFormatSize(source.memory);
            }
        }
        return null;
    }

    private void setMediaShow(PostDataBean postData) {
        ServerImageBean image = loadVisibleImage(postData);
        // Without a usable image the method returns before touching any view, so the cover, badge,
        // mediaId and tap listeners keep whatever the previous bind set.
        if (image == null) {
            return;
        }
        mediaId = postData.getDownloadMediaId(image.id);

        containerLayout.setResizeMode(1);
        // The ratio is clamped to MIN_RATIO..MAX_RATIO: a 1080x2400 image (0.45) gets 0.5625, a
        // 4000x2000 image (2.0) gets 1.5, and 1200x1000 keeps 1.2.
        float ratio = image.width * 1.0f / image.height;
        if (ratio < MIN_RATIO) {
            containerLayout.setAspectRatio(MIN_RATIO);
        } else {
            containerLayout.setAspectRatio(Math.min(ratio, MAX_RATIO));
        }
        // Video metadata is looked up by the image id as a string. A video takes priority over the
        // image-count badge, which appears only for two or more images, e.g. 3 images show "3".
        image.videoBean = postData.videoJsons == null ? null : postData.videoJsons.get(String.valueOf(image.id));
        if (image.videoBean != null) {
            infoLayout.setVisibility(View.VISIBLE);
            infoIcon.setImageResource(R.drawable.icon_status_cover_video);
            // The size is computed only when the feed guide enables it; otherwise the video badge
            // shows its icon with empty text.
            String size = StatusFeedGuide.Companion.isFeedShowEnabled() ? getVideoSize(image.videoBean) : null;
            infoView.setText(TextUtils.isEmpty(size) ? "" : size);
        } else if (postData.images.size() > 1) {
            infoLayout.setVisibility(View.VISIBLE);
            infoIcon.setImageResource(R.drawable.icon_status_cover_image);
            infoView.setText(String.format("%s", postData.images.size()));
        } else {
            infoLayout.setVisibility(View.GONE);
        }

        String url = ImageSources.createSizedSource(image.id, image, 0, StatusTabHelper.getImageQuality()).getUrl();
        // This one request is prefetched into the bitmap cache, displayed in the cover, and on tap
        // stored in StatusDetailState.prefetchRequest.
        final ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .build();
        // Passing the current controller lets Fresco reuse it when the holder is rebound.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setImageRequest(request)
                .setRetainImageOnFailure(true)
                .setOldController(coverView.getController())
                .build();
        GenericDraweeHierarchy draweeHierarchy = new GenericDraweeHierarchyBuilder(coverView.getResources())
                .setActualImageScaleType(ImageScaleType.CENTER_CROP)
                .setRoundingParams(new RoundingParams().setCornersRadius(DensityUtils.dpToPx(4f)))
                .setPlaceholderImage(PlaceholderDrawables.getPlaceholder())
                .build();
        Fresco.getImagePipeline().prefetchToBitmapCache(request, coverView.getContext());
        coverView.setHierarchy(draweeHierarchy);
        coverView.setController(controller);
        // A tap that SingleClick filters out is dropped. Otherwise the card posts the post
        // together with the cover's on-screen bounds, e.g. location (40, 300) with size 500x700
        // gives rect (40, 300, 540, 1000).
        rootLayout.setOnClickListener(v -> {
            if (SingleClick.isSingleClick()) {
                return;
            }
            StatusDetailState.prefetchRequest = request;
            int[] location = new int[2];
            coverView.getLocationOnScreen(location);
            Rect rect = new Rect();
            rect.left = location[0];
            rect.top = location[1];
            rect.right = rect.left + coverView.getWidth();
            rect.bottom = rect.top + coverView.getHeight();
            LiveDataBus.get().with("event_on_click_feed_card").setValue(new EventOnClickFeedCard(postData, new ImageViewInfo(image, rect, "post")));
        });

        boolean downloaded = postData.isVideoDownloaded(image.id);
        loadView.setDownloadValue(postData.download);
        // State 2 with 100 marks an already downloaded video and state 0 with 0 the idle button.
        // setDownloadValue comes first so the idle label can show the count.
        loadView.updateState(downloaded ? 2 : 0, downloaded ? 100 : 0);

        // The listener reads onDownload at tap time, so the assignment below and any later
        // callbacks decide which branch runs.
        loadClick.setOnClickListener(v -> {
            if (onDownload) {
                DownloadingTaskActivity.open(loadClick.getContext());
            } else {
                // The holder registers itself as the listener, and the tap is also announced on
                // the bus with the post id.
                MediaDownloadUtil.downloadWithoutDialog(loadClick.getContext(), postData, mediaId, this);
                LiveDataBus.get().with("event_on_click_feed_download").setValue(new TimeHolder(postData.postId));
            }
        });
        onDownload = downloaded;

    }

    /**
     * Hides the title or name when it is empty. The avatar is loaded only when a non-empty URL
     * exists; otherwise the view keeps its earlier image.
     */
    private void setMemberShow(PostDataBean postData) {
        if (TextUtils.isEmpty(postData.content)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(postData.content);
        }
        if (postData.member == null || TextUtils.isEmpty(postData.member.nickName)) {
            nameView.setVisibility(View.GONE);
        } else {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(postData.member.nickName);
        }
        ImageSource avatar = AvatarHelper.getMemberAvatar(postData.member, false);
        if (avatar != null && !TextUtils.isEmpty(avatar.getUrl())) {
            ImageLoadBuilder.with(avatarView.getContext())
                    .setResizeDimensions(254, 254)
                    .setBorder(avatarView.getResources().getColor(R.color.black_10), DensityUtils.dpToPx(0.3f))
                    .setActualScaleType(ImageScaleType.CENTER_CROP)
                    .setImageUri(Uri.parse(avatar.getUrl()))
                    .into(avatarView);
        }
    }

    /**
     * A null post leaves every view as it was.
     */
    public void bindItemShow(PostDataBean postData) {
        if (postData == null) {
            return;
        }
        setMediaShow(postData);
        setMemberShow(postData);
    }

    // 获取格式化的文件大小
    public String getFormatSize(double size) {
        // Traces: 500 bytes gives kiloByte 0.49 and returns "0.01K". 5000 bytes gives 4.9, which
        // is raised to 10, and 10/1024 rounds half-up to "0.01MB". 2097152 bytes gives 2048 and
        // "2.00MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0.01K";
        }
        if (kiloByte < 10) {
            kiloByte = 10;
        }
        String readableSize = Double.toString(kiloByte / 1024);
        BigDecimal bignum = new BigDecimal(readableSize);
        bignum = bignum.setScale(2, BigDecimal.ROUND_HALF_UP);

        return bignum.toPlainString() + "MB";
    }

    @Override
    public void onSuccess(long id) {
        // Each callback ignores ids other than mediaId; success shows state 2 at 100.
        if (mediaId != id) {
            return;
        }

        onDownload = true;
        if (loadView != null) {
            loadView.updateState(2, 100);
        }
    }

    @Override
    public void onFailure(long id) {
        if (mediaId != id) {
            return;
        }

        // Failure also sets onDownload, so the next tap opens the task screen rather than starting
        // the download again. The button shows state 3.
        onDownload = true;
        if (loadView != null) {
            loadView.updateState(3, 0);
        }
    }

    @Override
    public void onLoadProgress(long id, int progress) {
        if (mediaId != id) {
            return;
        }

        // Progress shows state 1, where MediaLoadView hides the icon and prints the percentage.
        onDownload = true;
        if (loadView != null) {
            loadView.updateState(1, progress);
        }
    }
}
