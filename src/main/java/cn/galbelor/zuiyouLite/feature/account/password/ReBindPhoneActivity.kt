/*
 * Runs a three-step screen for moving the account to a new phone number: an intro group, a group
 * that verifies an SMS code sent to the current phone, and a group that takes the new number and
 * its own SMS code. The rebind button moves the screen from the intro to the current-phone step. A
 * passing server check of the current phone's code moves it to the new-phone step. Text listeners
 * store typed values in the activity's fields and refresh the enabled state of each submit button.
 * Network calls run on the io scheduler and report back on the main thread, through inline
 * subscribers or the two nested observer classes. A successful rebind writes the new number into
 * the stored member info and closes the screen.
 */
package cn.galbelor.zuiyouLite.feature.account.password

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import account.api.AccountApi
import cn.galbelor.base.BaseApplication
import cn.galbelor.zuiyouLite.databinding.ActivityChangeBindPhoneBinding
import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.feature.account.region.ActivitySelectRegion
import cn.galbelor.zuiyouLite.json.account.VerifyJson
import cn.galbelor.zuiyouLite.ui.base.BaseActivity
import cn.galbelor.zuiyouLite.widget.EditPhoneNumberView
import cn.galbelor.zuiyouLite.widget.EditSMSView
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub
import com.solvevio.network.ClientErrorException
import logging.AppLogger
import org.json.JSONException
import org.json.JSONObject
import rx.Observer
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import sg.selsavik.R
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import util.AccountUtils
import util.ColorUtils
import util.NetworkUtils
import util.ToastUtils

class ReBindPhoneActivity : BaseActivity() {

    companion object {

        fun open(context: Context) {
            context.startActivity(Intent(context, ReBindPhoneActivity::class.java))
        }
    }

    /**
     * Assigned in onCreate before initView runs. It is public because the nested observer classes
     * reach into it.
     */
    lateinit var binding: ActivityChangeBindPhoneBinding

    /**
     * Code typed for the current phone. It is updated on every edit and read when the check
     * request is built.
     */
    private var rebindVerifyCode = ""
    /**
     * New phone number without its region prefix. It is public because RebindResultObserver saves
     * it into the member info.
     */
    var rebindPhoneNumber = ""

    private var rebindPhoneVerifyCode = ""

    /**
     * The instance hash code is added so log lines from separate instances of this screen can be
     * told apart.
     */
    val TAG = "ReBindPhoneActivity" + hashCode()

    private fun initReBindView() {
        binding.rebindBtn.setOnClickListener {
            binding.rebindGroup.visibility = View.GONE
            binding.rebindVerifyCodeGroup.visibility = View.VISIBLE
            binding.rebindPhoneGroup.visibility = View.GONE
        }

        // Phone and region are read once here and captured by the listeners below. Later changes
        // to the member info are not seen by this screen.
        val memberInfo = Account.INSTANCE.getMemberInfo()
        val phone = memberInfo?.phone
        val regionCode = memberInfo?.regionCode

        binding.rebindSubmitVerifyCode.setOnClickListener {
            // If either value is missing, the click does nothing and no progress hub is shown.
            if (!phone.isNullOrEmpty() && !regionCode.isNullOrEmpty()) {
                SdProgressHub.showDefault(this@ReBindPhoneActivity)
                checkVerifyCode(phone, regionCode)
            }
        }
        // Starts disabled. Only onCodeChanged, through refreshRebindSubmitVerifyCodeButton, can
        // enable it.
        binding.rebindSubmitVerifyCode.isEnabled = false

        binding.rebindNumber.text = "+" + regionCode + " " + phone
        binding.rebindVerifyCodeEdit.updateSendCode(true, "Kirim")

        binding.rebindVerifyCodeEdit.setOnEditChangeListener(object :
            EditSMSView.OnEditChangeListener {
            // Sends the request type "rebind". That tells SendVerifyCodeObserver to cancel this
            // view's timer if the request fails.
            override fun onSendCodeClick() {
                if (!phone.isNullOrEmpty() && !regionCode.isNullOrEmpty()) {
                    smsSendVerifyCode(phone, regionCode, "rebind")
                }
            }

            override fun onCodeChanged(length: Int, number: String) {
                rebindVerifyCode = number
                refreshRebindSubmitVerifyCodeButton()
            }

        })
        binding.rebindVerifyPhoneNumber.text = "+" + regionCode + " " + phone
    }

