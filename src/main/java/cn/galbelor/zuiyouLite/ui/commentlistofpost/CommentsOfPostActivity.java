package cn.galbelor.zuiyouLite.ui.commentlistofpost;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import butterknife.BindView;
import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.json.post.PostDetailJson;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.postdetail.PostDetailViewModel;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.publisher.CommentEditView;
import cn.galbelor.zuiyouLite.widget.publisher.CommentPublisherBottom;
import sg.selsavik.R;

/**
 * A post's comments in a sheet over the page: the list with refresh and paging, its count in the
 * title; tapping outside or the close button leaves. Extras: key_post_id, key_post_data.
 */
public class CommentsOfPostActivity extends BaseActivity {
    @BindView(R.id.comments_refresh_layout)
    public SmartRefreshLayout mRefreshLayoutView;
    @BindView(R.id.comments_recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.comments_empty_view)
    public CustomEmptyView mEmptyView;
    @BindView(R.id.comments_close)
    public ImageView mCloseBtn;
    @BindView(R.id.comments_title)
    public TextView mTitleView;
    @BindView(R.id.big_close)
    public View mBigCloseBtn;
    @BindView(R.id.ll_edit)
    public CommentEditView mCommentPublisher;
    @BindView(R.id.ll_comment_bottom)
    public CommentPublisherBottom commentPublisherBottom;

    private CommentsOfPostAdapter adapter;
    private PostDetailViewModel viewModel;
    private long postId;
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentsofpost);
        PostDataBean post = (PostDataBean) getIntent().getSerializableExtra("key_post_data");
        postId = getIntent().getLongExtra("key_post_id", post == null ? 0 : post.postId);
        viewModel = ViewModelProviders.of(this).get(PostDetailViewModel.class);
        adapter = new CommentsOfPostAdapter(this, false, "comments");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mCommentPublisher.setPublisherListener(commentPublisherBottom);
        commentPublisherBottom.setCommentBottomListener(mCommentPublisher);
        mCloseBtn.setOnClickListener(v -> finish());
        mBigCloseBtn.setOnClickListener(v -> finish());
        mRefreshLayoutView.setOnRefreshListener(refreshLayout -> load());
        mRefreshLayoutView.setOnLoadMoreListener(refreshLayout -> loadMore());
        load();
    }

    private void load() {
        viewModel.loadPostDetail(postId, "comments", null, new PostDetailViewModel.PostDetailCallback() {
            @Override
            public void onLoaded(PostDataBean bean, List<CommentBean> comments, boolean hasMore, PostDetailJson json) {
                page = 1;
                mRefreshLayoutView.finishRefresh();
                mRefreshLayoutView.setEnableLoadMore(hasMore);
                adapter.setmIsNoMore(!hasMore);
                adapter.addInfoBeanList(comments, true);
                if (bean != null) {
                    mTitleView.setText(String.valueOf(bean.commentCount));
                }
                if (comments == null || comments.isEmpty()) {
                    mEmptyView.show();
                } else {
                    mEmptyView.hide();
                }
            }

            @Override
            public void loadFailure(Throwable throwable) {
                mRefreshLayoutView.finishRefresh();
                mEmptyView.show();
            }
        });
    }

    private void loadMore() {
        viewModel.appendCommentList(postId, page, new PostDetailViewModel.PostDetailCallback() {
            @Override
            public void onLoaded(PostDataBean bean, List<CommentBean> comments, boolean hasMore, PostDetailJson json) {
                page++;
                adapter.addInfoBeanList(comments, false);
                mRefreshLayoutView.finishLoadMore();
                mRefreshLayoutView.setEnableLoadMore(hasMore);
                if (!hasMore) {
                    adapter.addNoMoreDataToList();
                }
            }

            @Override
            public void loadFailure(Throwable throwable) {
                mRefreshLayoutView.finishLoadMore();
            }
        });
    }
}
