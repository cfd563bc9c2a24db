/*
 * A pop-up view with confirm and cancel controls that shows up to two watermark preview images
 * taken from the status tab config and reports the user's choice to a listener. Construction
 * inflates the layout, loads the watermark images and binds the clicks, in that order. show()
 * makes the view visible only when StatusDetailState.downloadAlertShown is set and at least one
 * watermark exists, and it consumes that flag. Confirm reports action 1 and leaves the view up.
 * Cancel, or a tap on the root view, reports 0 and then hides the view through hide(), which
 * clears the shared state.
 */
package cn.galbelor.zuiyouLite.status.detail.guide;

import app.image.ImageLoadBuilder;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.galbelor.zuiyouLite.status.api.config.StatusWatermark;
import cn.galbelor.zuiyouLite.status.api.config.WatermarkAlert;
import cn.galbelor.zuiyouLite.status.api.config.WatermarkData;
import cn.galbelor.zuiyouLite.status.detail.StatusDetailState;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import app.statusconfig.StatusTabHelper;

import util.DensityUtils;

import sg.selsavik.R;

import ui.widget.SingleClick;

import imagescale.ImageScaleType;

public class DetailDownloadAlert extends FrameLayout {

    /**
     * Computed once when the class loads, and each watermark image is given half of it: on a 1080
     * px screen at density 3 this is 1080 - 450 = 630, so each image is 315 px wide.
     */
    public static final int alertWidth = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(150F);
    /**
     * Fixed during construction by loadWatermarks and read by show(); it is true whenever the
     * config list has an entry, even if that entry carries no alert image.
     */
    public boolean hasWatermark;

    public DetailDownloadAlert(@NonNull Context context) {
        super(context);
        initView();
    }

    public DetailDownloadAlert(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Clears the pending flag in StatusDetailState before hiding, so a later show() does nothing until
     * the flag is set again.
     */
    public void hide() {
        StatusDetailState.clearDownloadAlert();
        setVisibility(GONE);
    }

    /**
     * Inflation must come first because loadWatermarks and bindClickListeners look up views in the
     * inflated layout; watermark config that changes after construction is not picked up.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_detail_download_alert, this);
        loadWatermarks();
        bindClickListeners();
    }

    public final void bindClickListeners() {
        // One listener serves all three views and onViewClick tells them apart by view id.
        View.OnClickListener onClick = v -> onViewClick(v);
        findViewById(R.id.download_alert_confirm).setOnClickListener(onClick);
        findViewById(R.id.download_alert_cancel).setOnClickListener(onClick);
        findViewById(R.id.download_alert_root).setOnClickListener(onClick);
    }

    public final void loadWatermarks() {
        StatusWatermark statusWatermark = StatusTabHelper.getWatermark();
        if (statusWatermark == null || statusWatermark.wmList == null || statusWatermark.wmList.isEmpty()) {
            hasWatermark = false;
            return;
        }
        hasWatermark = true;
        // The first list entry fills image view a and the second fills image view b; any further
        // entries are ignored.
        WatermarkAlert alert = statusWatermark.wmList.get(0).alert;
        if (alert != null) {
            SimpleDraweeView draweeView = findViewById(R.id.download_alert_wm_a);
            // Height-to-width ratio, 0 when either side is 0, in which case the inflated layout
            // size is kept: a 300x400 (w x h) alert gives 1.333, so a 315 px wide view becomes 420
            // px tall.
            float ratio = alert.height == 0 || alert.width == 0 ? 0F : alert.height * 1F / alert.width;
            if (ratio != 0F) {
                draweeView.getLayoutParams().width = alertWidth / 2;
                draweeView.getLayoutParams().height = (int) (draweeView.getLayoutParams().width * ratio);
            }
            ImageLoadBuilder.with(getContext())
                    .setImageUri(Uri.parse(alert.url))
                    .setCornerRadius(DensityUtils.dpToPx(6F))
                    .setActualScaleType(ImageScaleType.CENTER_CROP)
                    .into(draweeView);
        }
        // The second image is loaded only when the list holds at least two entries.
        alert = statusWatermark.wmList.size() >= 2 ? statusWatermark.wmList.get(1).alert : null;
        if (alert != null) {
            SimpleDraweeView draweeView = findViewById(R.id.download_alert_wm_b);
            float ratio = alert.height == 0 || alert.width == 0 ? 0F : alert.height * 1F / alert.width;
            if (ratio != 0F) {
                draweeView.getLayoutParams().width = alertWidth / 2;
                draweeView.getLayoutParams().height = (int) (draweeView.getLayoutParams().width * ratio);
            }
            ImageLoadBuilder.with(getContext())
                    .setImageUri(Uri.parse(alert.url))
                    .setCornerRadius(DensityUtils.dpToPx(6F))
                    .setActualScaleType(ImageScaleType.CENTER_CROP)
                    .into(draweeView);
        }
    }

    public final void onViewClick(View v) {
        // Clicks are dropped while SingleClick reports true, and also when no listener is set, so
        // without a listener even cancel does not hide the view.
        if (SingleClick.isSingleClick()) {
            return;
        }
        if (alertClickListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.download_alert_confirm:
                // Confirm leaves the view visible; hiding after a confirm is left to the listener.
                alertClickListener.onAlertAction(1);
                break;
            case R.id.download_alert_cancel:
            case R.id.download_alert_root:
                alertClickListener.onAlertAction(0);
                // The listener runs before hide(), so it still sees the view visible and the
                // shared state not yet cleared.
                hide();
                break;
        }
    }

    // Shows the alert only once it is pending and watermarks are configured.
    public void show() {
        if (!StatusDetailState.downloadAlertShown) {
            return;
        }
        if (!hasWatermark) {
            return;
        }
        // Clearing the flag makes each pending request produce a single show; a later call returns
        // early until the flag is set again.
        StatusDetailState.downloadAlertShown = false;
        setVisibility(VISIBLE);
    }

    /**
     * Receives 1 for confirm and 0 for cancel or a root tap.
     */
    public OnAlertClickListener alertClickListener;

    public void setAlertClickListener(OnAlertClickListener alertClickListener) {
        this.alertClickListener = alertClickListener;
    }

    public interface OnAlertClickListener {
        void onAlertAction(int act);
    }

}
