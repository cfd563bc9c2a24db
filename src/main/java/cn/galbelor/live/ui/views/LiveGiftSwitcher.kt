/*
 * Shows gift notifications in a vertical stack of ViewLiveSmallGift slots created by addViews.
 * setData first looks for a slot whose current action has the same non-null continueId and shows
 * the new action there again. If there is none, it hands the action to the next slot in
 * round-robin order.
 */
package cn.galbelor.live.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat

import cn.galbelor.live.controller.long_connection.actions.GiftAction

import cn.galbelor.live.utils.LogUtils

/**
 * Description :连续多个礼物动画展示view
 */
class LiveGiftSwitcher @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * This is evaluated at construction, when there are no children, so the value is -1 until
     * addViews resets it. Until then getChildAt returns null and setData only logs.
     */
    private var currentChildIndex = childCount - 1

    init {
        orientation = LinearLayoutCompat.VERTICAL
        gravity = Gravity.BOTTOM
    }


    fun addViews(count: Int) {
        for (i in 0 until count) {
            addView(ViewLiveSmallGift(context))
        }
        // The rotation starts at the last, bottom-most child. With 2 slots, getNextView returns
        // child 1, then child 0, then child 1 again.
        currentChildIndex = childCount - 1
    }

    /**
     * The listener reaches only the children that exist now, so call this after addViews; the same
     * holds for setOnUserClickedListener.
     */
    fun setOnGiftShowFinishListener(onGiftShowFinishListener: ViewLiveSmallGift.OnGiftShowFinishListener) {
        val childCount = childCount
        var i = 0
        while (i <= childCount) {
            val smallGiftView = getChildAt(i) as? ViewLiveSmallGift
            if (smallGiftView != null) smallGiftView!!.onGiftShowFinishListener = onGiftShowFinishListener
            i++
        }
    }

    fun setOnUserClickedListener(onUserClickedListener: OnUserClickedListener) {
        val childCount = childCount
        var i = 0
        while (i <= childCount) {
            val smallGiftView = getChildAt(i) as? ViewLiveSmallGift
            if (smallGiftView != null) {
                smallGiftView!!.onUserClickedListener = onUserClickedListener
            }
            i++
        }
    }


    fun setData(giftAction: GiftAction?) {
        val view = tryGetContinuedGiftView(giftAction)
        if (view != null) {
            view.showGift(giftAction!!)
        } else {
            handleChildView(getNextView() as? ViewLiveSmallGift, giftAction)
        }
    }

    /**
     * A null action hides the chosen slot instead of showing it, so setData(null) takes the next
     * slot in the rotation and hides it.
     */
    private fun handleChildView(view: ViewLiveSmallGift?, giftAction: GiftAction?) {
        LogUtils.log(TAG, "LiveGiftSwitcher ,handleChildView :$currentChildIndex , action:$giftAction")
        if (giftAction != null) {
            view?.visibility = VISIBLE
            view?.showGift(giftAction)
        } else {
            view?.visibility = GONE
        }
    }

    private fun getNextView(): View? {
        if (currentChildIndex >= this.childCount)
            currentChildIndex = 0
        return getChildAt(currentChildIndex++)
    }

    /**
     * A match needs a non-null continueId on the incoming action, and the first slot whose current
     * action carries the same id is returned.
     */
    private fun tryGetContinuedGiftView(giftAction: GiftAction?): ViewLiveSmallGift? {
        val childCount = childCount
        var i = 0
        while (i <= childCount) {
            val smallGiftView = getChildAt(i) as? ViewLiveSmallGift
            if (giftAction?.continueId != null  && giftAction.continueId == smallGiftView?.giftAction?.continueId) {
                return smallGiftView
            }
            i++
        }
        return null
    }

    fun release() {
        val childCount = childCount
        var i = 0
        while (i <= childCount) {
            val smallGiftView = getChildAt(i) as? ViewLiveSmallGift
            if (smallGiftView != null) smallGiftView!!.release()
            i++
        }
    }

    companion object {
        const val TAG = "LiveGiftSwitcher"
    }

}
