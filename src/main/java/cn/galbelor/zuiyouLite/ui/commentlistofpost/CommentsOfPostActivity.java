/*
 * Shows a post's comments in a sheet over the page. onCreate resolves the post id, links the
 * comment bar to its bottom strip and calls load for the first page. load replaces the list
 * through PostDetailViewModel and resets the page counter; loadMore appends through
 * appendCommentList and advances it. Publishing hands the text and media to DraftManager as a
 * draft. The list only grows through NewCommentEvent, and a ReplySomeoneEvent points the bar at
 * one comment.
 */
package cn.galbelor.zuiyouLite.ui.commentlistofpost;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhihu.matisse.ResultItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Map;

import app.main.core.module.comment.event.ReplySomeoneEvent;
import app.messages.NewCommentEvent;
import app.media3.MediaConverter;

import butterknife.BindView;
import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.media.AudioBean;
import cn.galbelor.zuiyouLite.data.media.LocalMedia;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.draft.DraftManager;
import cn.galbelor.zuiyouLite.json.post.PostDetailJson;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.postdetail.PostDetailViewModel;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.publisher.CommentEditView;
import cn.galbelor.zuiyouLite.widget.publisher.CommentPublisherBottom;
import cn.galbelor.zuiyouLite.widget.publisher.PublishCallback;
import lorvatix.LorvaTix;
import sg.selsavik.R;

/**
 * A post's comments in a sheet over the page: the list with refresh and paging, its count in the
 * title, the comment bar to comment on the post or reply to a comment's Reply; tapping outside or
 * the close button leaves. Extras: key_post_id, key_post_data.
 */
