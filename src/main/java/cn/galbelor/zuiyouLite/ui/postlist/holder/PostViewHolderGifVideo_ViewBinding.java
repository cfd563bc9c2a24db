/*
 * Fills a PostViewHolderGifVideo's view fields from its inflated item view and clears them again
 * on unbind. The constructor lets the base binding fill the shared holder fields first, then binds
 * this holder's own views by id. unbind clears this class's fields before the base ones and works
 * only once per binding.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.UiThread;

import cn.jzvd.JZVideoSimplePlayer;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.RoundShadowLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public class PostViewHolderGifVideo_ViewBinding extends BasePostViewHolder_ViewBinding {
    public PostViewHolderGifVideo target;

    @UiThread
    public PostViewHolderGifVideo_ViewBinding(PostViewHolderGifVideo target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is missing from the
        // layout or the view has another type, so the layout and these ids must stay in step.
        target.imageContainerWrap = Utils.findRequiredViewAsType(source, R.id.post_holder_image_wrap, "field 'imageContainerWrap'", RoundShadowLayout.class);
        target.gifContainer = Utils.findRequiredViewAsType(source, R.id.post_holder_gif_container, "field 'gifContainer'", AspectRatioFrameLayout.class);
        target.gifVideo = Utils.findRequiredViewAsType(source, R.id.post_holder_gif_image, "field 'gifVideo'", JZVideoSimplePlayer.class);
        target.webImageViewCover = Utils.findRequiredViewAsType(source, R.id.post_holder_one_gif_cover, "field 'webImageViewCover'", WebImageView.class);
        // The mask is kept as a plain View, so no type check is made on it.
        target.gifMask = Utils.findRequiredView(source, R.id.post_holder_gif_mask, "field 'gifMask'");
    }

    @Override
    public void unbind() {
        PostViewHolderGifVideo target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageContainerWrap = null;
        target.gifContainer = null;
        target.gifVideo = null;
        target.webImageViewCover = null;
        target.gifMask = null;
        super.unbind();
    }
}
