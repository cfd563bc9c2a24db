/*
 * Bundles a download failure with the post it concerns and whether a tip should show.
 */
package app.messages;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;

public class DownloadErrorEvent {

    /**
     * error and post are stored as given, null included, by both constructors.
     */
    public Throwable error;
    public PostDataBean post;
    public boolean showTip;

    /**
     * Leaves showTip false.
     */
    public DownloadErrorEvent(Throwable error, PostDataBean post) {
        this.error = error;
        this.post = post;
    }

    public DownloadErrorEvent(Throwable error, PostDataBean post, boolean showTip) {
        this.error = error;
        this.post = post;
        this.showTip = showTip;
    }
}
