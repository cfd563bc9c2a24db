/*
 * Drives video playback in a RecyclerView from scroll events: it measures how much of each post's
 * media container is on screen and decides which holder to play, stop or preload. bindRecyclerView
 * must run first; it stores the list and layout manager and builds an AutoPlayListener over the
 * adapter, and every other public entry returns early without them. onScrolled completes all
 * players once the playing row leaves the visible range. onScrollStateChanged picks a holder
 * through the autoplay or manual path, reports visibility percentages to holders and prefetches
 * upcoming video URLs. The currentPosition field is shared state, written by these paths and read
 * when choosing what to prefetch.
 */
package cn.galbelor.zuiyouLite.ui.recommend;

import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.ListJzvd;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.feature.history.HistoryManager;
import cn.galbelor.zuiyouLite.ui.follow.search.BaseSearchAdapter;
import cn.galbelor.zuiyouLite.ui.me.post.BasePostListAdapter;
import cn.galbelor.zuiyouLite.ui.postlist.holder.BasePostViewHolder;
import cn.galbelor.zuiyouLite.ui.postlist.holder.IPostViewHolder;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostViewHolderOneVideo;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostViewHolderListener;

import app.data.callback.PostContent;

import analytics.log.ErrorLogger;
import analytics.log.XlogLogger;

import java.util.LinkedHashMap;

import app.video.config.VideoPlayConstants;

import app.stats2.FeedViewShowLogger;

public class ScrollObserver implements LifecycleObserver {
    private static final String TAG = "ScrollObserver" + VideoPlayConstants.TAG;

    public static String getTag() {
        return TAG;
    }

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private AutoPlayListener autoPlayListener;
    /**
     * Scratch rectangle reused by getSingleViewVisibility; each call overwrites it with
     * getLocalVisibleRect before viewIsPartiallyHiddenTop and viewIsPartiallyHiddenBottom read it,
     * so those predicates only mean something right after that call.
     */
    private Rect rectForCalculate = new Rect();
    private String recommendTabName;

    private int firstVisiblePosition = 0;
    private int lastVisiblePosition = 0;
    /**
     * Adapter position of the row treated as playing or chosen to play. It starts at 0, is set to
     * -1 after a manual-mode stop, and is read by getWifiPreLoadPostBean to shift its prefetch
     * window.
     */
    private int currentPosition;
    /**
     * Static and volatile, so one flag governs every instance and writes from any thread are seen.
     * It starts true, so onAutoPlay never starts playback until setsEnterBackground(false) has
     * been called.
     */
    public static volatile boolean sIsEnterBackground = true;

