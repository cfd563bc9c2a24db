/*
 * Butter Knife binder for PostViewHolderOneImage. The constructor first lets the base binder bind
 * the shared views, then looks up the five image-card views in the item view and assigns them to
 * the holder's fields. unbind() nulls those fields and then hands off to the base class.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public class PostViewHolderOneImage_ViewBinding extends BasePostViewHolder_ViewBinding {
    /**
     * Holder being bound; set to null by unbind() so that a second unbind can be detected.
     */
    public PostViewHolderOneImage target;

    @UiThread
    public PostViewHolderOneImage_ViewBinding(PostViewHolderOneImage target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from the item layout or the view has a different
        // type.
        target.imageContainerWrap = Utils.findRequiredViewAsType(source, R.id.post_holder_image_wrap, "field 'imageContainerWrap'", LinearLayout.class);
        target.imageContainer = Utils.findRequiredViewAsType(source, R.id.post_holder_image_container, "field 'imageContainer'", AspectRatioFrameLayout.class);
        target.webImageView = Utils.findRequiredViewAsType(source, R.id.post_holder_one_image, "field 'webImageView'", WebImageView.class);
        target.webImageViewCover = Utils.findRequiredViewAsType(source, R.id.post_holder_one_image_cover, "field 'webImageViewCover'", WebImageView.class);
        target.longPicTag = Utils.findRequiredViewAsType(source, R.id.post_holder_longpic_icon, "field 'longPicTag'", ImageView.class);
    }

    @Override
    public void unbind() {
        PostViewHolderOneImage target = this.target;
        // A second call to unbind() fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageContainerWrap = null;
        target.imageContainer = null;
        target.webImageView = null;
        target.webImageViewCover = null;
        target.longPicTag = null;

        // The base binder clears the shared views only after this class has released its own.
        super.unbind();
    }
}
