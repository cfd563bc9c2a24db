/*
 * Butter Knife binding that assigns the preview activity's view fields from a root view and clears
 * them again on unbind. The constructor does every lookup, and unbind reverses it once.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video.preview;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import sg.selsavik.R;

public class ActivityEditSourcePreview_ViewBinding implements Unbinder {
    public ActivityEditSourcePreview target;

    @UiThread
    public ActivityEditSourcePreview_ViewBinding(ActivityEditSourcePreview target, View source) {
        this.target = target;

        // Optional lookups leave a field null when the id is missing from the layout, which is why
        // the activity null-checks views in its controller callbacks.
        target.backView = Utils.findOptionalViewAsType(source, R.id.source_preview_back, "field 'backView'", View.class);
        target.selectClick = Utils.findOptionalViewAsType(source, R.id.source_preview_select_click, "field 'selectClick'", View.class);
        target.selectIcon = Utils.findOptionalViewAsType(source, R.id.source_preview_select_icon, "field 'selectIcon'", ImageView.class);
        target.textureContainer = Utils.findOptionalViewAsType(source, R.id.source_preview_texture_container, "field 'textureContainer'", FrameLayout.class);
        target.playClick = Utils.findOptionalViewAsType(source, R.id.source_preview_play_click, "field 'playClick'", View.class);
        target.playIcon = Utils.findOptionalViewAsType(source, R.id.source_preview_play_icon, "field 'playIcon'", ImageView.class);
        target.currentView = Utils.findOptionalViewAsType(source, R.id.source_preview_play_current, "field 'currentView'", TextView.class);
        target.totalView = Utils.findOptionalViewAsType(source, R.id.source_preview_play_total, "field 'totalView'", TextView.class);
        target.seekBar = Utils.findOptionalViewAsType(source, R.id.source_preview_play_seek, "field 'seekBar'", SeekBar.class);
        target.gantiView = Utils.findOptionalViewAsType(source, R.id.source_preview_ganti, "field 'gantiView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityEditSourcePreview target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops references to the views.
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
