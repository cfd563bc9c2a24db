/*
 * Wires the four views of the image pager page into the fields of an ActivityStatusFbViewImage,
 * and later drops those references again. The constructor searches source for fixed ids, so the
 * page's layout must already be set when it runs; unbind empties the same four fields.
 */
package cn.galbelor.zuiyouLite.status.other.fb;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import sg.selsavik.R;

public class ActivityStatusFbViewImage_ViewBinding implements Unbinder {

    public ActivityStatusFbViewImage target;

    @UiThread
    public ActivityStatusFbViewImage_ViewBinding(ActivityStatusFbViewImage target, View source) {
        this.target = target;

        // A required lookup fails at once if the id is absent from source, and the quoted field
        // name is the description used in that failure, so it should name the field being filled.
        target.backView = Utils.findRequiredView(source, R.id.status_fb_view_image_back, "field 'backView'");
        target.infoView = Utils.findRequiredViewAsType(source, R.id.status_fb_view_image_info, "field 'infoView'", TextView.class);
        target.topBar = Utils.findRequiredView(source, R.id.status_fb_view_image_top_bar, "field 'topBar'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.status_fb_view_image_list, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ActivityStatusFbViewImage activityStatusFbViewImage = target;
        if (activityStatusFbViewImage ==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields, so the check above makes any later unbind call
        // throw.
        target = null;

        activityStatusFbViewImage.backView = null;
        activityStatusFbViewImage.infoView = null;
        activityStatusFbViewImage.topBar = null;
        activityStatusFbViewImage.recyclerView = null;
    }
}
