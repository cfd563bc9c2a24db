/*
 * Shows one poll option: a label, and once a vote exists, a result bar and a vote count.
 * setItemData must come first, because updateState and updateAppearance return early while no item
 * is set. updateState maps the poll's voted item and the current selection to a showType code: 0
 * idle, 1 tapped, 10 voted for another option, 11 voted for this one. updateAppearance then
 * restyles the label, background, bar and count for that code. A click on the root passes the
 * current item to the listener.
 */
package cn.galbelor.zuiyouLite.ui.postlist.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.isVisible

import sg.selsavik.R
import cn.galbelor.zuiyouLite.databinding.LayoutPostPollItemViewBinding
import cn.galbelor.zuiyouLite.ui.postlist.entity.VoteItem

import util.CountFormatter
import util.getColor

class PostPollItemView : FrameLayout {
    lateinit var binding: LayoutPostPollItemViewBinding

    companion object {
        /**
         * As a fun interface it can be given as a Kotlin lambda. The item passed is null if the
         * click comes before setItemData.
         */
        fun interface ItemClickListener {
            fun onItemClick(data: VoteItem?)
        }
    }

    private var voteItem: VoteItem? = null
    /**
     * Only updateState writes this. A value outside 0, 1, 10 and 11 makes updateAppearance leave
     * the view as it is.
     */
    var showType = 0
        private set
    private var itemClickListener: ItemClickListener? = null

    constructor(context: Context) : super(context) {
        binding = LayoutPostPollItemViewBinding.bind(View.inflate(context, R.layout.layout_post_poll_item_view, this))
        setupClickListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutPostPollItemViewBinding.bind(View.inflate(context, R.layout.layout_post_poll_item_view, this))
        setupClickListener()
    }

    private fun setupClickListener() {
        binding.root.setOnClickListener { onRootClick(it) }
    }

    /**
     * A click before any listener is set is ignored.
     */
    fun onRootClick(view: View) {
        itemClickListener?.onItemClick(voteItem)
    }

    private fun updateAppearance() {

        val voteItem = voteItem ?: return
        when (showType) {
            0 -> {
                //未选中
                binding.info.setTextColor(R.color.CO_LINK.getColor())
                binding.bottom.setBackgroundResource(R.drawable.bg_item_publish_poll)
                binding.core.isVisible = false
                binding.num.isVisible = false
            }

            1 -> {
                //已点击
                binding.info.setTextColor(R.color.CO_B.getColor())
                binding.bottom.setBackgroundResource(R.drawable.bg_vote_item_clicked)
                binding.core.isVisible = false
                binding.num.isVisible = false
            }

            10 -> {
                //已投票，未选中
                binding.info.setTextColor(R.color.CO_T2.getColor())
                binding.bottom.setBackgroundResource(R.drawable.bg_item_publish_poll)

                binding.core.isVisible = true
                // percent is passed to the bar as a Float without any scaling. For another option,
                // the fill uses the normal voted color over a CO_B track.
                binding.core.setProgress(voteItem.percent.toFloat(), R.color.color_voted_normal.getColor(), R.color.CO_B.getColor())

                //展示票数
                binding.num.isVisible = true
                // The label is CountFormatter's output followed by the post_vote_num string.
                val str = CountFormatter.format(voteItem.count) + context.getString(R.string.post_vote_num)
                binding.num.setTextColor(R.color.CO_T2.getColor())
                binding.num.text = str
            }

            11 -> {
                //已投票，选中
                binding.info.setTextColor(R.color.CO_LINK.getColor())
                binding.bottom.setBackgroundResource(R.drawable.bg_vote_item_selected)
                binding.core.isVisible = true
                // For the option voted for, the track is transparent, so only the filled part has
                // color.
                binding.core.setProgress(voteItem.percent.toFloat(), R.color.color_voted_selected.getColor(), R.color.transparent.getColor())
                //展示票数
                binding.num.isVisible = true
                val str = CountFormatter.format(voteItem.count) + context.getString(R.string.post_vote_num)
                binding.num.setTextColor(R.color.CO_LINK.getColor())
                binding.num.text = str
            }
        }
    }


    /**
     * 切换状态
     */
    fun updateState(votedItem: VoteItem?, selectId: Long) {
        val voteItem = voteItem ?: return
        // Before any vote, tapping toggles the state. With selectId equal to this item and
        // showType 0 it becomes 1, and the same call again gives 0. Any other selectId resets it
        // to 0. Once a vote exists, only the id match counts: a vote for id 5 gives 11 on item 5
        // and 10 on item 6.
        showType = when {
            votedItem == null -> {
                //未投票状态
                if (selectId == voteItem.id && showType == 0) 1 else 0
            }

            votedItem.id == voteItem.id -> {
                //已投票状态, 选中
                11
            }

            else -> {
                //已投票状态, 未选中
                10
            }
        }
        updateAppearance()
    }

    /**
     * With no voted item and selectId -1, any item whose id is not -1 goes back to showType 0 and
     * the idle look.
     */
    fun clearSelection() {
        updateState(null, -1)
    }

    fun setItemClickListener(clickListener: ItemClickListener?) {
        itemClickListener = clickListener
    }

    /**
     * This only stores the item and sets its name. State styling is not applied until updateState
     * runs.
     */
    fun setItemData(data: VoteItem) {
        this.voteItem = data
        binding.info.text = data.name
    }

}
