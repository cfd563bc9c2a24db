/*
 * Contract that a post content type implements: its type code, whether it may be cached, a reset
 * of its download state, and whether it is a post.
 */
package app.data.callback;

public interface PostContent {

    int getPostType();//获取帖子类型

    boolean canCache();

    void resetWaterDownloadState(boolean noWater);

    boolean isPost();
}
