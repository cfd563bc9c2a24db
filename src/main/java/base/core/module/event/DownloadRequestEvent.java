package base.core.module.event;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;

/**
 * A download of the post's media asked for again once the login that it waited on is done.
 */
public class DownloadRequestEvent {
    public PostDataBean post;
    public int requestCode;

    public DownloadRequestEvent(PostDataBean post, int requestCode) {
        this.post = post;
        this.requestCode = requestCode;
    }
}
