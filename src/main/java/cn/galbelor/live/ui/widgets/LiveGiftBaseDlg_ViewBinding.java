/*
 * Binds LiveGiftBaseDlg's ivClose to the iv_close view inside the given root, and clears that
 * field again on unbind.
 */
package cn.galbelor.live.ui.widgets;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.live.R;

import butterknife.internal.Utils;

public class LiveGiftBaseDlg_ViewBinding implements Unbinder {
    private LiveGiftBaseDlg target;

    @UiThread
    public LiveGiftBaseDlg_ViewBinding(LiveGiftBaseDlg target, View source) {
        this.target = target;

        // Throws if iv_close is missing or is not an ImageView, so every layout the dialog
        // inflates must contain it.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveGiftBaseDlg target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
    }
}
