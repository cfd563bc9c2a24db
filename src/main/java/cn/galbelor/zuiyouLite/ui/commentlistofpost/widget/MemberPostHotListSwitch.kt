/*
 * A hot/new sort toggle for a member's post list that reuses the comment-list switch layout and
 * binding. A click that passes SingleClick and the clickLocked check sets the companion sortType,
 * restyles both labels and posts a MemberPostSortEvent. Its sortType and clickLocked are its own
 * companion fields, independent of CommentListSwitch's, and shared by every
 * MemberPostHotListSwitch.
 */
package cn.galbelor.zuiyouLite.ui.commentlistofpost.widget


import livebus.LiveDataBus
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ui.widget.SingleClick
import cn.galbelor.zuiyouLite.databinding.LayoutCommentListSwitchBinding
import app.messages.MemberPostSortEvent
import sg.selsavik.R

class MemberPostHotListSwitch : LinearLayout {
    @JvmField
    var binding: LayoutCommentListSwitchBinding? = null

    constructor(context: Context) : super(context) {
        // Same layout and binding class as CommentListSwitch, so the hot and new label ids are the
        // same.
        inflate(context, R.layout.layout_comment_list_switch, this)
        binding = LayoutCommentListSwitchBinding.bind(this).apply {
            listSwitchHot.setOnClickListener { handleClick(it) }
            listSwitchNew.setOnClickListener { handleClick(it) }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.layout_comment_list_switch, this)
        binding = LayoutCommentListSwitchBinding.bind(this).apply {
            listSwitchHot.setOnClickListener { handleClick(it) }
            listSwitchNew.setOnClickListener { handleClick(it) }
        }
    }

    private fun handleClick(view: View) {
        // Ignore repeated clicks and clicks while switching is locked
        if (SingleClick.isSingleClick() || clickLocked == true) {
            return
        }

        // Other ids leave sortType unchanged, but the labels are still restyled and the current
        // value is still reported.
        when (view.id) {
            R.id.list_switch_hot -> sortType = 0
            R.id.list_switch_new -> sortType = 1
        }

        updateStyle()

        reportSort()
    }

    /**
     * Restyles from the shared sortType without reporting, for when another instance or caller has
     * changed it.
     */
    fun refresh() {
        updateStyle()
    }

    /**
     * 0 maps to "hot" and anything else, including null, maps to "new"; the second event argument
     * is always 0 here.
     */
    fun reportSort() {
        LiveDataBus.getInstance().channel<MemberPostSortEvent>(
            "event_member_post_sort"
        ).setValue(
            MemberPostSortEvent(
                if (sortType == 0) "hot" else "new",
                0
            )
        )
    }

    /**
     * The label matching sortType gets ct_1 text and the selected background, and the other gets
     * ct_2 and none; a null sortType dims both.
     */
    fun updateStyle() {
        val ct1Color = ContextCompat.getColor(context, R.color.ct_1)
        val ct12Color = ContextCompat.getColor(context, R.color.ct_2)

        binding?.listSwitchHot?.setTextColor(
            if (sortType == 0)
                ct1Color
            else
                ct12Color
        )

        binding?.listSwitchNew?.setTextColor(
            if (sortType == 1)
                ct1Color
            else
                ct12Color
        )

        val backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.bg_comment_list_switch_s)

        binding?.listSwitchHot?.background = if (sortType == 0)
            backgroundDrawable
        else
            null

        binding?.listSwitchNew?.background = if (sortType == 1)
            backgroundDrawable
        else
            null
    }

    /**
     * Static for the life of the process; only a clickLocked of true blocks clicks.
     */
    companion object {
        // 0 = hot, 1 = new
        @JvmField
        var sortType: Int? = 0

        @JvmField
        var clickLocked: Boolean? = false
    }
}
