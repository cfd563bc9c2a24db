/*
 * Times how long a bound post stays at least half on screen and hands each finished ResourceTimer
 * to the ImageStayTracker for its list source. Visibility percents from the holder callbacks drive
 * trackShowing, which opens a timer when the percent reaches 50 and closes and records it when the
 * percent falls below 50. Attaching a view drops any open timer unrecorded, while detaching
 * records it first. Nothing is timed until bindPost supplies a post.
 */
package app.exposure;

import android.text.TextUtils;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.postlist.holder.IPostViewHolder;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostViewHolderListener;

import app.analytics.ImageStayTracker;
import app.analytics.ResourceTimer;

/**
 * 曝光
 */
public class ExposureTracker implements PostViewHolderListener {
    /**
     * Percent seen when the open timer started; zero means no timer is open, and it keeps that
     * first value while the post stays visible.
     */
    public int showingPosition = 0;
    public ResourceTimer exposure;
    public String listSource = "index";
    public PostDataBean post = null;

    public final void trackShowing(int position) {
        if (position < 50 && showingPosition >= 50) {
            if (exposure != null) {
                exposure.markFinished();
                // A null or empty list source falls back to "index".
                ImageStayTracker.getInstance(TextUtils.isEmpty(listSource) ? "index" : listSource).addRecord(exposure);
                reset();
            }
        }

        if (position >= 50 && showingPosition == 0) {
            if (exposure == null && post != null) {
                showingPosition = position;
                exposure = new ResourceTimer(null, 0L, null);
                exposure.totalBytes = post.getId();
                exposure.lastProgress = post.getTopicId();
                // post type 2: count every image of the post
                if (post.getPostType() == 2) {
                    if (post.images != null && !post.images.isEmpty()) {
                        exposure.lastEventTime = post.images.size();
                    }
                } else {
                    exposure.lastEventTime = 1L;
                }
            }
        }
    }

    public final void reset() {
        showingPosition = 0;
        exposure = null;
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
    public void onViewAttachedToWindow(IPostViewHolder holder) {
        reset();
    }

    @Override
    public void onViewDetachedFromWindow(IPostViewHolder holder) {
        trackShowing(0);
        reset();
    }
}
