/*
 * Assigns the four view fields of a NotifyPostRecommentHolder from the source view by id, and
 * nulls them on unbind. The lookups are optional, so a missing id leaves its field null. A second
 * unbind throws IllegalStateException because target is cleared on the first call.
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

public class NotifyPostRecommentHolder_ViewBinding implements Unbinder {
    public NotifyPostRecommentHolder target;

    @UiThread
    public NotifyPostRecommentHolder_ViewBinding(NotifyPostRecommentHolder target, View source) {
        this.target = target;
        // The strip at images_container must sit in a RelativeLayout, because the holder casts its
        // layout params.
        target.mAvaterViews = Utils.findOptionalViewAsType(source, R.id.avatars_view, "field 'mAvaterViews'", LikeHolderAvaterView.class);
        target.mTextDesc = Utils.findOptionalViewAsType(source, R.id.like_des, "field 'mTextDesc'", AppCompatTextView.class);
        target.mPicsContainer = Utils.findOptionalViewAsType(source, R.id.images_container, "field 'mPicsContainer'", LinearLayout.class);
        target.mTextTime = Utils.findOptionalViewAsType(source, R.id.time, "field 'mTextTime'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyPostRecommentHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mAvaterViews = null;
            target.mTextDesc = null;
            target.mPicsContainer = null;
            target.mTextTime = null;
        }
    }
}
