/*
 * Builds the top bar of a post detail screen from an inflated layout and turns its clicks into
 * callbacks. A host calls setToolbarShow with a post to fill in the avatar, name, time text and
 * follow button, then can call hideMenu, hideUserInfo or showDeleteMyPostMode to trim what shows.
 * Clicks on back, avatar, name, follow and more pass through one shared listener that reports an
 * integer code to the ToolbarClickListener. The delete button reports to a separate
 * DeleteMyPostClickListener. Both listeners are read from fields when a click happens, so they can
 * be set at any time after construction.
 */
package cn.galbelor.zuiyouLite.ui.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.databinding.LayoutDetailToolbarBinding
import cn.galbelor.zuiyouLite.feature.account.Account
import sg.selsavik.R
import app.collections.TimeFormatter

class DetailToolbar : LinearLayout {

    @JvmField
    var binding: LayoutDetailToolbarBinding? = null
    @JvmField
    var toolbarClickListener: ToolbarClickListener? = null
    @JvmField
    var deleteMyPostClickListener: DeleteMyPostClickListener? = null

    
    constructor(context: Context) : super(context) {
        init()
    }

    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    
    /**
     * Both constructors run this, so binding is filled before any other method can use it.
     */
    private fun init() {
        binding = LayoutDetailToolbarBinding.bind(
            inflate(
                context,
                R.layout.layout_detail_toolbar,
                this
            )
        )

        // The listener field is checked on each click, so clicks before setToolbarClickListener do
        // nothing; avatar and name share code 1.
        val detailBarClick = OnClickListener { v ->
            if (toolbarClickListener != null) {
                when(v.id) {
                    R.id.detail_bar_avatar, R.id.detail_bar_name -> toolbarClickListener!!.onToolbarClick(1)
                    R.id.detail_bar_back -> toolbarClickListener!!.onToolbarClick(0)
                    R.id.detail_bar_follow -> toolbarClickListener!!.onToolbarClick(2)
                    R.id.detail_bar_more -> toolbarClickListener!!.onToolbarClick(3)
                }
            }
        }
        binding?.detailBarBack?.setOnClickListener(detailBarClick)
        binding?.detailBarAvatar?.setOnClickListener(detailBarClick)
        binding?.detailBarMore?.setOnClickListener(detailBarClick)
        binding?.detailBarFollow?.setOnClickListener(detailBarClick)
        binding?.detailBarName?.setOnClickListener(detailBarClick)
    }

    
    fun hideMenu() {
        binding?.detailBarMore?.setVisibility(View.GONE)
    }

    fun hideUserInfo() {
        binding?.detailBarAvatar?.setVisibility(View.GONE)
        binding?.detailBarName?.setVisibility(View.GONE)
        binding?.detailBarInfo?.setVisibility(View.GONE)
    }

    
    /**
     * Any positive value counts as followed: 2 gets the first label and ct_3 color, while 0 or a
     * negative value gets the second label and c_h1.
     */
    fun updateFollowButton(followed: Int) {
        if (followed > 0) {
            binding?.detailBarFollow?.text = "Dikuti"
            binding?.detailBarFollow?.setTextColor(ContextCompat.getColor(context, R.color.ct_3))
        } else {
            binding?.detailBarFollow?.text = "+ IKuti"
            binding?.detailBarFollow?.setTextColor(ContextCompat.getColor(context, R.color.c_h1))
        }
    }

    
    /**
     * Nothing here restores the hidden views.
     */
    fun showDeleteMyPostMode() {
        binding?.deleteMyPost?.setVisibility(View.VISIBLE)
        binding?.detailBarMore?.setVisibility(View.GONE)
        binding?.detailBarFollow?.setVisibility(View.GONE)
        hideUserInfo()

    }

    
    fun setDeleteMyPostClickListener(deleteMyPostClickListener: DeleteMyPostClickListener?) {
        this.deleteMyPostClickListener = deleteMyPostClickListener
        // Clicks read the field rather than the argument, so a later null assignment silences the
        // button.
        binding?.deleteMyPost?.setOnClickListener {
            if (this.deleteMyPostClickListener != null) {
                this.deleteMyPostClickListener!!.onDeleteMyPostClick()
            }
        }
    }

    
    fun setToolbarClickListener(toolbarClickListener: ToolbarClickListener) {
        this.toolbarClickListener = toolbarClickListener
    }

    
    fun setToolbarShow(postData: PostDataBean?) {
        // With no post or no member, the toolbar keeps whatever it showed before.
        if (postData == null || postData.member == null) {
            return
        }
        val memberInfoBean = postData.member
        updateFollowButton(memberInfoBean.followStatus)
        // Viewers cannot follow themselves, so the button hides when the author id matches the
        // signed-in account.
        if (memberInfoBean.id == Account.INSTANCE.userId) {
            binding?.detailBarFollow?.setVisibility(View.GONE)
        } else {
            binding?.detailBarFollow?.setVisibility(View.VISIBLE)
        }
        binding?.detailBarAvatar?.setAvatar(memberInfoBean)
        binding?.detailBarName?.bindMember(memberInfoBean, true, false, null)
        // createTime is multiplied by 1000 before formatting, so 1600000000 is passed as
        // 1600000000000.
        binding?.detailBarInfo?.text = TimeFormatter.formatTime(postData.createTime * 1000)
    }

    
    interface DeleteMyPostClickListener {
        fun onDeleteMyPostClick()
    }

    
    interface ToolbarClickListener {
        // clickType: 0 back, 1 avatar or name, 2 follow, 3 more
        fun onToolbarClick(clickType: Int)
    }
}
