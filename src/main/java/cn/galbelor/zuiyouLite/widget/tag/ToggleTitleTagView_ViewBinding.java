/*
 * Butter Knife binding that finds four child views of a ToggleTitleTagView by id and stores them
 * in its fields when constructed, then sets those fields back to null in unbind.
 */
package cn.galbelor.zuiyouLite.widget.tag;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import sg.selsavik.R;

public class ToggleTitleTagView_ViewBinding implements Unbinder {
    public ToggleTitleTagView target;

    @UiThread
    public ToggleTitleTagView_ViewBinding(ToggleTitleTagView target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent and names the field in the message; the
        // AsType variants also check the view's class.
        target.topLine = Utils.findRequiredView(source, R.id.line, "field 'topLine'");
        target.title = Utils.findRequiredViewAsType(source, R.id.text, "field 'title'",TextView.class);
        target.showSwitch = Utils.findRequiredViewAsType(source, R.id.show_switch, "field 'showSwitch'", ToggleButton.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ToggleTitleTagView target = this.target;
        // unbind can succeed only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLine = null;
        target.title = null;
        target.showSwitch = null;
        target.container = null;
    }
}
