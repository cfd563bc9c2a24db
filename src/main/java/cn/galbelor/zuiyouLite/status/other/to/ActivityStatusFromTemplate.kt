/*
 * Shows a paged list of posts made from one template, whose id and use count come from the
 * launching intent. onCreate inflates the binding and runs the setup steps in a fixed order,
 * ending with the first page request. TemplatePostModel keeps the paging cursor between requests.
 * Its callbacks drive the loading view, the empty view and whether load more stays enabled.
 * Pull-to-refresh is turned off, so the list only grows through load more, which fetches the next
 * page via appendList.
 */
package cn.galbelor.zuiyouLite.status.other.to

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.callback.PostContent
import cn.galbelor.zuiyouLite.databinding.ActivityStatusFromTemplateBinding
import cn.galbelor.zuiyouLite.ui.base.BaseActivity

class ActivityStatusFromTemplate : BaseActivity() {

    private var adapter: TemplatePostAdapter? = null
    private var binding: ActivityStatusFromTemplateBinding? = null
    private var templateId: Long = 0
    private var useCount = 0
    private var model: TemplatePostModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityStatusFromTemplateBinding.inflate(
            layoutInflater
        )
        setContentView(binding?.root)
        initActivity()
    }

    /**
     * Requests the page after the model's cursor and appends it below the current items. A failure
     * ends paging by turning load more off. The model also reports an empty page as a failure.
     */
    private fun appendList() {
        model?.loadPostList(templateId, false, object : TemplatePostModel.LoadCallback {
            override fun onPostsLoaded(
                postList: List<PostContent?>,
                hasMore: Boolean
            ) {
                binding?.templatePostRefresh?.finishLoadMore()
                binding?.templatePostRefresh?.setEnableLoadMore(hasMore)
                adapter?.appendNewPostVisitableList(postList)
            }

            override fun onLoadFailed() {
                binding?.templatePostRefresh?.finishLoadMore()
                binding?.templatePostRefresh?.setEnableLoadMore(false)
            }
        })
    }

    /**
     * Order matters. initData sets useCount and the model before the title is built and before
     * loadList runs. initList creates the adapter that the first load's callback fills.
     */
    private fun initActivity() {
        initData()
        initView()
        initList()
        loadList()
    }

    private fun initData() {
        // Missing extras fall back to 0, so a launch without them requests template id 0 and shows
        // no count.
        templateId = intent.getLongExtra(KEY_TEMPLATE_ID, 0)
        useCount = intent.getIntExtra(KEY_USE_COUNT, 0)
        model = ViewModelProvider(this).get(TemplatePostModel::class.java)
    }

    private fun initList() {
        adapter = TemplatePostAdapter(this)
        binding?.templatePostRecycler?.layoutManager = LinearLayoutManager(this)
        binding?.templatePostRecycler?.adapter = adapter
    }

    private fun initView() {
        binding?.templatePostBack?.setOnClickListener { finish() }
        // For example, useCount 5 gives the prefix "5 ", while 0 or a negative count leaves the
        // title without a number.
        val userCountStr = if (useCount <= 0) "" else "$useCount "
        binding?.templatePostTitle?.text = "${userCountStr}menggunakan templat"
        binding?.templatePostRefresh?.setEnableHeaderTranslationContent(false)
        binding?.templatePostRefresh?.setEnableRefresh(false)
        binding?.templatePostRefresh?.setOnLoadMoreListener {
            appendList()
        }
    }

    private fun loadList() {
        binding?.templatePostLoading?.show(this)
        // The first page starts from the beginning, also for a recreated page whose model kept the
        // cursor; appendList continues from the cursor this call leaves.
        model?.loadPostList(templateId, true, object : TemplatePostModel.LoadCallback {
            override fun onPostsLoaded(
                postList: List<PostContent?>,
                hasMore: Boolean
            ) {
                binding?.templatePostLoading?.hide(this@ActivityStatusFromTemplate)
                // The first response decides whether load more is offered at all, using the
                // model's hasMore for that page.
                binding?.templatePostRefresh?.setEnableLoadMore(hasMore)
                if (postList.isEmpty()) {
                    binding?.templatePostEmpty?.show()
                } else {
                    binding?.templatePostEmpty?.hide()
                    // The first page goes through addNewPostVisitableList with true, while later
                    // pages use appendNewPostVisitableList.
                    adapter?.addNewPostVisitableList(postList, true)
                }
            }

            override fun onLoadFailed() {
                binding?.templatePostLoading?.hide(this@ActivityStatusFromTemplate)
                binding?.templatePostEmpty?.show()
            }
        })
    }

    companion object {
        private const val KEY_TEMPLATE_ID = "key_template_id"
        private const val KEY_USE_COUNT = "key_use_count"
    }
}
