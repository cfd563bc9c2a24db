/*
 * A bottom sheet dialog asks for a gift count and sends it back through EventBus as a
 * LiveWishGiftInputEvent. initView styles the views, installs a 1 to 999 input filter and opens
 * the keyboard after a short delay. initListener checks the text on submit, then dismisses the
 * dialog and posts the event. The back button closes the dialog without posting anything. Callers
 * open it through the static show, which sets the activity and hands the dialog to
 * LiveBottomEnterDlg.
 */
package cn.galbelor.live.wish.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import cn.galbelor.live.R
import cn.galbelor.live.common.app.BaseLiveBottomSheetDialog
import cn.galbelor.live.databinding.DialogLiveWishGiftInputBinding
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg
import com.noober.background.drawable.DrawableCreator
import util.ToastUtils
import common.app.live.feature.event.LiveWishGiftInputEvent
import common.app.live.feature.filter.LiveMinMaxInputFilter
import cn.galbelor.live.utils.ResourceUtils
import cn.galbelor.live.utils.click
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import org.greenrobot.eventbus.EventBus

class LiveWishGiftInputDialog : BaseLiveBottomSheetDialog<DialogLiveWishGiftInputBinding>() {

    private fun initBackground() {
        // Only the last two corner radii are 10dp, so the other two corners of the sheet stay
        // square.
        binding?.root?.background = DrawableCreator.Builder()
            .setSolidColor(Color.parseColor("#BF000000"))
            .setCornersRadius(
                0f,
                0f,
                ResourceUtils.dp2px(10f).toFloat(),
                ResourceUtils.dp2px(10f).toFloat(),
            ).build()
        binding?.btnLiveWishGiftInputNumberSubmit?.background = DrawableCreator.Builder()
            .setGradientAngle(0)
            .setGradientColor(
                ResourceUtils.getColor(R.color.theme_purple_gradient_start),
                ResourceUtils.getColor(
                    R.color.theme_purple_gradient_end
                )
            )
            .setCornersRadius(
                ResourceUtils.dp2px(15f).toFloat()
            )
            .build()
        binding?.edtLiveWishGiftInputNumber?.background = DrawableCreator.Builder()
            .setSolidColor(Color.parseColor("#3A3A3A"))
            .setCornersRadius(
                ResourceUtils.dp2px(15f).toFloat()
            )
            .build()
        // Only the left side gets padding, 16dp, so the text clears the 15dp rounded edge; top,
        // right and bottom are zero.
        binding?.edtLiveWishGiftInputNumber?.setPadding(
            ResourceUtils.dp2px(16f),
            0,
            0,
            0
        )
    }

    override fun initListener() {
        binding?.btnLiveWishGiftInputNumberSubmit?.let { v ->
            v.click {
                // If the binding or the text is null, this gives the string "null", which
                // toIntOrNull rejects, so nothing is posted.
                val inputContent = binding?.edtLiveWishGiftInputNumber?.text.toString()
                // Empty or non-numeric text keeps the dialog open and posts nothing.
                val inputNumber = inputContent.toIntOrNull() ?: return@click
                // For example, 1000 shows the toast and keeps the dialog open, while 999 goes on
                // to dismiss and post.
                if (inputNumber > 999) {
                    // 超过999，展示Toast提示
                    ToastUtils.show(ResourceUtils.getString(R.string.live_wish_gift_panel_edit_max_num))
                    return@click
                }
                dismiss()
                // The event carries the raw text, not the parsed number, so typing "007" posts
                // "007" even though the check above used 7.
                EventBus.getDefault().post(LiveWishGiftInputEvent(inputContent))
            }
        }
        binding?.ivLiveWishGiftInputBack?.let { v ->
            v.click {
                dismiss()
            }
        }
    }

    override fun initData() {
    }

    override fun initView() {
        initBackground()
        // 限制输入数字在1到999之间
        binding?.edtLiveWishGiftInputNumber?.filters = arrayOf<InputFilter>(LiveMinMaxInputFilter(1, 999))
        // 稍作延迟后弹出软键盘
        Handler().postDelayed({
            // The binding is read when the 64ms delay ends, not when the runnable is posted.
            KeyboardUtil.showKeyboard(binding?.edtLiveWishGiftInputNumber)
        }, 64)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window asks for the keyboard to be visible as it gains focus, alongside the delayed
        // showKeyboard call in initView.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun getViewBiding(): DialogLiveWishGiftInputBinding {
        return DialogLiveWishGiftInputBinding.inflate(
            layoutInflater
        )
    }


    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity) {
            val dialog = LiveWishGiftInputDialog()
            // The activity is assigned before showImp, so the dialog has its host by the time it
            // is shown.
            dialog.activity = activity
            LiveBottomEnterDlg.showImp(dialog, false)
        }
    }
}
