/*
 * Binds the four view fields of NotifyCommentGodHolder from the row view by resource id, and
 * clears them again on unbind.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.ui.message.notifypager.widget.LikeHolderAvaterView;

import sg.selsavik.R;

public class NotifyCommentGodHolder_ViewBinding implements Unbinder {
    public NotifyCommentGodHolder target;

    @UiThread
    public NotifyCommentGodHolder_ViewBinding(NotifyCommentGodHolder target, View source) {
        this.target = target;

        // Each lookup is optional, so a layout lacking that id leaves the field null instead of
        // failing.
        target.mAvaterViews = Utils.findOptionalViewAsType(source, R.id.avatars_view, "field 'mAvaterViews'", LikeHolderAvaterView.class);
        target.mTextDesc = Utils.findOptionalViewAsType(source, R.id.like_des, "field 'mTextDesc'", AppCompatTextView.class);
        target.mPicsContainer = Utils.findOptionalViewAsType(source, R.id.images_container, "field 'mPicsContainer'", LinearLayout.class);
        target.mTextTime = Utils.findOptionalViewAsType(source, R.id.time, "field 'mTextTime'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyCommentGodHolder target = this.target;
        // unbind works once per binding; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the views.
        target.mAvaterViews = null;
        target.mTextDesc = null;
        target.mPicsContainer = null;
        target.mTextTime = null;
    }
}
