/*
 * A FrameLayout that inflates the download animation layout and keeps a reference to its image
 * view, along with fixed size constants and a listener slot. The class itself holds no animation
 * logic, and the listener interface declares no methods.
 */
package cn.galbelor.zuiyouLite.status.detail.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.DensityUtils;

import sg.selsavik.R;

public class StatusDetailDownloadAnim extends FrameLayout {

    /**
     * Computed from screen density when the class loads: at density 3 these give 189 x 81 px.
     */
    public static final int animWidth = DensityUtils.dpToPx(63F);
    public static final int animHeight = DensityUtils.dpToPx(27F);
    public OnAnimEndListener animEndListener;
    public ImageView animImage;

    public StatusDetailDownloadAnim(@NonNull Context context) {
        super(context);
        initView();
    }

    public StatusDetailDownloadAnim(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_status_detail_download_anim, this);
        animImage = findViewById(R.id.download_anim_image);
    }

    public void setAnimEndListener(OnAnimEndListener animEndListener) {
        this.animEndListener = animEndListener;
    }

    public interface OnAnimEndListener {

    }

}
