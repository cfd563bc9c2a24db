/*
 * Binds the three required views of ActivityEditSourceAudio from a root view, and clears them
 * again on unbind. Each findRequired call fails with the quoted field name when its id is missing
 * or has the wrong type. unbind may run only once, since a second call finds target already null
 * and throws.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.audio;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import sg.selsavik.R;

public class ActivityEditSourceAudio_ViewBinding implements Unbinder {
    public ActivityEditSourceAudio target;

    @UiThread
    public ActivityEditSourceAudio_ViewBinding(ActivityEditSourceAudio activityEditSourceAudio, View view) {
        this.target = activityEditSourceAudio;
        activityEditSourceAudio.backView = Utils.findRequiredView(view, R.id.edit_source_audio_back, "field 'backView'");
        activityEditSourceAudio.indicator = Utils.findRequiredViewAsType(view, R.id.edit_source_audio_indicator, "field 'indicator'", MagicIndicator.class);
        activityEditSourceAudio.viewPager = Utils.findRequiredViewAsType(view, R.id.edit_source_audio_view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityEditSourceAudio activityEditSourceAudio = this.target;
        if (activityEditSourceAudio == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields, so a repeated unbind is caught by the check above.
        this.target = null;
        activityEditSourceAudio.backView = null;
        activityEditSourceAudio.indicator = null;
        activityEditSourceAudio.viewPager = null;
    }
}