public class CommentsOfPostActivity extends BaseActivity {
    /**
     * ButterKnife fills these views, and onCreate uses them right after setContentView, so they
     * must be bound by then.
     */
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
    /**
     * The page number passed to appendCommentList. load sets it back to 1 and each successful
     * loadMore adds one, so the first loadMore after a refresh asks for 1 and the next for 2.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentsofpost);
        PostDataBean post = (PostDataBean) getIntent().getSerializableExtra("key_post_data");
        // A key_post_id extra wins. Without one the post bean's id is used, and 0 when the bean is
        // missing too.
        postId = getIntent().getLongExtra("key_post_id", post == null ? 0 : post.postId);
        // Scoped to this activity, so the same view model is returned after a configuration
        // change.
        viewModel = ViewModelProviders.of(this).get(PostDetailViewModel.class);
        adapter = new CommentsOfPostAdapter(this, false, "comments");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mCommentPublisher.bindFromPage(1);
        // The edit view and the bottom strip each register as the other's listener, so changes on
        // either side reach the other.
        mCommentPublisher.setPublisherListener(commentPublisherBottom);
        commentPublisherBottom.setCommentBottomListener(mCommentPublisher);
        commentPublisherBottom.setVisibility(View.VISIBLE);
        mCommentPublisher.setOnPublisherClickListener(new PublishCallback() {
            @Override
            public void onPublish(List<ResultItem> items, AudioBean audioBean, String text, long commentId, List<Map> mentions) {
                // When the login check fails the comment is dropped and the bar keeps what was
                // typed.
                if (!LorvaTix.requireLoginFor(CommentsOfPostActivity.this, "comments", 4, 1102)) {
                    return;
                }
                // Picked images or videos win over audio. Either way they are converted to
                // LocalMedia, and a text-only comment passes null.
                List<LocalMedia> medias = items != null && !items.isEmpty() ? MediaConverter.toLocalMedia(items)
                        : audioBean != null ? MediaConverter.audioToLocalMedia(audioBean) : null;
                // A commentId of 0 comments on the post; any other replies to that comment.
                if (DraftManager.getInstance().addPostDraft("comments", "comments", text, -1, null,
                        commentId == 0 ? postId : -1, commentId == 0 ? -1 : commentId, medias, mentions)) {
                    // The bar is cleared only when the draft was accepted, so a rejected one keeps
                    // its text for another try.
                    mCommentPublisher.clearContent();
                }
            }

            @Override
            public void setSubmitEnabled(boolean enabled) {
            }

            @Override
            public void onMediaListChanged(List<ResultItem> medias, long topicId) {
            }

            @Override
            public void onProgressUpdate(int cropItems, int cropProgress) {
            }

            @Override
            public void onMediaRemoved(ResultItem item) {
            }

            @Override
            public void onMediaLimitChanged(int pickLimit) {
            }

            @Override
            public void onClear() {
            }
        });
        // Both the small close icon and the large area outside the sheet finish the activity.
        mCloseBtn.setOnClickListener(v -> finish());
        mBigCloseBtn.setOnClickListener(v -> finish());
        // Pull-to-refresh reloads from the first page, and load-more appends the next one.
        mRefreshLayoutView.setOnRefreshListener(refreshLayout -> load());
        mRefreshLayoutView.setOnLoadMoreListener(refreshLayout -> loadMore());
        load();
    }

    /** A comment's Reply: the comment bar replies to it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replySomeone(ReplySomeoneEvent event) {
        if (event != null && event.comment != null) {
            // Switches the bar from commenting on the post to answering this comment, using the
            // comment's nick name and id.
            mCommentPublisher.setNeedDismissReplay(true);
            mCommentPublisher.setReplyName(event.comment.nickName, event.comment.commentId);
        }
    }

    /** The server took a comment sent from this sheet: it shows in the list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newComment(NewCommentEvent event) {
        // Only comments on this post that were published under the "comments" tag used by
        // addPostDraft are added. Comments on the same post sent from other screens are ignored
        // here.
        if (event == null || event.comment == null || event.comment.postId != postId || !"comments".equals(event.page)) {
            return;
        }
        // A non-zero parentCommentId marks a reply, which goes under its parent. A top-level
        // comment is added to the list, and since the list is then not empty the empty view is
        // hidden.
        if (event.comment.parentCommentId != 0) {
            adapter.addOneSubReviewInfoBean(event.comment);
        } else {
            adapter.addOneInfoBean(event.comment);
            mEmptyView.hide();
        }
    }

    private void load() {
        viewModel.loadPostDetail(postId, "comments", null, new PostDetailViewModel.PostDetailCallback() {
            @Override
            public void onLoaded(PostDataBean bean, List<CommentBean> comments, boolean hasMore, PostDetailJson json) {
                // A fresh first page restarts paging, so the next loadMore asks for page 1 again.
                page = 1;
                mRefreshLayoutView.finishRefresh();
                // Load-more stays enabled only while the server reports more. The adapter's
                // no-more flag is the inverse.
                mRefreshLayoutView.setEnableLoadMore(hasMore);
                adapter.setmIsNoMore(!hasMore);
                // load passes true and loadMore passes false for the same list call, separating
                // the first page from appended ones.
                adapter.addInfoBeanList(comments, true);
                if (bean != null) {
                    // The title shows the server's commentCount, not the number of rows loaded.
                    mTitleView.setText(String.valueOf(bean.commentCount));
                    commentPublisherBottom.setPostData(bean, "comments");
                }
                // A null and an empty comment list both show the empty view.
                if (comments == null || comments.isEmpty()) {
                    mEmptyView.show();
                } else {
                    mEmptyView.hide();
                }
            }

            @Override
            public void loadFailure(Throwable throwable) {
                // On failure the spinner stops and the empty view is shown over whatever the list
                // already held.
                mRefreshLayoutView.finishRefresh();
                mEmptyView.show();
            }
        });
    }

    private void loadMore() {
        viewModel.appendCommentList(postId, page, new PostDetailViewModel.PostDetailCallback() {
            @Override
            public void onLoaded(PostDataBean bean, List<CommentBean> comments, boolean hasMore, PostDetailJson json) {
                // The counter moves only on success; after a failure the next loadMore asks for
                // the same page.
                page++;
                adapter.addInfoBeanList(comments, false);
                mRefreshLayoutView.finishLoadMore();
                mRefreshLayoutView.setEnableLoadMore(hasMore);
                // When the server has no more, a no-more row is appended at the end of the list.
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
