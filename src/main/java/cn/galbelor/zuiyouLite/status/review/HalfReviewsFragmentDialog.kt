/*
 * Shows a comment's replies in a bottom-sheet dialog that hosts a ReviewFragment as a child
 * fragment. launch packs the comment, source page, top margin and video flag into arguments under
 * string keys, which addReplayContentFragmentToDialog later reads back, so those keys must stay in
 * sync. Before showing, launch removes any dialog already registered under REVIEW_DLG_TAG.
 * onCreateDialog styles the window and makes the sheet open at full screen height and stay
 * expanded once dragged, then attaches the child fragment. The child reports close requests and
 * scroll progress through listeners, which dismiss the dialog or swap the window background
 * between opaque and translucent drawables.
 */
package cn.galbelor.zuiyouLite.status.review

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.galbelor.zuiyouLite.data.comment.CommentBean
import cn.galbelor.zuiyouLite.status.review.fragment.ReviewFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import logging.Logger
import util.DensityUtils
import sg.selsavik.R

class HalfReviewsFragmentDialog : BottomSheetDialogFragment() {

    /**
     * The hash code separates log lines from different instances.
     */
    private val LOG_TAG = "ReviewsFragmentDialog-" + hashCode()
    /**
     * True while the translucent background is applied. It lets onBackgroundChange swap drawables
     * only when this state actually flips.
     */
    private var isSetBgAlpha = false
    /**
     * Null when the dialog has no arguments, which is why every read compares it with == true.
     */
    private var isInVideoPostDetail: Boolean? = false

    companion object {
        const val KEY_IS_VIDEO = "key_is_video"
        const val REVIEW_DLG_TAG = "HalfReviewsFragmentDialog"
        fun launch(
            activity: AppCompatActivity,
            comment: CommentBean,
            fromPage: String,
            topMargin: Int,
            isVideo: Boolean,
        ) {
            val fm = activity.supportFragmentManager
            val args = Bundle()
            args.putSerializable("key_parent_comment", comment)
            args.putString("key_from_page", fromPage)
            args.putInt("key_top_margin", topMargin)
            args.putBoolean(KEY_IS_VIDEO, isVideo)
            // The new instance created below is never added yet, so showDialog always reaches
            // show(). This lookup only serves to remove the old dialog first.
            var reviewsFragmentDialog = fm.findFragmentByTag(REVIEW_DLG_TAG)
            if (reviewsFragmentDialog != null && reviewsFragmentDialog is HalfReviewsFragmentDialog) {
                // 原来已存在，先remove掉然后show
                fm.beginTransaction().remove(reviewsFragmentDialog).commitAllowingStateLoss()
            }
            reviewsFragmentDialog = HalfReviewsFragmentDialog().apply {
                arguments = args
            }

            reviewsFragmentDialog.showDialog(fm)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.StatusDetailTheme);
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val contentView =
            View.inflate(context, R.layout.reply_dialog_container, null)
        isInVideoPostDetail = arguments?.getBoolean(KEY_IS_VIDEO)
        dialog.setContentView(contentView)
        val window = dialog.window
        window?.apply {

            // The sheet's own background is cleared so the window background set next is what
            // shows through.
            val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(R.color.transparent)

            setBackgroundDrawableResource(if (isInVideoPostDetail == true) R.drawable.half_bottom_alpha_bg else R.drawable.half_bottom_white_bg)
            setWindowAnimations(R.style.BottomSheetDialogAnimationAlphaOut)
        }

        val bottomSheet = dialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet);
        bottomSheet?.apply {
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // With peek height equal to the screen height, the collapsed state already shows the
            // full sheet. The callback then forces expansion whenever a drag starts.
            bottomSheetBehavior.peekHeight = DensityUtils.getScreenHeight()
            bottomSheetBehavior.addBottomSheetCallback(ExpandOnDragCallback(bottomSheetBehavior))
            bottomSheet.requestLayout()
        }

        addReplayContentFragmentToDialog()
        return dialog
    }

    private fun addReplayContentFragmentToDialog() {
        Logger.d(LOG_TAG, "arg is : " + this.arguments?.toString());
        // The fragment is built from the parent comment when one was passed. If the arguments are
        // null or lack it, a bare ReviewFragment is used instead. The apply below binds only to
        // that fallback and hands it the dialog's arguments unchanged.
        val fragment: ReviewFragment = this.arguments?.let {
            val parentComment =
                it.getSerializable("key_parent_comment") as CommentBean?
            val fromPage = it.getString("key_from_page")
            val topMargin = it.getInt("key_top_margin")
            if (parentComment != null) {
                ReviewFragment.create(parentComment, fromPage ?: "", topMargin)
            } else {
                null
            }
        } ?: ReviewFragment()
            .apply {
                this.arguments = this@HalfReviewsFragmentDialog.arguments
            }
        fragment.setICloseListener(object : ReviewFragment.CloseListener {
            override fun onClose() {
                dialog?.dismiss()
            }
        })
        fragment.setIBackGroundChangeListener(object :ReviewFragment.BackGroundChangeListener{
            override fun onBackgroundChange(dy: Float) {
                dialog?.window?.apply {
                    // Above 0.8 the default background comes back; at or below it the translucent
                    // one is used. The flag makes each swap happen once per crossing: for example,
                    // 0.5 sets the translucent drawable, 0.6 changes nothing, and 0.9 restores the
                    // default.
                    if (dy > 0.8) {
                        if (isSetBgAlpha) {
                            setBackgroundDrawableResource(if (isInVideoPostDetail == true) R.drawable.half_bottom_alpha_bg else R.drawable.half_bottom_white_bg)
                            isSetBgAlpha = false
                        }
                    } else if (!isSetBgAlpha) {
                        //判断视频背景还是黑色背景调整透明度
                        if (isInVideoPostDetail == true) {
                            setBackgroundDrawableResource(R.drawable.alpha_bg);
                        } else {
                            setBackgroundDrawableResource(R.drawable.alpha_black_50_bg)
                        }
                        isSetBgAlpha = true
                    }
                }
            }
        })
        // commitAllowingStateLoss lets the child be attached even after the host has saved its
        // state.
        childFragmentManager.beginTransaction().replace(R.id.container, fragment)
            .commitAllowingStateLoss();
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Sets the two private DialogFragment flags that the stock show() sets (not dismissed,
        // shown by this fragment), then adds itself with commitAllowingStateLoss. This way,
        // showing after the activity saved its state does not throw. If the fields cannot be
        // reached, it falls back to the stock show().
        try {
            val mDismiss =
                DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismiss.isAccessible = true
            mDismiss.set(this, !true)
            val mShownByMe =
                DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mShownByMe[this] = true
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Throwable) {
            Logger.d(LOG_TAG, e.message)
            super.show(manager, tag)
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        // If the dialog is already added with a live dialog, it is simply reshown. If it is added
        // but has no dialog, nothing happens.
        if (isAdded && dialog != null) {
            dialog?.show()
        } else if (!isAdded) {
            show(fragmentManager, REVIEW_DLG_TAG)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
