/*
 * A two-option hot/new sort toggle for a post's comment list. A click passes only if SingleClick
 * does not flag it as repeated and the shared clickLocked flag is not true. It then stores the
 * choice in the companion sortType, restyles both labels and posts the choice on two LiveDataBus
 * channels tagged with postId. sortType lives in the companion, so every instance shares it, and
 * setSwitchType on one instance changes what the others style and report.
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
import app.comment.model.PostSort
import app.messages.CommentSortEvent
import sg.selsavik.R

class CommentListSwitch : LinearLayout {
    /**
     * Assigned in both constructors, so it is non-null after construction even though the type
     * allows null.
     */
    @JvmField
    var binding: LayoutCommentListSwitchBinding? = null

    @JvmField
    var postId = 0L

    constructor(context: Context) : super(context) {
        // The layout is inflated into this view and then bound from this, so the bound labels are
        // children of the switch itself.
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

        // Ids other than the two labels leave sortType unchanged, but the labels are still
        // restyled and the current value is still reported.
        when (view.id) {
            R.id.list_switch_hot -> sortType = 0
            R.id.list_switch_new -> sortType = 1
        }

        updateStyle()

        reportSort()
    }

    /**
     * Sends the same string on both channels: 0 gives "hot", and anything else, including null,
     * gives "new", while updateStyle would then highlight neither label.
     */
    fun reportSort() {
        LiveDataBus.getInstance().channel<CommentSortEvent>(
            "event_comment_sort"
        ).setValue(
            CommentSortEvent(postId, if (sortType == 0) "hot" else "new")
        )

        LiveDataBus.getInstance().channel<PostSort>(
            "event_change_comment_sort"
        ).setValue(
            PostSort(
                postId,
                if (sortType == 0) "hot" else "new"
            )
        )
    }

    /**
     * Changes the shared sortType and restyles without reporting; a null or out-of-range value
     * leaves both labels unhighlighted.
     */
    fun setSwitchType(switchType: Int?) {
        sortType = switchType

        updateStyle()
    }

    fun updateStyle() {
        // The label matching sortType gets ct_1 text and the selected background; the other gets
        // ct_2 and no background, e.g. sortType 1 highlights listSwitchNew.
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

        // One drawable goes to at most one label, because only one of the two sortType checks can
        // match.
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
     * Static state shared by every CommentListSwitch for the life of the process, so a new switch
     * starts from the last choice made.
     */
    companion object {
        // 0 = hot, 1 = new
        @JvmField
        var sortType: Int? = 0

        /**
         * Only true blocks clicks; false and null both let them through, and setSwitchType and
         * reportSort ignore it.
         */
        @JvmField
        var clickLocked: Boolean? = false
    }
}
