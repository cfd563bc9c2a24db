package sdk.live.core.ui.dialog

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A sheet laid over the bottom of an activity's content (a room's guides): the subclass gives its
 * layout, show() puts the sheet on the activity and dismiss() takes it away.
 */
abstract class BaseSheetDialog(val mActivity: Activity) : FrameLayout(mActivity) {

    /** The sheet's own view, made from getLayoutResId. */
    val mSheetDialog: View

    init {
        val layoutResId = getLayoutResId()
        mSheetDialog = if (layoutResId != null) {
            LayoutInflater.from(mActivity).inflate(layoutResId, this, false)
        } else {
            FrameLayout(mActivity)
        }
        addView(mSheetDialog, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    abstract fun getLayoutResId(): Int?

    /** Whether the sheet is on its activity. */
    fun isAdded(): Boolean = parent != null

    open fun show() {
        if (isAdded() || mActivity.isFinishing) return
        mActivity.findViewById<ViewGroup>(android.R.id.content)
            ?.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    open fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }
}
