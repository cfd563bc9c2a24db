/*
 * Renders one watermark choice as a card with a thumbnail, a play button and a selection icon.
 * bind stores the watermark name and sizes the card from the video's dimensions, loads its
 * thumbnail and asks the shared video controller to preload its url. Tapping the thumbnail or play
 * button opens ActivityWmDemo with that video, while tapping the selection area passes the stored
 * name to the registered OnWatermarkClickListener, which decides whether the selection icon
 * changes.
 */
package cn.galbelor.zuiyouLite.status.mark;

import app.image.ImageLoadBuilder;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import cn.galbelor.zuiyouLite.status.api.config.WatermarkData;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.LinkedHashMap;

import util.DensityUtils;

import sg.selsavik.R;

import app.player3.VideoPlayer;

import ui.widget.SingleClick;

import com.facebook.drawee.drawable.ScalingUtils.ScaleType;

/**
 * desc   : 单个水印视频
 */
public class WatermarkItemView extends FrameLayout {

    public String watermarkName;
    /**
     * Screen width minus 54dp, fixed once when the class loads and shared by all items.
     */
    public static final int itemWidth = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(54.0F);
    public ImageView selectView;
    public ImageView playView;
    public CardView cardView;
    public SimpleDraweeView thumbView;

    public WatermarkItemView(@NonNull Context context) {
        super(context);
        initLayout();
    }

    private void setVideoShow(WatermarkData.WatermarkVideo videoData) {
        // With no video data the card keeps its layout size, gets no thumbnail or play handler and
        // no preload.
        if (null == videoData) {
            return;
        }
        WatermarkData.VideoSource videoSource = videoData.size;
        // Ratio is width over height of the size entry; for 1080×1920 it is 0.5625, so an
        // itemWidth of 1000 gives a card 1777 tall.
        float ratio = videoSource.width * 1.f / videoSource.height;
        ViewGroup.LayoutParams params = cardView.getLayoutParams();
        params.width = itemWidth;
        params.height = (int) (itemWidth / ratio);
        // The thumbnail comes from the size entry's url, while playback and preload below use
        // videoData.url.
        ImageLoadBuilder.with(getContext())
                .setImageUri(Uri.parse(videoSource.url))
                .setActualScaleType(ScaleType.CENTER_CROP)
                .into(thumbView);
        OnClickListener listener = v -> onVideoClick(videoData, v);
        playView.setOnClickListener(listener);
        thumbView.setOnClickListener(listener);

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("URL_KEY_DEFAULT", videoData.url);

        // Uses the same single-entry map shape that ActivityWmDemo passes to playUrls.
        VideoPlayer.getController().preload2(map);
    }

    public final void initLayout() {
        // Inflates into this FrameLayout, so initViews can find the children afterwards.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_wm_setting_video, this);
        initViews();
    }

    public final void initViews() {
        cardView = findViewById(R.id.wm_setting_video_card);
        thumbView = findViewById(R.id.wm_setting_video_thumb);
        playView = findViewById(R.id.wm_setting_video_play);
        selectView = findViewById(R.id.wm_setting_video_select);
        findViewById(R.id.wm_setting_video_click).setOnClickListener(this::onSelectClick);
    }

    public final void onSelectClick(View v) {
        if (null != watermarkClickListener) {
            // The name is null until bind runs; the listener in ActivityWmSetting ignores empty
            // names.
            watermarkClickListener.onWatermarkClick(watermarkName);
        }
    }

    public final void onVideoClick(WatermarkData.WatermarkVideo videoData, View v) {
        // Returns early whenever SingleClick.isSingleClick() is true, so the demo page opens only
        // otherwise.
        if (SingleClick.isSingleClick()) {
            return;
        }
        // Passes the video's own width and height, which ActivityWmDemo uses to size its player
        // view.
        ActivityWmDemo.open(getContext(), videoData.url, videoData.width, videoData.height);
    }

    public void setSelectedState(boolean selected) {
        if (selectView != null) {
            selectView.setImageResource(selected ? R.drawable.icon_wm_setting_select : R.drawable.icon_wm_setting_normal);
        }
    }

    public void bind(@NonNull WatermarkData data) {
        watermarkName = data.name;
        setVideoShow(data.video);
    }

    public String getWatermarkName() {
        return watermarkName;
    }

    public OnWatermarkClickListener watermarkClickListener;

    public void setWatermarkClickListener(OnWatermarkClickListener listener) {
        this.watermarkClickListener = listener;
    }

    public interface OnWatermarkClickListener {
        void onWatermarkClick(String name);
    }
}
