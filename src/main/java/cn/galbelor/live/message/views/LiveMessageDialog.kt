/*
 * Shows a bottom-gravity dialog with a top and a bottom fragment container, both filled through a
 * MessageFragmentManager that onCreateView creates and stores on LiveMessageManager. The companion
 * show methods pass the source and an optional session through arguments, and onAttach copies them
 * into fields. onActivityCreated relies on the binding and manager from onCreateView: it styles
 * the window, hooks the back key and keyboard listener, then shows the bottom fragment and, for a
 * detail launch, the top one. The keyboard flag written by SoftKeyboardListener and the emoji flag
 * written by EventBus events decide how the back key is consumed, and onDestroyView undoes the
 * registrations.
 */
package cn.galbelor.live.message.views

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity

import cn.galbelor.live.R
import cn.galbelor.live.databinding.DialogLiveMessageChatBinding
import cn.galbelor.live.message.LiveMessageManager
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg

import com.solvevio.basedatawrapper.chat.data.XSession

import lib.live.common.message.MessageFragmentManager
import lib.live.common.message.event.ChatTopChangedEvent
import lib.live.common.message.event.EmojiPanelChangedEvent
import lib.live.common.message.event.HideEmojiPanelEvent
import cn.galbelor.live.utils.LogUtils
import lib.live.common.util.SoftKeyboardManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveMessageDialog : LiveBottomEnterDlg() {

    companion object {

        const val DATA_SESSION = "data_x_session"
        const val DATA_IS_SHOW_DETAIL = "data_is_show_detail"
        const val DATA_FROM = "data_from"

        /**
         * Opens with only a source string, so DATA_IS_SHOW_DETAIL is absent, reads as false in
         * onAttach, and only the bottom fragment is shown.
         */
        fun show(activity: FragmentActivity?, from: String?) {
            val instance = LiveMessageDialog()
            instance.activity = activity
            val bundle = Bundle()
            bundle.putString(DATA_FROM, from)
            instance.arguments = bundle
            LiveBottomEnterDlg.showImp(instance, Gravity.BOTTOM, true, true)
        }

        /**
         * Also stores the session and sets the detail flag, so onActivityCreated makes the top
         * container visible and shows the top fragment for that session.
         */
        fun showWithSession(activity: FragmentActivity?, session: XSession?, from: String?) {
            val instance = LiveMessageDialog()
            instance.activity = activity
            val bundle = Bundle()
            bundle.putParcelable(DATA_SESSION, session)
            bundle.putBoolean(DATA_IS_SHOW_DETAIL, true)
            bundle.putString(DATA_FROM, from)
            instance.arguments = bundle
            LiveBottomEnterDlg.showImp(instance, Gravity.BOTTOM, true, true)
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access goes through safe calls.
     */
    private var binding: DialogLiveMessageChatBinding? = null

    private var xSession: XSession? = null
    private var isShowDetail: Boolean? = null
    private var softKeyBoardListener: SoftKeyboardManager.SoftKeyboardStateListener? = null
    private var softKeyboardManager: SoftKeyboardManager? = null
    private var from: String? = null
    /**
     * Holds the emoji panel state last reported by EmojiPanelChangedEvent; the back key clears it
     * when it posts HideEmojiPanelEvent.
     */
    private var isChatDetailEmojiPanelVisible = false

    /**
     * Internal so SoftKeyboardListener can write it from the keyboard callbacks.
     */
    internal var isKeyboardShowing = false

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initContentView() {

    }

    /**
     * True while the top container is visible, which makes it the second thing the back key
     * closes.
     */
    private fun canChatListFragmentShow(): Boolean {
        return binding?.containerLiveMessageChatTop?.isVisible == true
    }

    private fun initDialogStyle(dialog: Dialog) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        dialog.window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Without a host activity or decor view no listener is added, so isKeyboardShowing is never
     * set to true.
     */
    private fun initKeyboardListener() {
        val decorView = activity?.window?.decorView
        decorView?.let {
            softKeyboardManager = SoftKeyboardManager(it)
            softKeyBoardListener = SoftKeyboardListener(it, this)
            softKeyboardManager?.addSoftKeyboardStateListener(softKeyBoardListener)
        }
    }

    private fun processBackPress(dialog: Dialog) {
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            LogUtils.log(
                "LiveMessageManager",
                "LiveMessageDialog processBackPress keyCode:$keyCode,event:$event," +
                        "isKeyboardShowing:$isKeyboardShowing," +
                        "emoji:$isChatDetailEmojiPanelVisible}"
            )
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                val action = event.action
                // Only ACTION_UP is handled and ACTION_DOWN falls through to false; with the
                // keyboard open and the top visible, three back releases clear the keyboard flag,
                // hide the top container, then return false.
                if (action == KeyEvent.ACTION_UP) {
                    //特殊优化顺序 先关闭键盘 再处理其他关闭行为
                    if (isKeyboardShowing || isChatDetailEmojiPanelVisible) {
                        if (isChatDetailEmojiPanelVisible) {
                            EventBus.getDefault().post(HideEmojiPanelEvent())
                            isChatDetailEmojiPanelVisible = false
                        }
                        // Only the flag is cleared here, so the next back press goes on to the
                        // top-container check.
                        isKeyboardShowing = false
                        return@OnKeyListener true
                    }
                    if (canChatListFragmentShow()) {
                        setTopContainerVisible(false)
                        return@OnKeyListener true
                    }
                }
            }
            // Returning false leaves the key to the dialog's default back handling.
            false
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.let {
            initDialogStyle(it)
            processBackPress(it)
        }
        initKeyboardListener()
        // Reads the manager created in onCreateView; if it is null, no fragment is shown.
        val messageFragmentManager = LiveMessageManager.messageFragmentManager

        messageFragmentManager?.showBottomFragment(
            childFragmentManager,
            R.id.container_live_message_chat_bottom,
            from
        )
        if (isShowDetail == true) {
            setTopContainerVisible(true)
            LiveMessageManager.messageFragmentManager?.showTopFragment(
                childFragmentManager,
                R.id.container_live_message_chat_top,
                xSession,
                from
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // getBoolean returns false when the key is missing, so a plain show launch sets
        // isShowDetail to false rather than leaving it null.
        arguments?.let {
            xSession = it.getParcelable(DATA_SESSION)
            isShowDetail = it.getBoolean(DATA_IS_SHOW_DETAIL)
            from = it.getString(DATA_FROM)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLiveMessageChatBinding.inflate(inflater, container, false)
        // The check avoids the error EventBus raises when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Each new view replaces the shared manager, so onActivityCreated uses this dialog's
        // instance.
        LiveMessageManager.messageFragmentManager = MessageFragmentManager()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Notifies LiveMessageManager, then removes the keyboard listener added in
        // initKeyboardListener.
        LiveMessageManager.onDialogDestroy()
        if (softKeyBoardListener != null) {
            softKeyboardManager?.removeSoftKeyboardStateListener(softKeyBoardListener)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any?) {
        when (event) {
            is EmojiPanelChangedEvent -> {
                // A null visible counts as hidden.
                isChatDetailEmojiPanelVisible = event.visible == true
            }
            is ChatTopChangedEvent -> {
                setTopContainerVisible(event.visible)
            }
        }
    }


    fun setTopContainerVisible(visible: Boolean?) {
        // A null value leaves the container as it is.
        visible ?: return
        binding?.containerLiveMessageChatTop?.isVisible = visible
    }
}
