/*
 * Declares the methods a RecyclerView row for one kind of PostContent must implement. These cover
 * binding data, starting, stopping and preloading media, and exposing the views that hold post and
 * comment media.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;

import app.data.callback.PostContent;

public abstract class IPostViewHolder<T extends PostContent> extends RecyclerView.ViewHolder {

    public IPostViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * 绑定数据
     *
     * @param data 实际绑定的帖子数据
     */
    abstract public void setData(T data, String action);

    /**
     * 绑定数据
     *
     * @param data 实际绑定的帖子数据
     * @param tag  频道tag
     */
    abstract public void setData(T data, NavigatorTag tag, String defaultValue);

    /**
     * 自动播放媒体资源
     */
    abstract public void autoPlay(T data, boolean call);

    /**
     * 停止媒体播放
     */
    abstract public void stopPlay(T data);

    /**
     * 预加载
     */
    abstract public void preload();

    /**
     * Works like stopPlay, but for the comment media of the given post.
     */
    abstract public void stopCommentPlay(T data);

    /**
     * May return null, so callers must check the result before using the view.
     */
    @Nullable
    abstract public View getCommentMediaContainer();

    @Nullable
    abstract public View getMediaContainer();
}
