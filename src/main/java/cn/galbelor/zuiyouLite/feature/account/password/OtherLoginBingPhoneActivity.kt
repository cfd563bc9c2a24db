/*
 * Lets the user bind a phone number, checked by an SMS code, through
 * LoginManager.otherLoginBindPhone, and shows the current member's avatar and nickname. onCreate
 * inflates the view binding and wires the listeners. Each edit to the number or the code is copied
 * into currentPhoneNumber or currentSMSVerifyCode, and the submit button is then re-evaluated. The
 * send-code control asks AccountApi for an SMS with purpose "reg". Submitting runs the bind
 * request and finishes the screen on success. Tapping the region opens a picker with request code
 * 1001, and its result replaces the number's prefix.
 */
package cn.galbelor.zuiyouLite.feature.account.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.galbelor.base.BaseApplication
import cn.galbelor.zuiyouLite.databinding.ActivityThridLoginBindPhoneBinding
import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.feature.account.login.LoginManager
import cn.galbelor.zuiyouLite.feature.account.region.ActivitySelectRegion
import cn.galbelor.zuiyouLite.json.account.BindPhoneResult
import cn.galbelor.zuiyouLite.json.account.VerifyJson
import cn.galbelor.zuiyouLite.ui.base.BaseActivity
import cn.galbelor.zuiyouLite.widget.EditPhoneNumberView
import cn.galbelor.zuiyouLite.widget.EditSMSView
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub
import com.solvevio.network.ClientErrorException
import logging.AppLogger
import account.api.AccountApi
import app.legal.TermsLinkHelper
import util.AccountUtils
import util.ColorUtils
import util.NetworkUtils
import util.ToastUtils
import sg.selsavik.R
import app.resource.StringResources
import rx.Observer
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers

class OtherLoginBingPhoneActivity : BaseActivity() {

    /**
     * hashCode is appended so log lines from separate instances of this screen can be told apart.
     */
    val TAG : String = "OtherLoginBingPhoneActivity" + hashCode()

    /**
     * Both fields start empty, so every check fails until a listener reports input, and both
     * requests send these stored values.
     */
    private var currentPhoneNumber = ""
    private var currentSMSVerifyCode = ""

    /**
     * Assigned in onCreate before the init methods run; any access earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityThridLoginBindPhoneBinding

    /**
     * Passes only when the number and the region prefix are both non-empty and AccountUtils
     * accepts the number for the region parsed from the prefix. Listeners call it silently; the
     * click handlers pass true so the user gets err_empty_phone for missing input or err_not_phone
     * for a rejected number.
     */
    fun basicCheckPhoneNum(showHint: Boolean = false): Boolean {
        return if (!currentPhoneNumber.isNullOrEmpty() && !binding.accountEdit.getPrefixText().isNullOrEmpty()) {
            val region = AccountUtils.parseRegionCode(binding.accountEdit.getPrefixText())
            if (!AccountUtils.isValidPhoneNumber(region, currentPhoneNumber)) {
                // 不合法的手机号
                if (showHint) {
                    ToastUtils.show(getString(R.string.err_not_phone))
                }
                false
            } else
                true
        } else {// 检查不通过
            if (showHint) {
                ToastUtils.show(getString(R.string.err_empty_phone))
            }
            false
        }
    }

    /**
     * Only the length is checked, never the content: "123" fails, while "1234" or anything longer
     * passes.
     */
    fun basicCheckSmsVerifyCode(showHint: Boolean = false): Boolean {
        if (currentSMSVerifyCode.length < 4) {
            // 不合法的验证码
            if (showHint) {
                ToastUtils.show(getString(R.string.err_verifycode_incorrect))
            }
            return false
        } else
            return true
    }

    private fun refreshLoginSmsButton() {
        // Called after every number or code change, so the button is enabled exactly when both
        // silent checks currently pass.
        binding.tvLoginVerifyCode.isEnabled = basicCheckPhoneNum() && basicCheckSmsVerifyCode()
        binding.tvLoginVerifyCode.apply {
            // Styling follows the enabled state: the enable drawable with CO_BT1_normal text, or
            // the disable drawable with CO_BT1_select text.
            if (isEnabled) {
                setBackgroundResource(R.drawable.bg_number_login_button_enable)
                setTextColor(ColorUtils.getColor(R.color.CO_BT1_normal))
            } else {
                setBackgroundResource(R.drawable.bg_number_login_button_disable)
                setTextColor(ColorUtils.getColor(R.color.CO_BT1_select))
            }
        }
    }

    private fun smsSendVerifyCode() {
        // The network check runs before validation, so an offline user sees the network toast
        // rather than a phone-number hint.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            AppLogger.log(TAG, "call smsSendVerifyCode no net ")
            ToastUtils.show(BaseApplication.getAppContext().getString(R.string.error_net))
            return
        }

        if (!basicCheckPhoneNum(true)) {
            AppLogger.log(TAG, "call basicCheckPhoneNum no net ")
            return
        }

