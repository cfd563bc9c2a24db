/*
 * Connects twenty-one views of the ActivityStatusFb layout to that activity's fields and releases
 * them again. The constructor looks each view up by id in source and stores it on target, casting
 * where a concrete widget class is needed. unbind nulls target first and then every one of those
 * fields. The activity can use these fields only between the two calls.
 */
package cn.galbelor.zuiyouLite.status.other.fb;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.listener.PressListenerView;
import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public class ActivityStatusFb_ViewBinding implements Unbinder {

    public ActivityStatusFb target;

    @UiThread
    public ActivityStatusFb_ViewBinding(ActivityStatusFb target, View source) {
        // Every lookup runs against source, so the page must have set its content view before this
        // constructor is called; a missing or mistyped view stops binding at the failing line, and
        // later fields stay unset.
        this.target = target;

        target.backView = Utils.findRequiredView(source, R.id.status_fb_back, "field 'backView'");
        // The AsType variant also casts the found view to the given class; if the layout declares
        // another class under this id, the lookup fails rather than handing back the wrong type.
        target.editText = Utils.findRequiredViewAsType(source, R.id.status_fb_edit, "field 'editText'", EditText.class);
        // Views bound with plain findRequiredView stay typed as View, so the activity reaches only
        // View methods on them, such as visibility and click handling.
        target.clearView = Utils.findRequiredView(source, R.id.status_fb_clear, "field 'clearView'");
        target.getView = Utils.findRequiredView(source, R.id.status_fb_get_back, "field 'getView'");
        target.getText = Utils.findRequiredViewAsType(source, R.id.status_fb_get, "field 'getText'", TextView.class);
        // getLoading and videoCover are bound as SimpleDraweeView, the Fresco image view, so the
        // page can load images into them directly.
        target.getLoading = Utils.findRequiredViewAsType(source, R.id.status_fb_get_loading, "field 'getLoading'", SimpleDraweeView.class);
        target.emptyLayout = Utils.findRequiredView(source, R.id.status_fb_empty, "field 'emptyLayout'");
        target.resultLayout = Utils.findRequiredView(source, R.id.status_fb_result, "field 'resultLayout'");
        target.videoLayout = Utils.findRequiredView(source, R.id.status_fb_video_container, "field 'videoLayout'");
        target.videoCover = Utils.findRequiredViewAsType(source, R.id.status_fb_video_cover, "field 'videoCover'", SimpleDraweeView.class);
        target.videoInfo = Utils.findRequiredViewAsType(source, R.id.status_fb_video_info, "field 'videoInfo'", TextView.class);
        target.durationView = Utils.findRequiredViewAsType(source, R.id.status_fb_video_duration, "field 'durationView'", TextView.class);
        target.imageLayout = Utils.findRequiredView(source, R.id.status_fb_image_container, "field 'imageLayout'");
        target.imageList = Utils.findRequiredViewAsType(source, R.id.status_fb_image_list, "field 'imageList'", RecyclerView.class);
        target.multiTag = Utils.findRequiredView(source, R.id.status_fb_image_multi, "field 'multiTag'");
        target.multiInfo = Utils.findRequiredViewAsType(source, R.id.status_fb_image_info, "field 'multiInfo'", TextView.class);
        target.download = Utils.findRequiredView(source, R.id.status_fb_download, "field 'download'");
        target.downloadIcon = Utils.findRequiredViewAsType(source, R.id.status_fb_download_icon, "field 'downloadIcon'", ImageView.class);
        target.downloadInfo = Utils.findRequiredViewAsType(source, R.id.status_fb_download_info, "field 'downloadInfo'", TextView.class);
        // progressView and listenerView use the app's own widget classes, so their layout entries
        // must declare exactly those classes for the casts to hold.
        target.progressView = Utils.findRequiredViewAsType(source, R.id.status_fb_download_progress, "field 'progressView'", CirclePercentProgress.class);
        target.listenerView = Utils.findRequiredViewAsType(source, R.id.status_fb_press_listener, "field 'listenerView'", PressListenerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ActivityStatusFb activityStatusFb = target;
        if (activityStatusFb == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields, so a second unbind hits the check above and throws
        // instead of passing silently.
        target = null;

        // All twenty-one fields set by the constructor are nulled here, so the activity must not
        // touch any of them after unbinding.
        activityStatusFb.backView = null;
        activityStatusFb.editText = null;
        activityStatusFb.clearView = null;
        activityStatusFb.getView = null;
        activityStatusFb.getText = null;
        activityStatusFb.getLoading = null;
        activityStatusFb.emptyLayout = null;
        activityStatusFb.resultLayout = null;
        activityStatusFb.videoLayout = null;
        activityStatusFb.videoCover = null;
        activityStatusFb.videoInfo = null;
        activityStatusFb.durationView = null;
        activityStatusFb.imageLayout = null;
        activityStatusFb.imageList = null;
        activityStatusFb.multiTag = null;
        activityStatusFb.multiInfo = null;
        activityStatusFb.download = null;
        activityStatusFb.downloadIcon = null;
        activityStatusFb.downloadInfo = null;
        activityStatusFb.progressView = null;
        activityStatusFb.listenerView = null;
    }
}
