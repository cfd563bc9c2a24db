/*
 * A post/comment tab toggle for a member's liked list. A click that passes SingleClick and the
 * shared clickLocked check stores 0 or 1 in the companion likedType and posts it on a LiveDataBus
 * channel. The click does not restyle the labels; callers restyle them through setClicked, whose
 * flag is separate from likedType, so the two can disagree. likedType and clickLocked are
 * companion fields that every instance shares.
 */
package cn.galbelor.zuiyouLite.ui.commentlistofpost.widget


import livebus.LiveDataBus
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ui.widget.SingleClick
import cn.galbelor.zuiyouLite.databinding.LayoutMemberLikedListSwitchBinding
import app.messages.MemberLikedTabEvent
import util.ColorUtils
import sg.selsavik.R

class MemberLikedListSwitch : LinearLayout {
    @JvmField
    var binding: LayoutMemberLikedListSwitchBinding? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_member_liked_list_switch, this)
        binding = LayoutMemberLikedListSwitchBinding.bind(this).apply {
            listSwitchPost.setOnClickListener { handleClick(it) }
            listSwitchComment.setOnClickListener { handleClick(it) }
        }

        // The container keeps a plain background from ColorUtils, while setClicked gives the
        // selected label its own bg_comment_list_switch_s drawable.
        background = ColorUtils.getDrawable(R.drawable.bg_comment_list_switch)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.layout_member_liked_list_switch, this)
        binding = LayoutMemberLikedListSwitchBinding.bind(this).apply {
            listSwitchPost.setOnClickListener { handleClick(it) }
            listSwitchComment.setOnClickListener { handleClick(it) }
        }

        background = ColorUtils.getDrawable(R.drawable.bg_comment_list_switch)
    }

    private fun handleClick(view: View) {
        // Ignore repeated clicks and clicks while switching is locked
        if (SingleClick.isSingleClick() || clickLocked == true) {
            return
        }

        when (view.id) {
            R.id.list_switch_post -> likedType = 0
            R.id.list_switch_comment -> likedType = 1
        }

        // Unlike the hot/new switches, no restyle happens here; the highlighted label changes only
        // when setClicked is called.
        reportLikedType()
    }

    /**
     * Sends nothing while likedType is null; otherwise sends its current value with true as the
     * second event argument.
     */
    fun reportLikedType() {
        likedType?.let {
            LiveDataBus.getInstance().channel<MemberLikedTabEvent>(
                "event_member_liked_type"
            ).setValue(
                MemberLikedTabEvent(it, true)
            )
        }
    }

    /**
     * clicked=true highlights the comment label with ct_1 text and the selected background and
     * dims the post label; false does the reverse. For example, setClicked(false) marks the post
     * label, which matches likedType 0.
     */
    fun setClicked(clicked: Boolean) {
        val ct1Color = ContextCompat.getColor(context, R.color.ct_1)
        val ct12Color = ContextCompat.getColor(context, R.color.ct_2)

        binding?.listSwitchPost?.setTextColor(
            if (clicked)
                ct12Color
            else
                ct1Color
        )

        binding?.listSwitchComment?.setTextColor(
            if (clicked)
                ct1Color
            else
                ct12Color
        )

        val backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.bg_comment_list_switch_s)

        binding?.listSwitchPost?.background = if (clicked)
            null
        else
            backgroundDrawable

        binding?.listSwitchComment?.background = if (clicked)
            backgroundDrawable
        else
            null
    }

    /**
     * Static state for the life of the process, so every instance and every later screen starts
     * from the last tab chosen.
     */
    companion object {
        // 0 = post, 1 = comment
        @JvmField
        var likedType: Int? = 0

        /**
         * Only true blocks clicks; false and null both let them through, and reportLikedType and
         * setClicked ignore it.
         */
        @JvmField
        var clickLocked: Boolean? = false
    }
}
