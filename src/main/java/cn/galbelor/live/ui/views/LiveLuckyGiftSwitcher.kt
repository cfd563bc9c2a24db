/*
 * Shows lucky gift notices by cycling through a vertical stack of ViewLiveLuckySmallGift children
 * that sits at the bottom of the layout. addViews fills the stack and points the cursor at the
 * last child. Each setData call takes the child under the cursor and moves the cursor on, wrapping
 * to the start. It then shows the action on that child, or hides the child when the action is
 * null. The listener setters and release pass their call to each child of that type, so they reach
 * only children that were added before the call.
 */
package cn.galbelor.live.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat

import cn.galbelor.live.controller.long_connection.actions.LuckyGiftAction

import cn.galbelor.live.utils.LogUtils

class LiveLuckyGiftSwitcher @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    companion object {
        const val TAG = "LiveLuckyGiftSwitcher"
    }

    /**
     * Index of the child that the next setData call will use. getNextView moves it forward after
     * each read and sets it back to 0 once it reaches childCount.
     */
    private var currentChildIndex: Int = (childCount - 1)

    init {
        orientation = VERTICAL
        gravity = Gravity.BOTTOM
    }

    /**
     * With three children after addViews, the cursor starts at 2, so calls return children 2, 0,
     * 1, 2, 0 and so on.
     */
    private fun getNextView(): View? {
        if (currentChildIndex >= childCount) {
            currentChildIndex = 0
        }
        return getChildAt(currentChildIndex++)
    }

    private fun handleChildView(child: ViewLiveLuckySmallGift?, action: LuckyGiftAction?) {
        LogUtils.log(TAG, "LiveLuckyGiftSwitcher ,handleChildView :" + currentChildIndex + " , action:" + action)
        action?.let {
            child?.apply {
                visibility = View.VISIBLE
            }
            child?.showGift(action)
        }
        if (action == null) {
            child?.visibility = View.GONE
        }
    }

    fun addViews(count: Int) {
        for (i in 0 until count) {
            addView(ViewLiveLuckySmallGift(context))
        }
        currentChildIndex = (childCount - 1)
    }

    fun release() {
        for (i in 0..childCount) {
            val child = getChildAt(i)
            if (child is ViewLiveLuckySmallGift) {
                child.release()
            }
        }
    }

    fun setData(action: LuckyGiftAction?) {
        val v = getNextView()
        handleChildView(v as? ViewLiveLuckySmallGift, action)
    }

    fun setOnLuckGiftShowFinishListener(listener: ViewLiveLuckySmallGift.OnLuckGiftShowFinishListener) {
        for (i in 0..childCount) {
            val child = getChildAt(i)
            if (child is ViewLiveLuckySmallGift) {
                child.setOnLuckGiftShowFinishListener(listener)
            }
        }
    }

    fun setOnUserClickedListener(onUserClickedListener: OnUserClickedListener) {
        for (i in 0..childCount) {
            val child = getChildAt(i)
            if (child is ViewLiveLuckySmallGift) {
                child.setOnUserClickedListener(onUserClickedListener)
            }
        }
    }
}
