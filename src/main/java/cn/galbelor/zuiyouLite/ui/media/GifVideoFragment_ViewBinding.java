/*
 * Binds the GIF/video fragment's player, root frame and drag-zoom container from an inflated view,
 * and clears them again on unbind. The constructor writes straight into the target's fields, so
 * they are filled as soon as binding runs. Any of the three is left null when the layout has no
 * view with that id.
 */
package cn.galbelor.zuiyouLite.ui.media;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.jzvd.JZVideoSimplePlayer;
import cn.galbelor.zuiyouLite.ui.preview.dragzoom.DragZoomLayout;

import sg.selsavik.R;

public class GifVideoFragment_ViewBinding implements Unbinder {
    public GifVideoFragment target;

    @UiThread
    public GifVideoFragment_ViewBinding(GifVideoFragment target, View source) {
        this.target = target;

        target.playerView = Utils.findOptionalViewAsType(source, R.id.playerView, "field 'playerView'", JZVideoSimplePlayer.class);
        target.rootView = Utils.findOptionalViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
        target.dragZoomLayout = Utils.findOptionalViewAsType(source, R.id.dragZoomLayout, "field 'dragZoomLayout'", DragZoomLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GifVideoFragment target = this.target;
        // A second unbind throws rather than nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playerView = null;
        target.rootView = null;
        target.dragZoomLayout = null;
    }
}
