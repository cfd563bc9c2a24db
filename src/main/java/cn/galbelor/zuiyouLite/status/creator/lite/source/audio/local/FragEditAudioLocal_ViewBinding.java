/*
 * Connects FragEditAudioLocal's list, empty and loading fields to views found under its root view,
 * and clears them again on unbind.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.audio.local;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import sg.selsavik.R;

import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteLoadingView;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

public class FragEditAudioLocal_ViewBinding implements Unbinder {
    public FragEditAudioLocal target;

    @UiThread
    public FragEditAudioLocal_ViewBinding(FragEditAudioLocal target, View source) {
        this.target = target;

        // Optional lookups leave a field null, rather than throwing, when the layout has no view
        // with that id.
        target.recyclerView = Utils.findOptionalViewAsType(source, R.id.edit_audio_local_list, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findOptionalViewAsType(source, R.id.edit_audio_local_empty, "field 'emptyView'", CustomEmptyView.class);
        target.loadingView = Utils.findOptionalViewAsType(source, R.id.edit_audio_local_loading, "field 'loadingView'", EditLiteLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragEditAudioLocal target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;
        target.loadingView = null;
    }
}
