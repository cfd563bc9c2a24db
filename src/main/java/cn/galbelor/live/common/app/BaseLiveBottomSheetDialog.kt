/*
 * Bottom dialog base for the live room whose view comes from the subclass's getViewBiding binding.
 * While alive it stays registered with the default EventBus and passes events to onEventMainThread
 * only while visible. It also forwards the dialog's key presses to onKeyEvent.
 */
package cn.galbelor.live.common.app

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 直播间中的BottomSheetDialog
 */
abstract class BaseLiveBottomSheetDialog<VB : ViewBinding> : LiveBottomEnterDlg() {

    var binding: VB? = null

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initContentView() {
        // Subclass setup always runs in this fixed order: views, then listeners, then data.
        initView()
        initListener()
        initData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set here because the dialog exists by now; onKeyEvent returning false leaves the key to
        // the dialog's normal handling.
        dialog?.setOnKeyListener { dialog: DialogInterface, keyCode: Int, event: KeyEvent ->
            onKeyEvent(
                dialog,
                keyCode,
                event
            )
        }
    }

    abstract fun initView()

    abstract fun initListener()

    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = getViewBiding()
        // hears the room's events (onRealEventMainThread) until destroyed
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering and clearing binding here balance the registration and binding made in
        // onCreateView.
        EventBus.getDefault().unregister(this)
        binding = null
        onDismiss()
    }

    open fun onKeyEvent(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onRealEventMainThread(event: Any?) {
        if (!isVisible) return
        onEventMainThread(event)
    }

    open fun onEventMainThread(event: Any?) {

    }

    /**
     * 获取viewBinding
     */
    abstract fun getViewBiding(): VB
}
