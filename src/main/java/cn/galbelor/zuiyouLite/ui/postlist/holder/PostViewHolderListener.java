/*
 * Declares callbacks for a position that becomes visible and for a holder attached to or detached
 * from the window.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder;

public interface PostViewHolderListener {
    void onShowingInScreen(int position);

    void onViewAttachedToWindow(IPostViewHolder holder);

    void onViewDetachedFromWindow(IPostViewHolder holder);
}
