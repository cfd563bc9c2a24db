/*
 * ButterKnife view binding for ActivityEditSourceExtract. The constructor looks up each view by id
 * under the given root and stores it in the activity's matching field, and unbind sets those
 * fields back to null. Every lookup is optional, so a missing view leaves its field null, which is
 * why the activity null-checks its views before use.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.audio.extract;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteLoadingView;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import sg.selsavik.R;

public class ActivityEditSourceExtract_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
     */
    public ActivityEditSourceExtract target;

    @UiThread
    public ActivityEditSourceExtract_ViewBinding(ActivityEditSourceExtract target, View source) {
        this.target = target;

        // The description string names the field and is used only in the error message when a view
        // has the wrong type.
        target.backView = Utils.findOptionalViewAsType(source, R.id.edit_source_extra_back, "field 'backView'", View.class);
        target.albumClick = Utils.findOptionalViewAsType(source, R.id.edit_source_extra_album_click, "field 'albumClick'", View.class);
        target.albumTitle = Utils.findOptionalViewAsType(source, R.id.edit_source_extra_album_title, "field 'albumTitle'", TextView.class);
        target.albumDrop = Utils.findOptionalViewAsType(source, R.id.edit_source_extra_album_drop, "field 'albumDrop'", ImageView.class);
        target.mediaList = Utils.findOptionalViewAsType(source, R.id.edit_source_extra_media_list, "field 'mediaList'", RecyclerView.class);
        target.emptyView = Utils.findOptionalViewAsType(source, R.id.edit_source_extra_media_empty, "field 'emptyView'", CustomEmptyView.class);
        target.loadingView = Utils.findOptionalViewAsType(source, R.id.edit_source_extra_media_loading, "field 'loadingView'", EditLiteLoadingView.class);
        target.albumLayout = Utils.findOptionalViewAsType(source, R.id.edit_source_extra_album_layout, "field 'albumLayout'", View.class);
        target.albumList = Utils.findOptionalViewAsType(source, R.id.edit_source_extra_album_list, "field 'albumList'", RecyclerView.class);
        target.albumHolder = Utils.findOptionalViewAsType(source, R.id.edit_source_extra_album_holder, "field 'albumHolder'", View.class);
        target.gantiView = Utils.findOptionalViewAsType(source, R.id.edit_source_extra_ganti, "field 'gantiView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityEditSourceExtract target = this.target;
        // A second call to unbind fails with IllegalStateException instead of silently doing
        // nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer refers
        // to the activity after unbinding.
        this.target = null;

        target.backView = null;
        target.albumClick = null;
        target.albumTitle = null;
        target.albumDrop = null;
        target.mediaList = null;
        target.emptyView = null;
        target.loadingView = null;
        target.albumLayout = null;
        target.albumList = null;
        target.albumHolder = null;
        target.gantiView = null;
    }
}