    /**
     * Enables the button and swaps its background and text color together, so the look always
     * matches the enabled state.
     */
    private fun refreshRebindSubmitVerifyCodeButton() {
        val isEnable = basicCheckSmsVerifyCode()
        binding.rebindSubmitVerifyCode.isEnabled = isEnable
        if (isEnable) {
            binding.rebindSubmitVerifyCode.setBackgroundResource(R.drawable.bg_rebind_verify_code_selected)
            binding.rebindSubmitVerifyCode.setTextColor(ColorUtils.getColor(R.color.CO_T7))
        } else {
            binding.rebindSubmitVerifyCode.setBackgroundResource(R.drawable.bg_rebind_verify_code_normal)
            binding.rebindSubmitVerifyCode.setTextColor(ColorUtils.getColor(R.color.CO_T2))
        }
    }

    /**
     * The caller has already shown the progress hub, so every exit path here dismisses it,
     * including the early return when there is no network.
     */
    private fun checkVerifyCode(phone: String, regionCode: String) {

        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            SdProgressHub.dismissHub(this@ReBindPhoneActivity)
            ToastUtils.show(BaseApplication.getAppContext().getString(R.string.error_net))
            return
        }

        AccountApi.checkVerifyCodeRight(
            phone,
            AccountUtils.toRegionCode(regionCode), rebindVerifyCode, "rebind"
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<JSONObject>() {
                override fun onNext(data: JSONObject?) {
                    SdProgressHub.dismissHub(this@ReBindPhoneActivity)
                    // Defaults to failure. A null body, a missing "pass" key or a non-boolean
                    // value all end in the error toast.
                    var pass = false
                    if (data != null) {
                        try {
                            pass = data.getBoolean("pass")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    // On success both earlier groups are hidden and the new-phone group is shown,
                    // with the keyboard opened on the number field.
                    if (pass) {
                        // The current phone is verified, move on to entering the new phone
                        binding.rebindGroup.visibility = View.GONE
                        binding.rebindVerifyCodeGroup.visibility = View.GONE
                        binding.rebindPhoneGroup.visibility = View.VISIBLE

                        KeyboardUtil.showKeyboard(binding.rebindPhoneNumber)

                    } else {
                        ToastUtils.show("验证码错误")
                    }
                }

                override fun onError(throwable: Throwable?) {
                    SdProgressHub.dismissHub(this@ReBindPhoneActivity)
                    if (throwable is ClientErrorException) {
                        ToastUtils.show(throwable.message)
                    } else {
                        ToastUtils.show(getString(R.string.unknown_error_try_again_later))
                    }
                    // Marks the code field as wrong for any failure, whether it came from the
                    // client or elsewhere.
                    binding.rebindVerifyCodeEdit.showError()
                }

                override fun onCompleted() {
                }
            })
    }

    /**
     * The type is handed only to the observer, which uses it to decide which SMS view's countdown
     * to cancel on failure.
     */
    private fun smsSendVerifyCode(phone: String, regionCode: String, type: String) {
        // An empty phone takes the same early return as missing network, so the network-error
        // toast is shown.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext()) || phone.isNullOrEmpty()) {
            AppLogger.log(TAG, "call smsSendVerifyCode no net ")
            ToastUtils.show(BaseApplication.getAppContext().getString(R.string.error_net))
            return
        }
        AppLogger.log(TAG, "call smsSendVerifyCode getVerifyCode ")

        AccountApi.getVerifyCode(phone, AccountUtils.toRegionCode(regionCode), "rebind")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SendVerifyCodeObserver(type, this@ReBindPhoneActivity)
            )
    }

    private fun initReBindPhoneView() {
        binding.rebindPhoneNumber.setOnEditChangeListener(object :
            EditPhoneNumberView.OnEditChangeListener {
            override fun onRegionClick() {
                // The request code 1001 must match the branch in onActivityResult that reads the
                // chosen region back.
                ActivitySelectRegion.open(this@ReBindPhoneActivity, 1001)
            }

            override fun onNumberChanged(isEnable: Boolean, number: String) {
                rebindPhoneNumber = number

                refreshRebindPhoneButton()

                // The send-code button follows basicCheckPhoneNum, not the view's own flag. For
                // example, an empty number or one rejected by AccountUtils.isValidPhone keeps it
                // disabled.
                binding.rebindPhoneVerifyCode.updateSendCode(basicCheckPhoneNum(), "Kirim")
            }

        })
        // Disabled at start because no new number has been entered yet.
        binding.rebindPhoneVerifyCode.updateSendCode(false, "Kirim")
        binding.rebindPhoneVerifyCode.setOnEditChangeListener(object :
            EditSMSView.OnEditChangeListener {
            override fun onSendCodeClick() {
                AppLogger.log(TAG, "call onSendSMS to smsSendVerifyCode ")
                // The region prefix is read from the view at click time, so a region picked later
                // is used.
                smsSendVerifyCode(
                    rebindPhoneNumber,
                    binding.rebindPhoneNumber.getPrefixText(),
                    "rebind_phone"
                )
            }

            override fun onCodeChanged(length: Int, number: String) {
                rebindPhoneVerifyCode = number
                refreshRebindPhoneButton()
            }

        })
        binding.rebindPhoneSubmit.isEnabled = false
        binding.rebindPhoneSubmit.setOnClickListener {

            AppLogger.log(TAG, "will call rebind phone")

            if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
                ToastUtils.show(BaseApplication.getAppContext().getString(R.string.error_net))
                AppLogger.log(TAG, "bind phone no net  ")
                return@setOnClickListener
            }

            // The checks run again with showToast set to true. If state changed since the button
            // was enabled, the user sees why nothing was sent.
            if (!basicCheckPhoneNum(true)) {
                AppLogger.log(TAG, "bind phone basicCheckPhoneNum failed ")
                return@setOnClickListener
            }
            if (!checkRebindPhoneVerifyCode(true)) {
                AppLogger.log(TAG, "bind phone basicCheckSmsVerifyCode failed ")
                return@setOnClickListener
            }

            AppLogger.log(TAG, "rebind phone otherLoginBindPhone do request ")
            SdProgressHub.showDefault(this@ReBindPhoneActivity)

            // The code is not pre-verified with checkVerifyCode here. The rebind request itself
            // carries the new phone's code.
            AccountApi.rebindNewPhone(
                rebindPhoneNumber,
                AccountUtils.toRegionCode(binding.rebindPhoneNumber.getPrefixText()),
                rebindPhoneVerifyCode
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RebindResultObserver(this@ReBindPhoneActivity))
        }
    }

    /**
     * Must run after binding is assigned, since every init method writes to views through binding.
     */
    fun initView() {
        binding.back.setOnClickListener {
            finish()
        }
        initReBindView()
        initReBindPhoneView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeBindPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored, as is an intent without the "kRegionCode"
        // extra, so the current prefix is kept.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1001 -> {
                    val regionCode = data?.getStringExtra("kRegionCode")
                    if (regionCode != null) {
                        binding.rebindPhoneNumber.setPrefixText(regionCode)
                    }
                }
            }
        }
    }

    /**
     * Both checks must pass. For example, a valid number with code "123" (length 3) keeps the
     * button disabled, and "1234" enables it.
     */
    private fun refreshRebindPhoneButton() {
        val isEnable = basicCheckPhoneNum() && checkRebindPhoneVerifyCode()
        binding.rebindPhoneSubmit.isEnabled = isEnable

        if (isEnable) {
            binding.rebindPhoneSubmit.setBackgroundResource(R.drawable.bg_number_login_button_enable)
            binding.rebindPhoneSubmit.setTextColor(ColorUtils.getColor(R.color.CO_BT1_normal))
        } else {
            binding.rebindPhoneSubmit.setBackgroundResource(R.drawable.bg_number_login_button_disable)
            binding.rebindPhoneSubmit.setTextColor(ColorUtils.getColor(R.color.CO_BT1_select))
        }
    }

    /**
     * Only the length is checked, with a minimum of 4. The actual match is decided by the server
     * in checkVerifyCode.
     */
    private fun basicCheckSmsVerifyCode(showToast: Boolean = false): Boolean {
        if (rebindVerifyCode.length < 4) {
            if (showToast) {
                ToastUtils.show(getString(R.string.err_verifycode_incorrect))
            }
            return false
        }
        return true
    }

    /**
     * Same length rule as basicCheckSmsVerifyCode, applied to the new phone's code. Toasts appear
     * only when the caller asks, which happens on submit.
     */
    private fun checkRebindPhoneVerifyCode(showToast: Boolean = false): Boolean {
        if (rebindPhoneVerifyCode.length < 4) {
            if (showToast) {
                ToastUtils.show(getString(R.string.err_verifycode_incorrect))
            }
            return false
        }
        return true
    }

    /**
     * Fails when either the number or the region prefix is empty. Otherwise it defers to
     * AccountUtils.isValidPhone with the converted region code. Each failure has its own toast
     * when showToast is true.
     */
    fun basicCheckPhoneNum(showToast: Boolean = false): Boolean {
        if (rebindPhoneNumber.isEmpty() || binding.rebindPhoneNumber.getPrefixText()
                .isNullOrEmpty()
        ) {
            if (showToast) {
                ToastUtils.show(getString(R.string.err_empty_phone))
            }
            return false
        }
        val cmCheck = AccountUtils.isValidPhone(
            AccountUtils.toRegionCode(
                binding.rebindPhoneNumber.getPrefixText()
            ), rebindPhoneNumber
        )

        if (!cmCheck) {
            if (showToast) {
                ToastUtils.show(getString(R.string.err_not_phone))
            }
            return false
        }
        return true
    }

    /**
     * Holds the activity so it can close the screen and read the new number and prefix from it.
     */
    class RebindResultObserver(private val activity: ReBindPhoneActivity) :
        Subscriber<JSONObject?>() {
        /**
         * The response body is not read. Reaching onNext counts as success, and the member info is
         * updated from values held by the activity.
         */
        override fun onNext(t: JSONObject?) {
            SdProgressHub.dismissHub(activity)
            val memberInfo = Account.INSTANCE.getMemberInfo()
            memberInfo?.phone = activity.rebindPhoneNumber
            // The stored region is the string form of AccountUtils.toRegionCode applied to the
            // prefix, the same conversion used for the request.
            memberInfo?.regionCode =
                AccountUtils.toRegionCode(activity.binding.rebindPhoneNumber.getPrefixText()).toString()
            Account.INSTANCE.setMemberInfo(memberInfo, true)
            activity.finish()
        }

        override fun onError(throwable: Throwable?) {
            SdProgressHub.dismissHub(activity)
            if (throwable is ClientErrorException) {
                ToastUtils.show(throwable.message)
            } else {
                ToastUtils.show(activity.getString(R.string.unknown_error_try_again_later))
            }
            // Marks the new phone's code field as wrong after any failure.
            activity.binding.rebindPhoneVerifyCode.showError()
        }

        override fun onCompleted() {
        }

    }

    /**
     * Shared by both send-code paths. The type string tells it which SMS view owns the request.
     */
    class SendVerifyCodeObserver(
        private val type: String?,
        val activity: ReBindPhoneActivity
    ) :
        Observer<VerifyJson?> {
        /**
         * Success only logs. The observer makes no change to the views.
         */
        override fun onNext(verifyJson: VerifyJson?) {
            AppLogger.log(activity.TAG, "call getVerifyCode success ")
        }

        override fun onCompleted() {
        }

        override fun onError(e: Throwable) {
            // Only "rebind" and "rebind_phone" cancel a countdown. Any other type leaves both
            // timers running, while the toast and the log still happen.
            if ("rebind" == type) {
                activity.binding.rebindVerifyCodeEdit.cancelTimer()
            } else if ("rebind_phone" == type) {
                activity.binding.rebindPhoneVerifyCode.cancelTimer()
            }

            if (e is ClientErrorException) {
                ToastUtils.show(e.message)
            } else {
                ToastUtils.show(activity.resources.getString(R.string.failed_to_fetch_please_try_again_lager))
            }

            AppLogger.log(activity.TAG, "call getVerifyCode failed " + e.message)
        }

    }
}
