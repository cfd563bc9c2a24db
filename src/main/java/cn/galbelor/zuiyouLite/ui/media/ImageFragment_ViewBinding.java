/*
 * Binds the image fragment's six views by id and sets them to null on unbind; it is the
 * counterpart to that fragment's @BindView fields. Each lookup is optional, so a layout that lacks
 * an id leaves that field null instead of failing. This is why the fragment's callbacks null-check
 * loadingView and dragZoomLayout.
 */
package cn.galbelor.zuiyouLite.ui.media;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.ui.preview.dragzoom.DragZoomLayout;
import cn.galbelor.live.ui.widgets.RoundProgressBar;
import cn.galbelor.zuiyouLite.widget.bigImage.BigImageView;

import sg.selsavik.R;

public class ImageFragment_ViewBinding implements Unbinder {
    public ImageFragment target;

    @UiThread
    public ImageFragment_ViewBinding(ImageFragment target, View source) {
        // The target is kept so that unbind can clear the same fields later.
        this.target = target;

        target.rootView = Utils.findOptionalViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
        target.zoomImageView = Utils.findOptionalViewAsType(source, R.id.zoomImageView, "field 'zoomImageView'", BigImageView.class);
        target.progressView = Utils.findOptionalViewAsType(source, R.id.roundPBar, "field 'progressView'", RoundProgressBar.class);
        target.progressBackground = Utils.findOptionalViewAsType(source, R.id.ivProgressBg, "field 'progressBackground'", ImageView.class);
        target.loadingView = Utils.findOptionalViewAsType(source, R.id.image_loading, "field 'loadingView'", ImageView.class);
        target.dragZoomLayout = Utils.findOptionalViewAsType(source, R.id.dragZoomLayout, "field 'dragZoomLayout'", DragZoomLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageFragment target = this.target;
        // Reading the target and then setting it to null first makes unbind one-shot: a repeat
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.zoomImageView = null;
        target.progressView = null;
        target.progressBackground = null;
        target.loadingView = null;
        target.dragZoomLayout = null;
    }
}