    public void bindRecyclerView(final RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // The field is assigned before the null check, so binding null clears the list and makes
        // later scroll calls return early.
        this.recyclerView = recyclerView;
        if (recyclerView == null) return;
        // With any other layout manager the field keeps its previous value, null on a fresh
        // instance, and all scroll handling is then skipped.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager)
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The two listener variants differ only in which adapter they read items from; an adapter
        // of neither type leaves autoPlayListener unchanged.
        if (adapter instanceof BasePostListAdapter) {
            final BasePostListAdapter postAdapter = (BasePostListAdapter) adapter;
            autoPlayListener = new AutoPlayListener() {
                @Override
                public void stopCommentPlayback(IPostViewHolder itemHolder) {
                    if (itemHolder == null)
                        return;
                    int adapterPosition = itemHolder.getAdapterPosition();
                    // getAdapterPosition is negative while the holder has no current position, and
                    // the upper bound keeps getVisitable inside the adapter's items after the list
                    // shrinks.
                    if (adapterPosition < 0 || adapterPosition >= postAdapter.getItemCount())
                        return;
                    PostContent visitable = postAdapter.getVisitable(adapterPosition);
                    itemHolder.stopCommentPlay(visitable);
                }

                @Override
                public void onAutoPlay(IPostViewHolder itemHolder) {
                    if (itemHolder == null || postAdapter == null) return;

                    int adapterPosition = itemHolder.getAdapterPosition();
                    if (adapterPosition < 0 || adapterPosition >= postAdapter.getItemCount())
                        return;
                    PostContent visitable = postAdapter.getVisitable(adapterPosition);
                    XlogLogger.logInfo(getTag(), "---------------try to AutoPlay is background: " + sIsEnterBackground);
                    // Only playback is skipped in the background; the history save and next-row
                    // preload below still run.
                    if (!sIsEnterBackground) {
                        itemHolder.autoPlay(visitable, false);
                    }

                    // History is saved after a 3000 ms delay; onStopPlay calls cancelPending on
                    // the same manager.
                    if (visitable instanceof PostDataBean && itemHolder instanceof BasePostViewHolder)
                        HistoryManager.INSTANCE.saveHistoryDelayed(((PostDataBean) visitable), ((BasePostViewHolder) itemHolder).fromType
                                , 3000L);

                    // Only the immediately following row is preloaded, and only if it is already
                    // laid out as a one-video holder; findViewHolderForAdapterPosition gives null
                    // for rows not laid out.
                    int nextPosition = adapterPosition + 1;
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(nextPosition);
                    try {
                        if (viewHolder instanceof PostViewHolderOneVideo) {
                            ((PostViewHolderOneVideo) viewHolder).preload();
                        }
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }
                }

                @Override
                public void onStopPlay(IPostViewHolder itemHolder) {
                    if (itemHolder == null)
                        return;
                    int adapterPosition = itemHolder.getAdapterPosition();
                    if (adapterPosition < 0 || adapterPosition >= postAdapter.getItemCount())
                        return;
                    PostContent visitable = postAdapter.getVisitable(adapterPosition);
                    itemHolder.stopPlay(visitable);
                    HistoryManager.INSTANCE.cancelPending();
                }

                @Override
                public void onPreload(IPostViewHolder itemHolder) {
                    itemHolder.preload();
                }
            };
        } else if (adapter instanceof BaseSearchAdapter) {
            final BaseSearchAdapter searchAdapter = (BaseSearchAdapter) adapter;
            // Mirrors the post-list listener above, reading items from the search adapter instead.
            autoPlayListener = new AutoPlayListener() {
                @Override
                public void stopCommentPlayback(IPostViewHolder itemHolder) {
                    if (itemHolder == null)
                        return;
                    int adapterPosition = itemHolder.getAdapterPosition();
                    if (adapterPosition < 0 || adapterPosition >= searchAdapter.getItemCount())
                        return;
                    PostContent visitable = searchAdapter.getVisitable(adapterPosition);
                    itemHolder.stopCommentPlay(visitable);
                }

                @Override
                public void onAutoPlay(IPostViewHolder itemHolder) {
                    if (itemHolder == null || searchAdapter == null) return;

                    int adapterPosition = itemHolder.getAdapterPosition();
                    if (adapterPosition < 0 || adapterPosition >= searchAdapter.getItemCount())
                        return;
                    PostContent visitable = searchAdapter.getVisitable(adapterPosition);
                    XlogLogger.logInfo(getTag(), "---------------try to AutoPlay is background: " + sIsEnterBackground);
                    if (!sIsEnterBackground) {
                        itemHolder.autoPlay(visitable, false);
                    }

                    if (visitable instanceof PostDataBean && itemHolder instanceof BasePostViewHolder)
                        HistoryManager.INSTANCE.saveHistoryDelayed(((PostDataBean) visitable), ((BasePostViewHolder) itemHolder).fromType,
                                3000L);

                    int nextPosition = adapterPosition + 1;
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(nextPosition);
                    try {
                        if (viewHolder instanceof PostViewHolderOneVideo) {
                            ((PostViewHolderOneVideo) viewHolder).preload();
                        }
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }
                }

                @Override
                public void onStopPlay(IPostViewHolder itemHolder) {
                    if (itemHolder == null)
                        return;
                    int adapterPosition = itemHolder.getAdapterPosition();
                    if (adapterPosition < 0 || adapterPosition >= searchAdapter.getItemCount())
                        return;
                    PostContent visitable = searchAdapter.getVisitable(adapterPosition);
                    itemHolder.stopPlay(visitable);
                    HistoryManager.INSTANCE.cancelPending();
                }

                @Override
                public void onPreload(IPostViewHolder itemHolder) {
                    itemHolder.preload();
                }
            };
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void disconnectListener() {
    }

    public void onScrolled(boolean isAutoPlay) {
        if (recyclerView == null || layoutManager == null) {
            return;
        }

        // These locals shadow the fields of the same names; the fields are not updated here.
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        Jzvd jzvdBase = JZVideoPlayerManager.getCurrentJzvd();
        if (!JZMediaManager.isPlaying()) {
            if (jzvdBase == null) return;

            int currentState = jzvdBase.currentState;
            // Unless JZMediaManager.isPlaying() holds, the checks below run only for a non-null player whose state is
            // 5 or 1.
            if (currentState != 5 && currentState != 1) {
                return;
            }
        }
        // While getSecondFloor is non-null, scrolling never completes or re-targets playback.
        if (JZVideoPlayerManager.getSecondFloor() != null)
            return;

        // The position comes from getCurrentJzvdObject, which may be a Jzvd carrying
        // positionInList or a ListJzvd carrying rowInList.
        if (jzvdBase != null) {
            Object currentPlayer = JZVideoPlayerManager.getCurrentJzvdObject();
            if (currentPlayer instanceof Jzvd) {
                this.currentPosition = ((Jzvd) currentPlayer).positionInList;
            } else if (currentPlayer instanceof ListJzvd) {
                this.currentPosition = ((ListJzvd) currentPlayer).rowInList;
            }
        }

        // currentPosition keeps its previous value when JZVideoPlayerManager.getCurrentJzvdObject() is neither type. The check
        // compares against the current visible range, not the stored fields.
        if (this.currentPosition < firstVisiblePosition || this.currentPosition > lastVisiblePosition) {
            // Example: with rows 3 to 6 visible and the player at row 8, every player is
            // completed.
            JZVideoPlayerManager.completeAll();
        }
    }


    public void onScrollStateChanged(boolean isAutoPlay) {
        if (recyclerView == null || layoutManager == null) {
            return;
        }
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        // Order matters: the play step can rewrite currentPosition, which getWifiPreLoadPostBean
        // then uses to place its prefetch window.
        if (isAutoPlay) {
            autoPlayScroll(firstVisiblePosition, lastVisiblePosition);
        } else {
            commonPlayScroll(firstVisiblePosition, lastVisiblePosition);
        }
        // Visibility is reported after the play decision, for every row in the same visible range.
        calcPercentEveryHolder(firstVisiblePosition, lastVisiblePosition);
//视频预加载
        PostContent postBean = getWifiPreLoadPostBean(lastVisiblePosition);
        // Only a non-empty URL map is handed to JZMediaManager; video posts without one are
        // skipped without notice.
        if (postBean != null && postBean instanceof PostDataBean) {
            LinkedHashMap<String, String> playMapUrls = ((PostDataBean) postBean).getVideoPlayMapUrls();
            if (playMapUrls != null && playMapUrls.size() > 0) {
                JZMediaManager.instance().preload(playMapUrls);
            }
        }
    }

    /**
     * Autoplay path. While something plays, it is kept as long as its media or its comment media
     * is at least half visible. Once both fall under 50 percent, both are stopped and the first
     * row in view with half its media showing is autoplayed. With nothing playing, that first
     * half-visible row is autoplayed directly.
     */
    private void autoPlayScroll(int firstVisibleItemPosition, int lastVisibleItemPosition) {
        if (JZMediaManager.isPlaying()) {
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                // Unlike commonPlayScroll, only the Jzvd form of the current player is read here;
                // a ListJzvd row number is not consulted.
                this.currentPosition = JZVideoPlayerManager.getCurrentJzvd().positionInList;
            }
            // If the current position has no bound holder, JZVideoPlayerManager.completeAll() is called and no other holder
            // is looked for on this pass.
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(this.currentPosition);
            if (viewHolder == null) {
                JZVideoPlayerManager.completeAll();
                return;
            }
            // A holder that is not an IPostViewHolder is left alone and no other row is tried.
            if (viewHolder instanceof IPostViewHolder) {
                IPostViewHolder holder = (IPostViewHolder) viewHolder;
                int screenPercent = getSingleViewVisibility(holder.getMediaContainer());
                int screenPercentForCommentMedia = getSingleViewVisibility(holder.getCommentMediaContainer());

                // Media and comment media are judged separately: with media at 40 and comment
                // media at 70 percent, the main video is stopped but the method returns before
                // choosing a new holder.
                if (screenPercent < 50) {
                    if (autoPlayListener != null) {
                        autoPlayListener.onStopPlay(holder);
                    }
                }
                if (screenPercentForCommentMedia < 50) {
                    if (autoPlayListener != null) {
                        autoPlayListener.stopCommentPlayback(holder);
                    }
                }
                if (screenPercent >= 50 || screenPercentForCommentMedia >= 50) {
                    return;
                }
                // getProperPostViewHolder may pick the same row again if its media has since
                // reached 50 percent, and it overwrites currentPosition.
                IPostViewHolder properPostViewHolder = getProperPostViewHolder(firstVisibleItemPosition, lastVisibleItemPosition);
                if (properPostViewHolder != null && autoPlayListener != null) {
                    autoPlayListener.onAutoPlay(properPostViewHolder);
                }
            }
        } else {
            IPostViewHolder properPostViewHolder = getProperPostViewHolder(firstVisibleItemPosition, lastVisibleItemPosition);
            if (properPostViewHolder != null && autoPlayListener != null) {
                autoPlayListener.onAutoPlay(properPostViewHolder);
            }
        }
    }

    /**
     * The logger receives the tab name, which stays null until setRecommendTabName is called.
     */
    private void calcPercentEveryHolder(int firstVisibleItemPosition, int lastVisibleItemPosition) {
        FeedViewShowLogger.logFeedScrollStay(recommendTabName, firstVisibleItemPosition, lastVisibleItemPosition);

        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);

            // Only holders implementing both interfaces receive a percentage; other rows in range
            // are skipped.
            if (viewHolder != null && viewHolder instanceof IPostViewHolder && viewHolder instanceof PostViewHolderListener) {
                IPostViewHolder holder = (IPostViewHolder) viewHolder;
                int screenPercent = getSingleViewVisibility(holder.getMediaContainer());
                ((PostViewHolderListener) holder).onShowingInScreen(screenPercent);
            }
        }
    }

    public void clearPercentEveryHolder() {
        if (recyclerView == null || layoutManager == null) return;

        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);

            if (viewHolder != null && viewHolder instanceof IPostViewHolder && viewHolder instanceof PostViewHolderListener) {
                ((PostViewHolderListener) viewHolder).onShowingInScreen(0);
            }
        }
    }

    /**
     * Manual-play path with looser thresholds than autoplay. The playing row is stopped only once
     * under 3 percent of its media shows, and the next row is preloaded while it sits between 3
     * and 59 percent; at 60 or more nothing happens.
     */
    private void commonPlayScroll(int firstVisibleItemPosition, int lastVisibleItemPosition) {
        if (JZMediaManager.isPlaying()) {
            Object currentJzvd = JZVideoPlayerManager.getCurrentJzvdObject();
            if (currentJzvd instanceof Jzvd) {
                this.currentPosition = ((Jzvd) currentJzvd).positionInList;
            } else if (currentJzvd instanceof ListJzvd) {
                this.currentPosition = ((ListJzvd) currentJzvd).rowInList;
            }
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(this.currentPosition);
            if (viewHolder == null) {
                JZVideoPlayerManager.completeAll();
                return;
            }

            if (viewHolder instanceof IPostViewHolder) {
                IPostViewHolder holder = (IPostViewHolder) viewHolder;
                int screenPercent = getSingleViewVisibility(holder.getMediaContainer());
                if (screenPercent < 3) {
                    if (autoPlayListener != null) {
                        autoPlayListener.onStopPlay(holder);
                        // The reset to -1 happens only when a listener exists; with -1, the window
                        // shift in getWifiPreLoadPostBean no longer applies.
                        this.currentPosition = -1;
                    }
                } else if (screenPercent < 60) {
                    // Example: media at 30 percent on row 7 preloads row 8 if that row is bound
                    // and is an IPostViewHolder.
                    RecyclerView.ViewHolder nextViewHolder = recyclerView.findViewHolderForAdapterPosition(this.currentPosition + 1);
                    if (nextViewHolder != null && autoPlayListener != null && nextViewHolder instanceof IPostViewHolder) {
                        autoPlayListener.onPreload((IPostViewHolder) nextViewHolder);
                    }
                }
            }
        } else {
            if (recyclerView == null || layoutManager == null) return;

            // When JZMediaManager.isPlaying() is false, scrolling without autoplay only preloads the best visible
            // holder. It never starts it.
            IPostViewHolder properPostViewHolder = getProperPostViewHolder(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
            if (properPostViewHolder != null && autoPlayListener != null) {
                autoPlayListener.onPreload(properPostViewHolder);
            }
        }
    }

    /**
     * Scans the range top to bottom and returns the first IPostViewHolder with at least 50 percent
     * of its media visible, recording its row in currentPosition. When none qualifies it returns
     * null and leaves currentPosition as it was.
     */
    private IPostViewHolder getProperPostViewHolder(int firstVisibleItemPosition, int lastVisibleItemPosition) {
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);

            if (viewHolder != null && viewHolder instanceof IPostViewHolder) {
                IPostViewHolder holder = (IPostViewHolder) viewHolder;
                int screenPercent = getSingleViewVisibility(holder.getMediaContainer());
                if (screenPercent >= 50) {
                    this.currentPosition = i;
                    return holder;
                }
            }
        }
        return null;
    }

    /**
     * Returns 0 for a missing or non-VISIBLE container, otherwise the visible share of its height
     * as an integer percent. getLocalVisibleRect fills the scratch rect in the view's own
     * coordinates, so a clipped top raises rect.top and a clipped bottom lowers rect.bottom.
     */
    private int getSingleViewVisibility(View mediaContainer) {
        if (mediaContainer == null || mediaContainer.getVisibility() != View.VISIBLE) {
            return 0;
        }
        mediaContainer.getLocalVisibleRect(rectForCalculate);
        int viewHeight = mediaContainer.getHeight();
        int visiblePercent = 100;
        if (viewIsPartiallyHiddenTop()) {
            if (rectForCalculate.bottom <= 0) {
                visiblePercent = 0;
            } else {
                // Example: height 400 with the top 100 pixels off screen gives rect.top 100 and
                // (400 - 100) * 100 / 400 = 75. Math.max keeps a zero height from dividing by
                // zero.
                visiblePercent = (viewHeight - rectForCalculate.top) * 100 / Math.max(1, viewHeight);
            }
        } else if (viewIsPartiallyHiddenBottom(viewHeight)) {
            // Example: height 400 with rect.bottom 300 gives 300 * 100 / 400 = 75. A rect spanning
            // the full height falls through both branches and yields 100.
            visiblePercent = rectForCalculate.bottom * 100 / Math.max(1, viewHeight);
        }
        return visiblePercent;
    }


    /**
     * Returns the first video post in a window of up to three rows starting at the last visible
     * row, or null. A start at or below 0, an adapter other than RecommendListAdapter, and any
     * Throwable during the lookup all give null.
     */
    private PostContent getWifiPreLoadPostBean(int lastVisibleItem) {
        if (lastVisibleItem < 0) {
            return null;
        }
        PostContent postBean = null;
        // Example: playing row 4 with last visible row 6 moves the window to start at 5, scanning
        // 5 to 7 instead of 6 to 8. With last visible row 9 the window stays at 9 to 11.
        if (this.currentPosition + 1 <= lastVisibleItem && lastVisibleItem <= this.currentPosition + 2 && this.currentPosition >= 0) {
            lastVisibleItem = this.currentPosition + 1; //提前预加载
        }

        int minIndex = lastVisibleItem;
        int maxIndex = minIndex + 3;
        if (minIndex <= 0) {
            return null;
        }
        try {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof RecommendListAdapter) {
                RecommendListAdapter recommendListAdapter = (RecommendListAdapter) adapter;
                // The loop is also bounded by getItemCount, so near the end of the list fewer than
                // three rows are checked.
                for (int i = minIndex; i < recommendListAdapter.getItemCount() && i < maxIndex; i++) {
                    PostContent visitable = recommendListAdapter.getVisitable(i);
                    if (visitable instanceof PostDataBean && ((PostDataBean) visitable).isVideoPost()) {
                        postBean = visitable;
                        break;
                    }
                }
            }
        } catch (Throwable e) {
        }
        return postBean;
    }

    private boolean viewIsPartiallyHiddenTop() {
        // A negative bottom is routed here so that getSingleViewVisibility reports 0 for it.
        return rectForCalculate.top > 0 || rectForCalculate.bottom < 0;
    }

    private boolean viewIsPartiallyHiddenBottom(int viewHeight) {
        return rectForCalculate.bottom > 0 && rectForCalculate.bottom < viewHeight;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Writes the shared static flag; passing false lets onAutoPlay start playback in every
     * instance.
     */
    public static void setsEnterBackground(boolean isEnterBackground) {
        sIsEnterBackground = isEnterBackground;
    }

    public void setRecommendTabName(String recommendTabName) {
        this.recommendTabName = recommendTabName;
    }

    /**
     * Callbacks that bindRecyclerView implements over the bound adapter. The scroll paths call
     * them with the holder to stop, start or preload, or whose comment playback to stop.
     */
    public interface AutoPlayListener {

        void stopCommentPlayback(IPostViewHolder itemHolder);

        void onAutoPlay(IPostViewHolder itemHolder);

        void onStopPlay(IPostViewHolder itemHolder);

        void onPreload(IPostViewHolder itemHolder);
    }
}
