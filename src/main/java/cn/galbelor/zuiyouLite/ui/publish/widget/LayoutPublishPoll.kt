/*
 * Shows a read-only summary of a poll: a title, one CommentCallback view per item, and a delete
 * button. Both constructors inflate the same layout and wire delete to action 0. The container's
 * click handler, which sends action 1, is attached only once setPollData has been called with
 * items.
 */
package cn.galbelor.zuiyouLite.ui.publish.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import cn.galbelor.zuiyouLite.databinding.LayoutPublishPollBinding
import cn.galbelor.zuiyouLite.ui.publish.entity.PollData
import sg.selsavik.R
import poll.CommentCallback
import poll.PollActionListener

class LayoutPublishPoll : LinearLayout {

    private var listener: PollActionListener? = null

    private lateinit var binding: LayoutPublishPollBinding

    constructor(context: Context) : super(context) {
        binding = LayoutPublishPollBinding.bind(
            View.inflate(
                getContext(),
                R.layout.layout_publish_poll,
                this
            )
        )
        binding.delete.setOnClickListener {
            listener?.onAction(0)
        }
    }

    fun setListener(listener: PollActionListener?) {
        this.listener = listener
    }

    fun setPollData(pollData: PollData) {
        // A null or empty item list hides the whole view and returns early, leaving the previous
        // title and item views in place.
        if (pollData.itemList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        binding.title.text = pollData.title
        // Clearing first lets setPollData be called repeatedly without stacking old items; a null
        // element in itemList throws at item!!.
        binding.container.removeAllViews()
        for (item in pollData.itemList) {
            val itemView = CommentCallback(context)
            itemView.setItemView(item!!)
            binding.container.addView(itemView)
        }
        binding.container.setOnClickListener {
            listener?.onAction(1)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutPublishPollBinding.bind(
            View.inflate(
                getContext(),
                R.layout.layout_publish_poll,
                this
            )
        )
        binding.delete.setOnClickListener {
            listener?.onAction(0)
        }
    }
}
