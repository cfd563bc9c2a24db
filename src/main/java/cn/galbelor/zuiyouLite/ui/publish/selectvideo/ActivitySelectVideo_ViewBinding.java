/*
 * Binds each @BindView field of ActivitySelectVideo to the view with the matching id under a root
 * view, and clears those fields again on unbind. The one-argument constructor uses the window's
 * decor view as the root. findRequiredView and findRequiredViewAsType throw when a view is
 * missing, or for the typed form when it is of the wrong class, and name the field in the message.
 * unbind can succeed once: it drops the target reference first, so a second call throws
 * IllegalStateException.
 */
package cn.galbelor.zuiyouLite.ui.publish.selectvideo;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;

import sg.selsavik.R;

public class ActivitySelectVideo_ViewBinding implements Unbinder {
    private ActivitySelectVideo target;

    @UiThread
    public ActivitySelectVideo_ViewBinding(ActivitySelectVideo target) {
        // Must run after setContentView, since the views are looked up under the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivitySelectVideo_ViewBinding(ActivitySelectVideo target, View source) {
        this.target = target;

        target.playerView = Utils.findRequiredViewAsType(source, R.id.video_select_play, "field 'playerView'", JZVideoPlayerLite.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.video_select_list, "field 'recyclerView'", RecyclerView.class);
        target.select = Utils.findRequiredView(source, R.id.video_select_cover, "field 'select'");
        target.edit = Utils.findRequiredView(source, R.id.video_select_edit, "field 'edit'");
        target.empty = Utils.findRequiredView(source, R.id.video_select_empty, "field 'empty'");
        target.close = Utils.findRequiredView(source, R.id.video_select_close, "field 'close'");
        target.ratioFrameLayout = Utils.findRequiredViewAsType(source, R.id.video_select_capture_ratio, "field 'ratioFrameLayout'", AspectRatioFrameLayout.class);
        target.emptyAlbum = Utils.findRequiredView(source, R.id.video_select_album_empty, "field 'emptyAlbum'");
        target.nextT = Utils.findRequiredView(source, R.id.video_select_next_t, "field 'nextT'");
        target.nextF = Utils.findRequiredView(source, R.id.video_select_next_f, "field 'nextF'");
        target.albumList = Utils.findRequiredViewAsType(source, R.id.video_select_album_list, "field 'albumList'", RecyclerView.class);
        target.albumLayout = Utils.findRequiredView(source, R.id.video_select_album_layout, "field 'albumLayout'");
        target.albumInfo = Utils.findRequiredViewAsType(source, R.id.video_select_album_info, "field 'albumInfo'", TextView.class);
        target.albumIcon = Utils.findRequiredView(source, R.id.video_select_album_icon, "field 'albumIcon'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivitySelectVideo target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the activity holds no view references through these fields, so they must
        // not be used again.
        target.playerView = null;
        target.recyclerView = null;
        target.select = null;
        target.edit = null;
        target.empty = null;
        target.close = null;
        target.ratioFrameLayout = null;
        target.emptyAlbum = null;
        target.nextT = null;
        target.nextF = null;
        target.albumList = null;
        target.albumLayout = null;
        target.albumInfo = null;
        target.albumIcon = null;
    }
}
