package app.messages;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;

public class PostLoadResult {

    /**
     * error and post can each be null, and nothing requires only one of them to be set.
     */
    public Throwable error;
    public PostDataBean post;
    public boolean flag;

    /**
     * Leaves flag false.
     */
    public PostLoadResult(Throwable error, PostDataBean post) {
        this.error = error;
        this.post = post;
    }

    public PostLoadResult(Throwable error, PostDataBean post, boolean flag) {
        this.error = error;
        this.post = post;
        this.flag = flag;
    }
}
