/*
 * Hosts the web page fragment built by LiveH5Dialog inside a bottom sheet and manages the
 * background view behind it. show() copies its arguments into fields, and initView turns them into
 * the fragment, sizes and tints the background and puts the fragment into rootView. initListener
 * then hooks the fragment's JS bridge. JS requests for recharge, gift or user card make the
 * background transparent, an H5ClickEvent restores it 200 ms later, and an H5ActionEvent with code
 * 0 closes the sheet.
 */
package cn.galbelor.live.ui.views.panel

import android.graphics.Color
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import cn.galbelor.live.R
import cn.galbelor.live.common.app.BaseLiveBottomSheetDialog
import cn.galbelor.live.databinding.DialogLiveH5Binding
import cn.galbelor.live.net.data.BoxTabModel
import util.DensityUtils
import app.shared.live.bus.event.H5ActionEvent
import base.common.live.panel.event.H5ClickEvent
import cn.galbelor.live.utils.replaceFragment
import cn.galbelor.live.utils.LogUtils
import base.common.live.web.JSBridgeListener
import web.bridge.h5.login.H5LoginCallback

class LiveH5DialogWrapper : BaseLiveBottomSheetDialog<DialogLiveH5Binding>() {

    /**
     * Nullable options from show(); getLiveH5Fragment maps null flags to false and a null
     * anchorMid to 0.
     */
    var isActivity: Boolean? = null
    var isBox: Boolean? = null
    var url: String? = null
    var isAnchor: Boolean? = null
    var tabModels: List<BoxTabModel>? = null
    var anchorMid: Long? = null
    /**
     * Stays null with the first show() overload, so initView leaves the background as the layout
     * draws it, and setBgTransparent(false) then falls back to #f6f6f6.
     */
    var backgroundColor: Int? = null
    var fragment: LiveH5Dialog? = null


    companion object {
        const val TAG = "LiveH5DialogWrapper"

        @JvmStatic
        fun show(
            activity: FragmentActivity?,
            isActivity: Boolean?,
            isBox: Boolean?,
            sid: Long?,
            url: String?,
            isAnchor: Boolean?,
            tabModels: List<BoxTabModel>?,
            anchorMid: Long?
        ): LiveH5DialogWrapper {
            val dialog = LiveH5DialogWrapper()
            dialog.isActivity = isActivity
            dialog.isBox = isBox
            dialog.activity = activity
            // A null sid is stored as 0.
            dialog.sid = sid ?: 0
            dialog.url = url
            dialog.isAnchor = isAnchor
            dialog.tabModels = tabModels
            dialog.anchorMid = anchorMid
            showImp(dialog, Gravity.BOTTOM, true, true)
            return dialog
        }

        /**
         * 增加背景色
         */
        @JvmStatic
        fun show(
            activity: FragmentActivity?,
            isActivity: Boolean?,
            isBox: Boolean?,
            sid: Long?,
            url: String?,
            isAnchor: Boolean?,
            tabModels: List<BoxTabModel>?,
            anchorMid: Long?,
            backgroundColor: Int?
        ): LiveH5DialogWrapper {
            // Differs from the first overload only in also storing backgroundColor.
            val dialog = LiveH5DialogWrapper()
            dialog.isActivity = isActivity
            dialog.isBox = isBox
            dialog.activity = activity
            dialog.sid = sid ?: 0
            dialog.url = url
            dialog.isAnchor = isAnchor
            dialog.tabModels = tabModels
            dialog.anchorMid = anchorMid
            dialog.backgroundColor = backgroundColor
            showImp(dialog, Gravity.BOTTOM, true, true)
            return dialog
        }
    }

    private fun getLiveH5Fragment() =
        LiveH5Dialog.getLiveH5Dialog(
            isActivity ?: false,
            isBox ?: false,
            sid,
            url,
            isAnchor ?: false,
            tabModels,
            anchorMid ?: 0
        )

    override fun initView() {
        LogUtils.log(TAG, "LiveH5DialogWrapper url :${url}")
        fragment = getLiveH5Fragment()
        // The background height is fixed before the fragment is attached, using the fragment's own
        // ratios.
        calculateBgHeight(fragment)
        try {
            backgroundColor?.let {
                binding?.viewBg?.setBackgroundColor(it)
            }
            // Errors while tinting or attaching the fragment are printed rather than thrown.
            fragment?.let { childFragmentManager.replaceFragment(it, R.id.rootView) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun initData() {

    }

    override fun initListener() {
        // Takes effect only once initView has created the fragment; while fragment is null, no
        // bridge listener is set.
        fragment?.setOuterIJSBridgeListener(object : JSBridgeListener {
            override fun onJSRecharge(data: String?, callback: H5LoginCallback?) {
                setBgTransparent(true)
            }

            override fun onJSOpenGift(data: String?, callback: H5LoginCallback?) {
                setBgTransparent(true)
            }

            override fun onJSUserCard(data: String?, callback: H5LoginCallback?) {
                setBgTransparent(true)
            }
        })
    }

    /**
     * Every JS bridge callback passes true; only the delayed H5ClickEvent handler passes false.
     */
    private fun setBgTransparent(boolean: Boolean) {
        // false restores backgroundColor when set, otherwise the opaque #f6f6f6 background.
        binding?.viewBg?.setBackgroundColor(if (boolean) Color.TRANSPARENT else (backgroundColor ?: Color.parseColor("#f6f6f6")))

    }

    override fun getViewBiding(): DialogLiveH5Binding {
        return DialogLiveH5Binding.inflate(layoutInflater)
    }

    /**
     * 根据H5的宽高比例计算背景高度
     */
    private fun calculateBgHeight(fragment: LiveH5Dialog?) {
        // Only activity-style pages get a fixed height. With aspectRatio > 0 the height follows
        // the screen width, e.g. 1080 px × 1.2 = 1296 px; otherwise it is a share of the screen
        // height, e.g. 2000 px × 0.6 = 1200 px, truncated by toInt.
        if (isActivity == true && fragment != null) {
            val realHeight = if (fragment.aspectRatio > 0) {
                DensityUtils.getScreenWidth() * fragment.aspectRatio
            } else {
                DensityUtils.getScreenHeight() * fragment.heightRatio
            }
            val layoutParams = binding?.viewBg?.layoutParams
            if (layoutParams != null) {
                layoutParams.height = realHeight.toInt()
            }
            // Writing the params back is what makes the view take the new height.
            binding?.viewBg?.layoutParams = layoutParams
        }
    }

    override fun onEventMainThread(event: Any?) {
        super.onEventMainThread(event)
        when (event) {
            is H5ActionEvent -> {
                // Events without a code are ignored, and only code 0 dismisses the sheet.
                val code = event.code ?: return
                if (code == 0) {
                    try {
                        dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            is H5ClickEvent -> {
                // Restored 200 ms after the click by posting on rootView, so nothing is scheduled
                // when the binding is already gone.
                binding?.rootView?.postDelayed({
                    setBgTransparent(false)
                }, 200)
            }
        }
    }


}
