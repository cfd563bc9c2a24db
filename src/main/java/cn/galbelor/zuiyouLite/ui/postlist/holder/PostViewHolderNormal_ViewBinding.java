/*
 * Fills PostViewHolderNormal's two image views and their frame from the item view after the base
 * binding has run, and nulls them on unbind before the base clears its own. A lookup throws if an
 * id is missing or has the wrong type, and unbinding twice throws.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import cn.galbelor.zuiyouLite.ui.postlist.widget.ResizeMultiDrawView;
import cn.galbelor.zuiyouLite.ui.postlist.widget.ResizeMultiDrawViewSmart;

import sg.selsavik.R;

public class PostViewHolderNormal_ViewBinding extends BasePostViewHolder_ViewBinding {
    public PostViewHolderNormal target;

    @UiThread
    public PostViewHolderNormal_ViewBinding(PostViewHolderNormal target, View source) {
        super(target, source);
        this.target = target;

        // These must be set before initImageView or getMediaContainer run, because both use them
        // without null checks.
        target.multiDrawView = Utils.findRequiredViewAsType(source, R.id.post_holder_image_content, "field 'multiDrawView'", ResizeMultiDrawView.class);
        target.smartDrawView = Utils.findRequiredViewAsType(source, R.id.post_holder_image_smart, "field 'smartDrawView'", ResizeMultiDrawViewSmart.class);
        target.flMultImg = Utils.findRequiredViewAsType(source, R.id.fl_multi_img, "field 'flMultImg'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PostViewHolderNormal target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiDrawView = null;
        target.smartDrawView = null;
        target.flMultImg = null;
        super.unbind();
    }
}
