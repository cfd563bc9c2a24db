/*
 * Generated ButterKnife binding that ButterKnife.bind(this) in MediaPreviewActivity creates. It
 * looks up the required player and close views by id, casts the player to JZVideoPlayerLite, and
 * assigns both to the activity's package-visible fields. MediaPreviewActivity.onDestroy calls
 * unbind, which nulls those fields. A second unbind throws, because target is already null.
 */
package cn.galbelor.zuiyouLite.ui.publish.selectvideo;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import sg.selsavik.R;

public class MediaPreviewActivity_ViewBinding implements Unbinder {
    private MediaPreviewActivity target;

    @UiThread
    public MediaPreviewActivity_ViewBinding(MediaPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MediaPreviewActivity_ViewBinding(MediaPreviewActivity target, View source) {
        this.target = target;

        target.playerLite = Utils.findRequiredViewAsType(source, R.id.video_preview_player, "field 'playerLite'", JZVideoPlayerLite.class);
        target.close = Utils.findRequiredView(source, R.id.video_preview_close, "field 'close'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaPreviewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.playerLite = null;
        target.close = null;
    }
}
