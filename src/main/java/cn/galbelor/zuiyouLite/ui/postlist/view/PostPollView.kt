/*
 * Shows the poll attached to a post using four fixed item views and a confirm button. bindPost
 * stores the post, clears any selection and calls renderVote, which fills one item view per
 * option, hides the rest and reads the voted item from the vote data. updateSelectionState then
 * passes the voted item and selected id to every item view and sets the confirm button. Confirm
 * sends the chosen item through PostOperator, and onVoteResult stores the returned vote and
 * renders again. showInPostDetail must set selectionMode after bindPost, because bindPost resets
 * it to false.
 */
package cn.galbelor.zuiyouLite.ui.postlist.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.databinding.LayoutPostPollViewBinding
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator
import cn.galbelor.zuiyouLite.ui.postlist.entity.VoteItem
import cn.galbelor.zuiyouLite.ui.postlist.entity.VoteResultJson
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostOperator
import cn.galbelor.zuiyouLite.widget.CenteredImageSpan
import net.syrovel.NetworkMonitor
import sg.selsavik.R
import util.ToastUtils

class PostPollView : LinearLayout {

    /**
     * 是否选择投票状态
     */
    private var selectionMode: Boolean = false

    private var selectedItem: VoteItem? = null
    private var votedItem: VoteItem? = null

    private var postData: PostDataBean? = null

    private lateinit var binding: LayoutPostPollViewBinding
    private var fromType: String? = null

    /**
     * Filled by index in renderVote, so this order decides which item view shows which option.
     */
    private val itemViews: ArrayList<PostPollItemView> = arrayListOf()

    constructor(context: Context) : super(context) {
        binding =
            LayoutPostPollViewBinding.bind(View.inflate(context, R.layout.layout_post_poll_view, this))
        setupConfirmClick()
        setupItems()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding =
            LayoutPostPollViewBinding.bind(View.inflate(context, R.layout.layout_post_poll_view, this))
        setupConfirmClick()
        setupItems()
    }

    private fun setupItems() {
        itemViews.add(binding.item1)
        itemViews.add(binding.item2)
        itemViews.add(binding.item3)
        itemViews.add(binding.item4)
        itemViews.forEach { view ->

            view.setItemClickListener { data ->

                // 已投票且不在选择状态时，点击进入帖子详情
                if (this.votedItem != null && !this.selectionMode) {
                    val postData = this.postData
                    if (postData != null) {
                        openPostDetail(postData)
                    }
                } else if (this.selectedItem?.id == data?.id) {
                    this.selectedItem = null
                    view.clearSelection()
                    updateSelectionState()
                } else {
                    this.selectedItem = data
                    updateSelectionState()
                }
            }
            // Items start hidden; renderVote shows only those that get an option.
            view.visibility = View.GONE
        }
    }

    private fun setupConfirmClick() {
        binding.confirm.setOnClickListener {
            onConfirmClick()
        }
    }

    private fun onConfirmClick() {
        val postData = postData
        val voteItem = selectedItem
        if (postData != null && voteItem != null) {
            // Without a connection the vote is not sent and the selection is kept for a retry.
            if (!NetworkMonitor.isConnected()) {
                ToastUtils.show(context.getString(R.string.error_net))
                return
            }
            // If getOperator returns null nothing is sent and onVoteResult never runs.
            PostOperator.getOperator()?.onVoteClick(postData.id, voteItem, ::onVoteResult)
        }
    }

    private fun onVoteResult(vote: VoteResultJson) {
        postData?.vote = vote.vote
        // renderVote then sets votedItem from the returned vote data, so that value replaces this
        // one.
        votedItem = selectedItem
        renderVote()
    }

    fun openPostDetail(postData: PostDataBean) {
        // Posts with status -3 are not opened.
        if (postData.status == -3) {
            return
        }
        PostDetailNavigator.PostDetailIntentBuilder(context)
            .withPostId(postData.postId)
            .withPostData(postData)
            .withFrom(fromType ?: "index")
            .withScrollToFirst(false)
            .start()
    }


    fun showInPostDetail(postData: PostDataBean) {
        bindPost(postData, from = "postdetail")
        // In this mode item clicks change the selection instead of opening the detail page.
        selectionMode = true
    }

    fun bindPost(postData: PostDataBean, from: String) {
        val vote = postData.vote
        // On an empty poll the view is hidden before postData is assigned, so the fields from an
        // earlier bind stay.
        if (vote == null || vote.emptyData()) {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE
        this.postData = postData
        this.selectedItem = null
        this.selectionMode = false
        this.fromType = from
        renderVote()
    }

    private fun updateSelectionState() {
        itemViews.forEach {
            // -1 is passed when nothing is selected.
            it.updateState(votedItem, selectedItem?.id ?: -1L)
        }
        // Once a vote exists the confirm button stays hidden whatever is selected.
        if (votedItem != null) {
            binding.confirm.visibility = View.GONE
        } else {
            binding.confirm.visibility = if (selectedItem == null) View.GONE else View.VISIBLE
            binding.confirm.isSelected = selectedItem != null
        }
    }

    private fun renderVote() {
        val vote = postData?.vote ?: return
        vote.generatedPercent()
        setTitle(vote.desc)
        val itemList = vote.list!!
        // Counts filled item views; with three options items 0 to 2 are filled and the loop below
        // hides item 3.
        var index = 0
        itemList.forEach {
            itemViews[index].visibility = View.VISIBLE
            itemViews[index++].setItemData(it!!)
        }
        for (i in index until itemViews.size) {
            itemViews[i].visibility = View.GONE
        }
        votedItem = vote.votedItem
        updateSelectionState()
    }

    private fun setTitle(text: String?) {
        // The "#" at index 0 is covered by the icon span over range 0..1, and the two spaces
        // separate the icon from the text; a null text shows as "null".
        val iconSpan = SpannableString("#  $text")
        iconSpan.setSpan(
            CenteredImageSpan(
                context,
                R.drawable.ic_post_voting
            ), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.title.text = iconSpan
    }
}
