/*
 * Inflates one grid tile showing an icon, a title and a red-dot badge from a MyContent. bindData
 * can later apply item data, and it also writes the new title and icon URL back into that shared
 * MyContent. Touches are debounced at ACTION_DOWN, and onMeasure stacks the children vertically to
 * size the tile.
 */
package cn.galbelor.zuiyouLite.ui.setting

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView

import cn.galbelor.zuiyouLite.data.metabcofig.MeTabSettingItemData
import cn.galbelor.zuiyouLite.widget.image.WebImageView

import util.DensityUtils

import sg.selsavik.R

import kotlin.math.max

class SettingItemView : RelativeLayout {

    /**
     * Same instance held in the parent's list, so bindData's edits change what indexOfTitle
     * matches.
     */
    val myContent: MyContent
    lateinit var imageIcon: WebImageView
    lateinit var textIcon: AppCompatTextView
    lateinit var redDot: View

    constructor(context: Context, myContent: MyContent) : super(context) {
        this.myContent = myContent
        initViews(myContent)
    }

    /**
     * Null data leaves the tile unchanged; otherwise the icon loads from the URL and the dot
     * follows showRedDot.
     */
    fun bindData(itemData: MeTabSettingItemData.ItemData?) {
        itemData?.let { data ->
            textIcon.text = data.title
            imageIcon.setImageURI(data.iconUrl)
            imageIcon.visibility = VISIBLE
                myContent.iconUrl = data.iconUrl
                myContent.myContent = data.title

            if (data.showRedDot) {
                setNewMessageCrumb(true)
                redDot.invalidate()
            } else {
                setNewMessageCrumb(false)
                redDot.invalidate()
            }
        }
    }

    /**
     * Uses the bundled drawable when iconUrl is empty and loads the URL otherwise; the icon's size
     * is converted from dp to px.
     */
    fun initViews(myContent: MyContent) {
        val root = LayoutInflater.from(context).inflate(R.layout.item_setting_new, this, true)
        imageIcon = root.findViewById<WebImageView>(R.id.account_item_image_id)!!
        textIcon = root.findViewById<AppCompatTextView>(R.id.account_item_text_id)!!
        redDot = root.findViewById<View>(R.id.tips_red)!!

        if (TextUtils.isEmpty(myContent.iconUrl)) {
            imageIcon.setImageResource(myContent.image)
        } else {
            imageIcon.setImageURI(myContent.iconUrl)
        }
        textIcon.text = myContent.myContent

        imageIcon.layoutParams.width = DensityUtils.dpToPx(myContent.width.toFloat())
        imageIcon.layoutParams.height = DensityUtils.dpToPx(myContent.height.toFloat())
    }

    private var lastClickTime: Long = 0
    private val debounceInterval: Long = 500

    /**
     * A tap passes only when 500 ms have passed since the last tap. Rejected taps also reset the
     * timer, so taps at 0, 300 and 600 ms let only the first through.
     */
    fun allowClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        return if (currentTime - lastClickTime >= debounceInterval) {
            lastClickTime = currentTime
            true
        } else {
            lastClickTime = currentTime
            false
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning true for a rejected ACTION_DOWN claims the event without passing it to super,
        // so the press never starts.
        if (ev.action == MotionEvent.ACTION_DOWN && !allowClick()) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Height is the sum of the children's heights and width is the widest child, with each child
     * measured against the height already used.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val count = childCount

        val mode = MeasureSpec.getMode(widthMeasureSpec)
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)

        var curHeight = 0
        var mainWidth = 0
        for (i in 0 until count) {
            val child = getChildAt(i)
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, curHeight)
            curHeight += child.measuredHeight
            mainWidth = max(mainWidth, child.measuredWidth)
        }
        setMeasuredDimension(mainWidth, curHeight)
    }

    /**
     * Hiding uses INVISIBLE, so the dot keeps its space in the layout.
     */
    fun setNewMessageCrumb(hasNew: Boolean) {
        if (hasNew) {
            redDot.visibility = VISIBLE
        } else {
            redDot.visibility = View.INVISIBLE
        }
    }
}
