/*
 * Lets the user send an amount to another user from a bottom dialog, opened by show with the
 * recipient and an sid. initContentView fills in the recipient's avatar, name and id, and keeps
 * canSend in step with whether the amount field holds text. It also makes the background taller
 * while the soft keyboard is open. The send button checks canSend and login, parses the amount and
 * calls transfer, which allows one request at a time through the requesting flag. Success shows a
 * toast and closes the dialog; failure allows sending again and, for one error code, posts a
 * recharge event.
 */
package cn.galbelor.live.ui.views.panel

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import cn.galbelor.live.R
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import cn.galbelor.live.net.data.TransferModel
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg

import com.facebook.drawee.view.SimpleDraweeView

import cn.dreamtobe.kpswitch.util.KeyboardUtil
import util.DensityUtils
import util.ToastUtils
import com.solvevio.network.ClientErrorException
import common.live.core.bridge.Live
import app.live.core.net.ResultCallback
import base.common.live.panel.event.RechargeClickEvent
import cn.galbelor.live.utils.ResourceUtils
import lib.live.common.util.SoftKeyboardManager
import cn.galbelor.live.utils.setOnDebouncedClick

import org.greenrobot.eventbus.EventBus

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LiveSendRedBagDialog : LiveBottomEnterDlg() {

    /**
     * Set by show; initContentView reads it with safe calls for display, while the send handler
     * reads mid from it.
     */
    private var user: LiveUserSimpleInfo? = null
    /**
     * True from the start of a transfer until either callback runs, so taps in between do not
     * start a second request.
     */
    private var requesting = false
    private var softKeyboardManager: SoftKeyboardManager? = null
    /**
     * Mirrors whether the amount field is non-empty and is updated on every text change.
     */
    private var canSend = false
    /**
     * The pending transfer; onDismiss unsubscribes from it so no callback runs after the dialog
     * closes.
     */
    private var subscription: Subscription? = null

    companion object {
        @JvmStatic
        fun show(
            activity: FragmentActivity,
            user: LiveUserSimpleInfo,
            sid: Long
        ): LiveSendRedBagDialog {
            val dlg = LiveSendRedBagDialog()
            dlg.activity = activity
            dlg.user = user
            // The sid is passed on to every transfer call made from this dialog.
            dlg.sid = sid
            showImp(dlg, Gravity.BOTTOM, true, false)
            return dlg
        }
    }

    override fun getLayoutId() = R.layout.live_dialog_send_red_bg

    override fun initContentView() {
        // A tap anywhere on the root view hides the keyboard of the amount field.
        requireView().findViewById<ConstraintLayout>(R.id.rootView)!!.setOnClickListener {
            KeyboardUtil.hideKeyboard(requireView().findViewById(R.id.etAmount))
        }
        requireView().findViewById<SimpleDraweeView>(R.id.sdvAvatar)!!.setImageURI(user?.avatar)
        requireView().findViewById<TextView>(R.id.tvUserName)!!.text = user?.name
        requireView().findViewById<TextView>(R.id.tvCocoId)!!.text =
            String.format(getString(R.string.live_user_cocoid), user?.cocoId)
        requireView().findViewById<EditText>(R.id.etAmount)!!
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    // The Next action hides the keyboard and consumes the event; any other action
                    // returns false, so default handling still runs.
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        KeyboardUtil.hideKeyboard(requireView().findViewById(R.id.etAmount))
                        return true
                    }
                    return false
                }

            })
        requireView().findViewById<EditText>(R.id.etAmount)!!
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // Only emptiness is checked here: any text, such as "5", enables sending and
                    // switches the button art, and clearing the field disables it again.
                    if (TextUtils.isEmpty(s)){
                        canSend = false
                        requireView().findViewById<TextView>(R.id.tvSend)!!
                            .setBackgroundResource(R.mipmap.live_btn_hongbao_disable)
                    }else{
                        canSend = true
                        requireView().findViewById<TextView>(R.id.tvSend)!!
                            .setBackgroundResource(R.mipmap.live_btn_hongbao_enable)
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

            })

        // The manager watches the root view and reports keyboard open and close to the listener
        // below.
        softKeyboardManager =
            SoftKeyboardManager(requireView().findViewById<ConstraintLayout>(R.id.rootView))
        softKeyboardManager?.setListener(object : SoftKeyboardManager.Listener {
            override fun onSoftKeyboardClosed() {
                val params: ConstraintLayout.LayoutParams =
                    requireView().findViewById<ImageView>(R.id.ivBg)!!
                        .layoutParams as ConstraintLayout.LayoutParams
                // With the keyboard closed the background is 360 dp tall; opening it raises the
                // height to 460 dp.
                params.height = DensityUtils.dp2px(360.0f)
                requireView().findViewById<ImageView>(R.id.ivBg)!!.layoutParams = params
            }

            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                val params: ConstraintLayout.LayoutParams =
                    requireView().findViewById<ImageView>(R.id.ivBg)!!
                        .layoutParams as ConstraintLayout.LayoutParams
                params.height = DensityUtils.dp2px(460.0f)
                requireView().findViewById<ImageView>(R.id.ivBg)!!.layoutParams = params
            }
        })
        requireView().findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener {
            dismiss()
        }

        // The checks run in a fixed order: an empty field does nothing, a logged-out user is sent
        // to login, and only then is the amount parsed and sent.
        requireView().findViewById<TextView>(R.id.tvSend)!!.setOnDebouncedClick {
            if (!canSend){
                return@setOnDebouncedClick
            }
            // After the login prompt the click ends without sending, so the user must tap again
            // once logged in.
            if (Live.getAppBridge().needLogin()) {
                Live.getAppBridge().showLogin(activity)
                return@setOnDebouncedClick
            }
            val amount =
                requireView().findViewById<EditText>(R.id.etAmount)!!.text.toString().toLong()
            transfer(user!!.mid, amount)
        }
        requireView().findViewById<TextView>(R.id.tvRecharge)!!.setOnClickListener {
            EventBus.getDefault().post(RechargeClickEvent("room", "transfer"))
            dismiss()
        }
    }

    override fun onDismiss() {
        // Once unsubscribed, a late result can no longer show the success toast or dismiss again.
        subscription?.unsubscribe()
    }

    override fun willShow() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun transfer(mid: Long, amount: Long) {
        // A second call while a request is in flight is ignored rather than queued.
        if (requesting) {
            return
        }
        requesting = true
        subscription =
            Live.getInstance().transfer(mid, amount, sid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResultCallback<TransferModel>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A safe cast, so any other exception type yields null and only resets the
                        // flag.
                        val error = e as? ClientErrorException
                        requesting = false
                        // Only this error code posts the recharge event, and the dialog stays open
                        // afterwards.
                        if (error != null && error.errCode() == -230001) {
                            EventBus.getDefault().post(RechargeClickEvent("room", "transfer"))
                        }
                    }

                    override fun onResult(result: TransferModel?) {
                        // The result body is not read; any successful response resets the flag,
                        // shows the success toast and closes the dialog.
                        requesting = false
                        ToastUtils.show(ResourceUtils.getString(R.string.live_transfer_succeed))
                        dismiss()
                    }
                })
    }
}
