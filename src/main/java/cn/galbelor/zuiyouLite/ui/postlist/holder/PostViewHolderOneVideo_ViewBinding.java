/*
 * Binds the view fields of a PostViewHolderOneVideo by resource id when constructed, and nulls
 * them on unbind. The superclass binding runs first, so the base holder's fields are set before
 * this subclass's fields.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import cn.jzvd.JZVideoPlayerStandard;
import cn.galbelor.zuiyouLite.ui.postlist.view.FunnyVoterView;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;

import sg.selsavik.R;

public class PostViewHolderOneVideo_ViewBinding extends BasePostViewHolder_ViewBinding {
    public PostViewHolderOneVideo target;

    @UiThread
    public PostViewHolderOneVideo_ViewBinding(PostViewHolderOneVideo target, View source) {
        // The base binding must run before the subclass lookups, so that inherited fields exist
        // first; unbind reverses this order.
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
        // type, so a layout change fails at bind time rather than later.
        target.videoContainer = Utils.findRequiredViewAsType(source, R.id.post_holder_video_container, "field 'videoContainer'", AspectRatioFrameLayout.class);
        target.playerView = Utils.findRequiredViewAsType(source, R.id.post_holder_video_player, "field 'playerView'", JZVideoPlayerStandard.class);
        target.viewCounts = Utils.findRequiredViewAsType(source, R.id.view_counts, "field 'viewCounts'", TextView.class);
        target.videoMask = Utils.findRequiredView(source, R.id.post_holder_video_mask, "field 'videoMask'");
        target.funnyVoterView = Utils.findRequiredViewAsType(source, R.id.funny_voter_view, "field 'funnyVoterView'", FunnyVoterView.class);
    }

    @Override
    public void unbind() {
        PostViewHolderOneVideo target = this.target;
        // The target is cleared on the first unbind, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.videoContainer = null;
        target.playerView = null;
        target.viewCounts = null;
        target.videoMask = null;
        target.funnyVoterView = null;

        // The subclass fields are cleared before the base binding releases its own fields.
        super.unbind();
    }
}
