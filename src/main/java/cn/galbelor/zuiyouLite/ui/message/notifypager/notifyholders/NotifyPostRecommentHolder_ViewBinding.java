package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.ui.message.notifypager.widget.LikeHolderAvaterView;

import app.ui.ViewFinder;

import sg.selsavik.R;

/**
 * Binds the holder's four view fields by id, and clears them on unbind.
 */
public class NotifyPostRecommentHolder_ViewBinding implements Unbinder {
    public NotifyPostRecommentHolder target;

    @UiThread
    public NotifyPostRecommentHolder_ViewBinding(NotifyPostRecommentHolder target, View source) {
        this.target = target;
        target.mAvaterViews = ViewFinder.findViewAsType(source, R.ResIds.avatars_view, "field 'mAvaterViews'", LikeHolderAvaterView.class);
        target.mTextDesc = ViewFinder.findViewAsType(source, R.ResIds.like_des, "field 'mTextDesc'", AppCompatTextView.class);
        target.mPicsContainer = ViewFinder.findViewAsType(source, R.ResIds.images_container, "field 'mPicsContainer'", LinearLayout.class);
        target.mTextTime = ViewFinder.findViewAsType(source, R.ResIds.time, "field 'mTextTime'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, since target is nulled on the first.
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
