/*
 * Binds the seven view fields of ActivityEditSourceVideo from a source view by id and clears them
 * again on unbind. findOptionalViewAsType leaves a field null when its id is absent from the
 * layout instead of failing. The activity's null checks on these fields cover that case.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import sg.selsavik.R;

public class ActivityEditSourceVideo_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind sets it to null.
     */
    public ActivityEditSourceVideo target;

    @UiThread
    public ActivityEditSourceVideo_ViewBinding(ActivityEditSourceVideo target, View source) {
        this.target = target;

        target.backView = Utils.findOptionalViewAsType(source, R.id.edit_source_video_back, "field 'backView'", View.class);
        target.indicator = Utils.findOptionalViewAsType(source, R.id.edit_source_video_indicator, "field 'indicator'", MagicIndicator.class);
        target.viewPager = Utils.findOptionalViewAsType(source, R.id.edit_source_video_pager, "field 'viewPager'", ViewPager.class);
        target.gantiView = Utils.findOptionalViewAsType(source, R.id.edit_source_video_ganti, "field 'gantiView'", TextView.class);
        target.albumList = Utils.findOptionalViewAsType(source, R.id.edit_source_video_album_list, "field 'albumList'", RecyclerView.class);
        target.albumLayout = Utils.findOptionalViewAsType(source, R.id.edit_source_video_album_layout, "field 'albumLayout'", View.class);
        target.albumHolder = Utils.findOptionalViewAsType(source, R.id.edit_source_video_album_holder, "field 'albumHolder'", View.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityEditSourceVideo target = this.target;
        // A second unbind throws, so each binding instance can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so that the state check above sees the binding as released.
        this.target = null;

        target.backView = null;
        target.indicator = null;
        target.viewPager = null;
        target.gantiView = null;
        target.albumList = null;
        target.albumLayout = null;
        target.albumHolder = null;
    }
}
