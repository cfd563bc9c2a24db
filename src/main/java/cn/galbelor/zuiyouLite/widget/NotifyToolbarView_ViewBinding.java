package cn.galbelor.zuiyouLite.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.selsavik.R;

/**
 * Butter Knife binding of the toolbar's back button, title and menu icon.
 */
public class NotifyToolbarView_ViewBinding implements Unbinder {
    private NotifyToolbarView target;

    @UiThread
    public NotifyToolbarView_ViewBinding(NotifyToolbarView target) {
        this(target, target);
    }

    @UiThread
    public NotifyToolbarView_ViewBinding(NotifyToolbarView target, View source) {
        this.target = target;
        target.back = Utils.findRequiredViewAsType(source, R.id.ntb_back, "field 'back'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.ntb_title, "field 'titleView'", TextView.class);
        target.rightImg = Utils.findRequiredViewAsType(source, R.id.ntb_menu, "field 'rightImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyToolbarView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.back = null;
        target.titleView = null;
        target.rightImg = null;
    }
}
