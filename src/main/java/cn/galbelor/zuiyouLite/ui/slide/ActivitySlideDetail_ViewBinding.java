/*
 * Looks up the five views of the ActivitySlideDetail layout by id inside the given root and stores
 * them in the activity's public fields, each lookup failing through Utils when a view is missing
 * or of another type. unbind nulls those fields and the target, so a second call throws
 * IllegalStateException.
 */
package cn.galbelor.zuiyouLite.ui.slide;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galbelor.zuiyouLite.draft.UploadView;

import androidx.viewpager2.widget.ViewPager2;

import sg.selsavik.R;

public class ActivitySlideDetail_ViewBinding implements Unbinder {

    public ActivitySlideDetail target;

    @UiThread
    public ActivitySlideDetail_ViewBinding(ActivitySlideDetail activitySlideDetail, View view) {
        this.target = activitySlideDetail;
        activitySlideDetail.viewPager = Utils.findRequiredViewAsType(view, R.id.slide_view_pager, "field 'viewPager'", ViewPager2.class);
        activitySlideDetail.rootView = Utils.findRequiredViewAsType(view, R.id.rootView, "field 'rootView'", FrameLayout.class);
        activitySlideDetail.backBrowseText = Utils.findRequiredViewAsType(view, R.id.tv_back_browse, "field 'backBrowseText'", TextView.class);
        activitySlideDetail.likeHint = Utils.findRequiredViewAsType(view, R.id.like_hint, "field 'likeHint'", ViewStub.class);
        activitySlideDetail.uploadView = Utils.findRequiredViewAsType(view, R.id.uploadView, "field 'uploadView'", UploadView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a repeated unbind reach the throw below.
        ActivitySlideDetail activitySlideDetail = this.target;
        if (activitySlideDetail != null) {
            this.target = null;
            activitySlideDetail.viewPager = null;
            activitySlideDetail.rootView = null;
            activitySlideDetail.backBrowseText = null;
            activitySlideDetail.likeHint = null;
            activitySlideDetail.uploadView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
