/*
 * Shows one user post list in a recycler that pages forward through a PostListModel and renders
 * results through a BasePostListAdapter, both supplied by the subclass. onCreate reads viewModel
 * and adapter, wires the views, then shows a loading indicator and asks the model for the first
 * page. Later pages are requested only by the footer load-more gesture, because pull-to-refresh is
 * turned off. The model answers through LoadListener: onSuccess ends the footer state and adds or
 * appends the page, onFailure ends it and reports the error, and both finish with checkEmpty.
 */
package cn.galbelor.zuiyouLite.ui.me.post

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.callback.PostContent
import app.messages.PostDeletedEvent
import app.resource.StringResources
import cn.jzvd.JZVideoPlayerManager
import cn.galbelor.zuiyouLite.common.MobileNetPlayConfig
import cn.galbelor.zuiyouLite.databinding.ActivityBasePostListBinding
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate
import cn.galbelor.zuiyouLite.ui.base.BaseActivity
import cn.galbelor.zuiyouLite.ui.recommend.ScrollObserver
import downloadevent.DownloadTaskDeletedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sg.selsavik.R

abstract class BasePostListActivity : BaseActivity(), PostListModel.LoadListener {

    lateinit var binding: ActivityBasePostListBinding
    /**
     * Filled from the subclass's adapter in onCreate before initView, which attaches it to both
     * the recycler and the scroll observer.
     */
    var postListAdapter: BasePostListAdapter? = null
    var scrollObserver: ScrollObserver? = null
    /**
     * Copied from viewModel in onCreate; loadPostList does nothing while it is null.
     */
    private var postListModel: PostListModel? = null
    /**
     * False until the first onResume, then read again on every resume, so a changed mobile-network
     * play setting takes effect after returning to this screen.
     */
    private var canAutoPlay = false

    abstract val adapter: BasePostListAdapter?

    abstract val naBarTitle: String

    abstract val viewModel: PostListModel

    abstract fun onDeleteDownloadPost()

    private fun appendPostList() {
        postListModel?.loadNextPage(this)
    }

    /**
     * Shows the empty view when there is no adapter or the adapter has zero items, and hides it
     * otherwise; it runs after every load result.
     */
    fun checkEmpty() {
        if (postListAdapter == null) {
            binding.empty.show()
        } else if (postListAdapter != null && postListAdapter!!.itemCount == 0) {
            binding.empty.show()
        } else {
            binding.empty.hide()
        }
    }

    private fun initView() {
        binding.navBar.setTitle(naBarTitle)
        val refreshLayout = binding.refresh
        refreshLayout.setFooterMaxDragRate(1.0f)
        // With refresh off, the first page comes only from loadPostList in onCreate, and every
        // later page comes from a load-more gesture calling loadNextPage.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener { appendPostList() }
        val recyclerView = binding.recycler
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = postListAdapter
        recyclerView.itemAnimator = null
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a settled list reports a state change,
                // using the auto-play flag read in onResume.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollObserver?.onScrollStateChanged(canAutoPlay)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollObserver?.onScrolled(canAutoPlay)
            }
        })
        // The scroll listener above reads this field, which is filled only here; the observer also
        // follows the activity lifecycle and is bound to the same recycler and adapter.
        val scrollObserver = ScrollObserver()
        this.lifecycle.addObserver(scrollObserver)
        scrollObserver.bindRecyclerView(binding.recycler, postListAdapter)
        this.scrollObserver = scrollObserver
        binding.empty.setEmptyDesc(StringResources.getString(R.string.activitymypostlist_1003), R.mipmap.image_no_data)
        binding.empty.setEmptyViewType(1)
    }

    private fun loadPostList() {
        if (postListModel == null) {
            return
        }
        binding.loading.show(this)
        postListModel?.loadFirstPage(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deletePost(deletePostEvent: PostDeletedEvent?) {
        // When refreshPostDeletedStatus returns 0 the empty view is shown; any other result leaves
        // the empty view as it is, without calling checkEmpty.
        if (postListAdapter != null && deletePostEvent != null && postListAdapter!!.refreshPostDeletedStatus(
                deletePostEvent.value,
                4
            ) == 0
        ) {
            binding.empty.show()
        }
    }

    /**
     * True only while the activity is in the resumed state, so it is false while the screen is
     * paused or covered.
     */
    val isRefreshable: Boolean
        get() = this.lifecycle.currentState == Lifecycle.State.RESUMED

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBasePostListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both values must be read before initView, which attaches the adapter, and before
        // loadPostList, which returns early while the model is null.
        postListModel = viewModel
        postListAdapter = adapter
        initView()
        loadPostList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onDownloadTaskDelete(event: DownloadTaskDeletedEvent?) {
        // Ignored once the activity is finishing, so subclasses do not update a list that is
        // closing.
        if (event != null && !isFinishing) {
            onDeleteDownloadPost()
        }
    }

    override fun onFailure(e: Throwable?) {
        // Stops the footer's load-more state so the gesture can be tried again, then checkEmpty
        // shows the empty view if a failed first load left no items.
        binding.refresh.finishLoadMore()
        binding.loading.hide(this)
        checkEmpty()
        CrashReportDelegate.reportException(e)
    }

    override fun onPause() {
        super.onPause()
        // Completes every video player when the activity is paused, so playback stops once the
        // screen leaves the foreground.
        JZVideoPlayerManager.completeAll()
    }

    override fun onResume() {
        super.onResume()
        canAutoPlay = MobileNetPlayConfig.getInstance().shouldAutoPlay()
    }

    override fun onSuccess(postVisitableList: List<PostContent>?, hasMore: Boolean, isRefresh: Boolean) {
        binding.loading.hide(this)
        val refreshLayout = binding.refresh
        // Without more data the footer is finished in its no-more-data state rather than left
        // ready for another load.
        if (hasMore) {
            refreshLayout.finishLoadMore()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        if (postListAdapter != null) {
            // isRefresh marks the first page of a list, which goes through
            // addNewPostVisitableList; later pages are appended.
            if (isRefresh) {
                postListAdapter?.addNewPostVisitableList(postVisitableList, true)
            } else {
                postListAdapter?.appendNewPostVisitableList(postVisitableList)
            }
        }
        checkEmpty()
    }
}
