package cn.galbelor.zuiyouLite.widget.animators;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's list animator: rows fade in and out and move, but a changed row is redrawn in place
 * instead of cross-fading.
 */
public class ZYListAnimator extends DefaultItemAnimator {

    public ZYListAnimator() {
        setSupportsChangeAnimations(false);
    }

    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
        return true;
    }
}
