/*
 * A centered progress dialog built on LiveBottomEnterDlg. The static show method creates it,
 * stores the given activity and calls showImp. When the content view is set up, a rotation
 * animation is built and kept in the animation field.
 */
package cn.galbelor.live.ui.views.panel

import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import androidx.fragment.app.FragmentActivity

import cn.galbelor.live.R
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg

/**
 * 进度条弹窗
 */
class LiveProgressDialog : LiveBottomEnterDlg() {

    private lateinit var animation: RotateAnimation

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity?): LiveProgressDialog {
            val dialog = LiveProgressDialog().also {
                it.activity = activity
            }
            // The activity may be null here, and it is stored before showImp runs.
            dialog.showImp(Gravity.CENTER, false, false)
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_progress_dialog
    }

    override fun initContentView() {
        buildAni()
    }

    override fun willShow() {

    }

    private fun buildAni() {
        // One full clockwise turn around the view's own centre (both pivots at 0.5 of its size),
        // lasting 1500 ms at constant speed and repeating without end.
        animation = RotateAnimation(
            0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.interpolator = LinearInterpolator()
        animation.duration = 1500L
        animation.repeatCount = Animation.INFINITE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
