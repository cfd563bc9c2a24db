/*
 * Holds the ButterKnife view bindings for SearchHotHolder: it fills the holder's three view fields
 * by id and type, and unbind nulls them again. Each lookup fails if the view is missing or of the
 * wrong type, naming the quoted field in the error. A second unbind throws IllegalStateException.
 */
package cn.galbelor.zuiyouLite.ui.discovery.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.selsavik.R;

public class SearchHotHolder_ViewBinding implements Unbinder {
    public SearchHotHolder target;

    @UiThread
    public SearchHotHolder_ViewBinding(SearchHotHolder target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvTitle'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // A local copy keeps the holder reachable for clearing its fields after this.target is set
        // to null.
        SearchHotHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTitle = null;
        target.tvNum = null;
        target.ivImg = null;
    }
}