        AppLogger.log(TAG, "call smsSendVerifyCode getVerifyCode ")
        val region = AccountUtils.parseRegionCode(binding.accountEdit.getPrefixText())
        // "reg" is the third argument of the request. Observing on the main thread lets the
        // callbacks below show toasts and touch views.
        AccountApi.getVerifyCode(currentPhoneNumber, region,"reg")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<VerifyJson> {
                override fun onNext(data: VerifyJson) {
                    AppLogger.log(TAG, "call getVerifyCode success ")
                }

                override fun onError(t: Throwable) {
                    // On failure the code view's timer is cancelled. A ClientErrorException's own
                    // message is shown as is, and any other error gets the generic retry text.
                    binding.smsCodeEdit.cancelTimer()
                    if (t is ClientErrorException) {
                        ToastUtils.show(t.message)
                    } else {
                        ToastUtils.show(resources.getString(R.string.failed_to_fetch_please_try_again_lager))
                    }
                    AppLogger.log(TAG, "call getVerifyCode failed ${t.message}")
                }

                override fun onCompleted() {
                }

            })
    }

    fun initMemberInfo() {
        // When getMemberInfo returns null, the avatar and name views are left as they are.
        Account.INSTANCE.getMemberInfo()?.let {
            binding.headImage.setAvatar(it)
            binding.userName.text = it.nickName
        }
    }

    fun initPublicViews() {

        binding.loginHeaderBar.setTitle(StringResources.getString(R.string.login_bind_page_title))
        // 设置用户隐私协议
        TermsLinkHelper.applyLicenseLinks(this, binding.licence)

        binding.accountEdit.setOnEditChangeListener(object : EditPhoneNumberView.OnEditChangeListener {
            override fun onNumberChanged(isEnable: Boolean, number: String) {
                currentPhoneNumber = number
                refreshLoginSmsButton()
                // The send-code control is updated with the silent phone check, so it follows the
                // validity of the number as it is typed.
                binding.smsCodeEdit.updateDefaultSendCode(basicCheckPhoneNum())
            }

            override fun onRegionClick() {
                // 1001 is the request code that onActivityResult matches to apply the chosen
                // region.
                ActivitySelectRegion.open(this@OtherLoginBingPhoneActivity, 1001)
            }
        })
        // Passing false here keeps the send-code control in its not-ready state until a valid
        // number is entered.
        binding.smsCodeEdit.updateDefaultSendCode(false)

        binding.smsCodeEdit.setOnEditChangeListener(object : EditSMSView.OnEditChangeListener {

            override fun onSendCodeClick() {
                AppLogger.log(TAG, "call onSendSMS to smsSendVerifyCode ")
                smsSendVerifyCode()
            }

            override fun onCodeChanged(length: Int, number: String) {
                currentSMSVerifyCode = number
                refreshLoginSmsButton()
            }
        })

        // Starts disabled until refreshLoginSmsButton enables it after valid input.
        binding.tvLoginVerifyCode.isEnabled = false
        binding.tvLoginVerifyCode.setOnClickListener {
            AppLogger.log(TAG, "will call bind phone")
            // Every check runs again with hints on, and each failure returns before any request.
            // The progress hub is shown just before the request and dismissed in both callbacks.
            if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
                ToastUtils.show(BaseApplication.getAppContext().getString(R.string.error_net))
                AppLogger.log(TAG, "bind phone no net  ")
                return@setOnClickListener
            }

            if (!basicCheckPhoneNum(true)) {
                AppLogger.log(TAG, "bind phone basicCheckPhoneNum failed ")
                return@setOnClickListener
            }

            if (!basicCheckSmsVerifyCode(true)) {
                AppLogger.log(TAG, "bind phone basicCheckSmsVerifyCode failed ")
                return@setOnClickListener
            }
            AppLogger.log(TAG, "bind phone otherLoginBindPhone do request ")
            SdProgressHub.showDefault(this@OtherLoginBingPhoneActivity)
            LoginManager.INSTANCE.otherLoginBindPhone(currentPhoneNumber, AccountUtils.parseRegionCode(binding.accountEdit.getPrefixText()), currentSMSVerifyCode, object : LoginManager.BindPhoneCallback {

                override fun onBindPhone(result: BindPhoneResult) {
                    AppLogger.log(TAG, "bind phone otherLoginBindPhone do request success")
                    SdProgressHub.dismissHub(this@OtherLoginBingPhoneActivity)
                    // The BindPhoneResult is not read; success only closes the screen.
                    this@OtherLoginBingPhoneActivity.finish()
                }

                override fun onError(throwable: Throwable?) {
                    AppLogger.log(TAG, "bind phone otherLoginBindPhone do request failed ${throwable?.message}")
                    if (throwable is ClientErrorException)
                        ToastUtils.show(throwable.message)
                    else
                        ToastUtils.show(resources.getString(R.string.binding_failed_please_try_again))
                    SdProgressHub.dismissHub(this@OtherLoginBingPhoneActivity)
                }

            })
        }

        // The keyboard for the phone field is opened after a 600 ms delay posted on the button's
        // view.
        binding.tvLoginVerifyCode.postDelayed({
            binding.accountEdit.showKeyboard()
        }, 600)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker, another request code or a missing "kRegionCode" extra all leave the
        // prefix unchanged.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            data?.getStringExtra("kRegionCode")?.let {
                binding.accountEdit.setPrefixText(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before initPublicViews and initMemberInfo, since both
        // dereference it.
        binding = ActivityThridLoginBindPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPublicViews()
        initMemberInfo()
    }

    companion object {
        /**
         * Starts the screen with no extras; it takes everything it needs from Account and from
         * user input.
         */
        fun open(context: Context) {
            context.startActivity(Intent(context, OtherLoginBingPhoneActivity::class.java))
        }
    }
}
