/*
 * Assigns UploadView's three bound views by id from the inflated layout, each required to exist
 * with the expected type, and unbind sets them back to null. uploadLayout is not bound here
 * because init sets it.
 */
package cn.galbelor.zuiyouLite.draft;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import sg.selsavik.R;

public class UploadView_ViewBinding implements Unbinder {
    public UploadView target;

    @UiThread
    public UploadView_ViewBinding(UploadView target, View source) {
        this.target = target;

        target.uploadFold = Utils.findRequiredViewAsType(source, R.id.upload_fold, "field 'uploadFold'", ImageView.class);
        target.uploadListLayout = Utils.findRequiredViewAsType(source, R.id.upload_list_layout, "field 'uploadListLayout'", LinearLayout.class);
        target.uploadFoldNumber = Utils.findRequiredViewAsType(source, R.id.upload_fold_number, "field 'uploadFoldNumber'", TextView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        UploadView target = this.target;
        // target is nulled by the first call, so a second unbind throws instead of clearing fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.uploadFold = null;
        target.uploadListLayout = null;
        target.uploadFoldNumber = null;
    }
}
