package cn.galbelor.zuiyouLite.status.creator.lite.source.video.preview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.ui.ViewFinder;

import butterknife.Unbinder;

import sg.selsavik.R;

public class ActivityEditSourcePreview_ViewBinding implements Unbinder {
    public ActivityEditSourcePreview target;

    @UiThread
    public ActivityEditSourcePreview_ViewBinding(ActivityEditSourcePreview target, View source) {
        this.target = target;

        // The string names the field being bound.
        target.backView = ViewFinder.findView(source, R.id.source_preview_back, "field 'backView'");
        target.selectClick = ViewFinder.findView(source, R.id.source_preview_select_click, "field 'selectClick'");
        target.selectIcon = ViewFinder.findViewAsType(source, R.id.source_preview_select_icon, "field 'selectIcon'", ImageView.class);
        target.textureContainer = ViewFinder.findViewAsType(source, R.id.source_preview_texture_container, "field 'textureContainer'", FrameLayout.class);
        target.playClick = ViewFinder.findView(source, R.id.source_preview_play_click, "field 'playClick'");
        target.playIcon = ViewFinder.findViewAsType(source, R.id.source_preview_play_icon, "field 'playIcon'", ImageView.class);
        target.currentView = ViewFinder.findViewAsType(source, R.id.source_preview_play_current, "field 'currentView'", TextView.class);
        target.totalView = ViewFinder.findViewAsType(source, R.id.source_preview_play_total, "field 'totalView'", TextView.class);
        target.seekBar = ViewFinder.findViewAsType(source, R.id.source_preview_play_seek, "field 'seekBar'", SeekBar.class);
        target.gantiView = ViewFinder.findViewAsType(source, R.id.source_preview_ganti, "field 'gantiView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityEditSourcePreview target = this.target;
        // A second unbind() throws. The target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point only onProgress and onStateChange check their views for null; the other
        // methods use the fields directly.
        target.backView = null;
        target.selectClick = null;
        target.selectIcon = null;
        target.textureContainer = null;
        target.playClick = null;
        target.playIcon = null;
        target.currentView = null;
        target.totalView = null;
        target.seekBar = null;
        target.gantiView = null;
    }
}
