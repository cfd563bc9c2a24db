/*
 * Fills a PostViewHolderGif's view fields from its inflated item view and clears them on unbind,
 * after and before the base binding respectively. It binds the same ids as the gif-video binding,
 * but here post_holder_gif_image must be a SimpleDraweeView and an extra gif icon is required.
 * Each holder's layout must therefore give that id the type its own binding expects.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.RoundShadowLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public class PostViewHolderGif_ViewBinding extends BasePostViewHolder_ViewBinding {
    public PostViewHolderGif target;

    @UiThread
    public PostViewHolderGif_ViewBinding(PostViewHolderGif target, View source) {
        super(target, source);
        this.target = target;

        target.imageContainerWrap = Utils.findRequiredViewAsType(source, R.id.post_holder_image_wrap, "field 'imageContainerWrap'", RoundShadowLayout.class);
        target.gifContainer = Utils.findRequiredViewAsType(source, R.id.post_holder_gif_container, "field 'gifContainer'", AspectRatioFrameLayout.class);
        // This id is also bound by the gif-video binding, but as a player, so a layout made for
        // one holder fails this type check in the other.
        target.gifView = Utils.findRequiredViewAsType(source, R.id.post_holder_gif_image, "field 'gifView'", SimpleDraweeView.class);
        target.gifIcon = Utils.findRequiredViewAsType(source, R.id.post_holder_gif_icon, "field 'gifIcon'", ImageView.class);
        target.webImageViewCover = Utils.findRequiredViewAsType(source, R.id.post_holder_one_gif_cover, "field 'webImageViewCover'", WebImageView.class);
        // The mask is stored as a plain View with no type check.
        target.gifMask = Utils.findRequiredView(source, R.id.post_holder_gif_mask, "field 'gifMask'");
    }

    @Override
    public void unbind() {
        PostViewHolderGif target = this.target;
        // Clearing is one-shot: a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageContainerWrap = null;
        target.gifContainer = null;
        target.gifView = null;
        target.gifIcon = null;
        target.webImageViewCover = null;
        target.gifMask = null;
        // The base fields are cleared last, mirroring the constructor, which binds them first.
        super.unbind();
    }
}
