/*
 * Times how long a bound post stays at least half on screen, storing its id and topic id in a
 * PageTimer and handing the finished timer to the VideoStayTracker for its list source.
 * trackShowing opens the timer when the visible percent first reaches 50 and closes and records it
 * once the percent drops below 50. Detaching forces that close with a percent of 0, while
 * attaching discards an open timer without recording it.
 */
package app.exposure;

import android.text.TextUtils;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.postlist.holder.IPostViewHolder;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostViewHolderListener;

import app.analytics.PageTimer;
import app.analytics.VideoStayTracker;

public class ImpressionTracker implements PostViewHolderListener {
    public int showingPosition = 0;
    public PageTimer impression;
    public String listSource = "index";
    public PostDataBean post = null;

    private void trackShowing(int position) {
        if (position < 50 && showingPosition >= 50) {
            if (impression != null) {
                impression.markFinished();
                VideoStayTracker.getInstance(TextUtils.isEmpty(listSource) ? "index" : listSource).addRecord(impression);
                reset();
            }
        }

        // Example: percents 60, 90, 40 open the timer at 60, ignore 90 and record at 40.
        if (position >= 50 && showingPosition == 0) {
            if (impression == null && post != null) {
                showingPosition = position;
                impression = new PageTimer(null, 0L, null);
                impression.bufferedBytes = post.getId();
                impression.retryCount = post.getTopicId();
            }
        }
    }

    private void reset(){
        showingPosition = 0;
        impression = null;
    }

    public void bindPost(PostDataBean post, String listSource) {
        this.post = post;
        this.listSource = listSource;
    }

    @Override
    public void onShowingInScreen(int percent) {
        trackShowing(percent);
    }

    @Override
    public void onViewAttachedToWindow(IPostViewHolder holder)
    {
        reset();
    }

    @Override
    public void onViewDetachedFromWindow(IPostViewHolder holder) {
        trackShowing(0);
        reset();
    }
}
