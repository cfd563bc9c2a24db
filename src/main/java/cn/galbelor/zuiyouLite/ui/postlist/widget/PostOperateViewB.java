/*
 * Operate-bar variant that inflates its own layout and adds a topic view with a download button to
 * the behaviour it inherits. initOperateView inflates before initView so that findViewById can
 * find that child. Topic clicks, download-finish callbacks and post data are then forwarded to it.
 */
package cn.galbelor.zuiyouLite.ui.postlist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.widget.TopicWithDownloadView;

import sg.selsavik.R;

/**
 *
 * topic 带下载按钮的样式
 *
 */
public class PostOperateViewB extends PostOperateViewA{
    private TopicWithDownloadView mTopicWithDownloadView;
    public PostOperateViewB(Context context) {
        super(context);
    }

    public PostOperateViewB(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PostOperateViewB(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initOperateView() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_post_operate_view_b, this);
        // Must follow the inflate; otherwise mTopicWithDownloadView is null and the setters below
        // fail or do nothing.
        initView();
        initAnim();
        initClick();
    }

    @Override
    public void initView() {
        super.initView();

        mTopicWithDownloadView = findViewById(R.id.topic_with_download);
    }

    @Override
    public void initClick() {
        super.initClick();

    }

    @Override
    public void setClickTopicListener(TopicWithDownloadView.OnTopicClickListener listener){
        // Unlike the download callback setter, this does not check for null, so it needs initView
        // to have run first.
        mTopicWithDownloadView.setOnTopicClickListener(listener);
    }

    @Override
    public void setOnDownloadFinishCallback(PostDownloadBtnProgressViewInFeed.OnDownloadFinishCallback callback) {
        if(mTopicWithDownloadView != null){
            // If the child view is missing, the callback is silently never registered.
            mTopicWithDownloadView.setOnDownloadFinishCallback(() -> {
                callback.onFinish();
            });
        }
    }

    @Override
    public void setOperateViewData(PostDataBean bean, String from, PostOperateView.OnOperateListener listener) {
        super.setOperateViewData(bean, from, listener);
        // Uses the superclass's mPost and mFrom, read after the super call, with true as the third
        // argument.
        mTopicWithDownloadView.setData(mPost, mFrom, true);
    }
}
