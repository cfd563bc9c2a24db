/*
 * A sign-in screen that takes a phone number plus either an SMS code or a password. onCreate reads
 * the caller's origin tag, inflates the binding, wires the shared views, the SMS panel and the
 * password panel, and then shows the SMS panel. Edit listeners copy the typed input into
 * currentPhoneNumber, currentSMSVerifyCode and currentPwd. Each change re-runs the silent checks,
 * which enable or disable the matching submit button. On submit, the network and the fields are
 * checked again with toasts, and the request goes to LoginManager, either directly for SMS or
 * through LoginChecker and PwdLoginAction for passwords. The result callbacks read this activity's
 * public fields and binding.
 */
package cn.galbelor.zuiyouLite.feature.account.password

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import sg.selsavik.R
import app.legal.TermsLinkHelper
import app.net.domain.ApiUrls
import app.resource.StringResources
import app.web.params.WebRequest
import account.api.AccountApi
import cn.galbelor.base.BaseApplication
import cn.galbelor.zuiyouLite.databinding.ActivityLoginRegisterBinding
import cn.galbelor.zuiyouLite.feature.account.login.LoginManager
import cn.galbelor.zuiyouLite.feature.account.login.LoginTracker
import cn.galbelor.zuiyouLite.feature.account.region.ActivitySelectRegion
import cn.galbelor.zuiyouLite.json.account.VerifyJson
import cn.galbelor.zuiyouLite.ui.base.BaseActivity
import cn.galbelor.zuiyouLite.ui.setting.FeedbackActivity
import cn.galbelor.zuiyouLite.widget.EditPhoneNumberView
import cn.galbelor.zuiyouLite.widget.EditSMSView
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub
import com.solvevio.network.ClientErrorException
import logging.AppLogger
import support.LoginChecker
import rx.Observer
import utils.ActivityHelper
import util.AccountUtils
import util.ColorUtils
import util.NetworkUtils
import util.ToastUtils
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers

/** 密码和验证码登录注册页面 */
class LoginRegisterActivity : BaseActivity() {

    /**
     * Appending hashCode() gives each instance its own tag, so log lines from two open copies of
     * this screen can be told apart.
     */
    val TAG = "LoginRegisterActivity" + hashCode()
    /**
     * Panel codes for switchPanel; SMS is 0, which matches the default value of loginType.
     */
    val TYPE_LOGIN_PASSWORD = 1
    val TYPE_LOGIN_SMS_CODE = 0

    lateinit var binding: ActivityLoginRegisterBinding

    /**
     * Set only by onNumberChanged. It is public because PwdLoginAction reads it when it builds the
     * password request.
     */
    var currentPhoneNumber: String = ""
    private var currentSMSVerifyCode: String = ""
    /**
     * Set by the pwdCodeEdit listener and read by PwdLoginAction at request time.
     */
    var currentPwd: String = ""

    /**
     * Origin tag passed to LoginTracker and to the next screens. onCreate replaces it with the
     * intent extra, or with "other" when the extra is empty or absent.
     */
    var loginFrom = "other"
    private var fromType = ""

    /**
     * Written only by switchPanel.
     */
    private var loginType: Int = 0

    /**
     * Both launchers store the origin under the key that onCreate reads. A null origin makes
     * Bundle.getString return "", which onCreate turns into "other".
     */
    companion object Launcher {
        private const val BUNDLE_LOGIN_FROM = "bundle_login_from"

        fun getBundleLoginFrom() = BUNDLE_LOGIN_FROM

        fun open(context: Context, from: String?) {
            val intent = Intent(context, LoginRegisterActivity::class.java)
            intent.putExtra(BUNDLE_LOGIN_FROM, from)
            context.startActivity(intent)
        }

        fun openForResult(activity: Activity, requestCode: Int, from: String?) {
            val intent = Intent(activity, LoginRegisterActivity::class.java)
            intent.putExtra(BUNDLE_LOGIN_FROM, from)
            activity.startActivityForResult(intent, requestCode)
        }

    }

    /**
     * The showToast flag keeps the check silent when it runs from the button refresh on every
     * keystroke; the submit handler passes true.
     */
    private fun basicCheckPwd(showToast: Boolean = false): Boolean {
        if (!AccountUtils.isValidPassword(currentPwd)) {
            if (showToast) ToastUtils.show(getString(R.string.err_not_pwd))
            return false
        }
        return true
    }

    /**
     * The password button is enabled only when both the phone check and the password check pass.
     * The button's background and text colour switch with its enabled state.
     */
    private fun refreshLoginPwdButton() {
        binding.tvLoginPwd.let { verifyCodeBtn ->
            val isEnable = basicCheckPhoneNum() && basicCheckPwd()
            verifyCodeBtn.isEnabled = isEnable
            if (isEnable) {
                verifyCodeBtn.setBackgroundResource(R.drawable.bg_number_login_button_enable)
                verifyCodeBtn.setTextColor(ColorUtils.getColor(R.color.CO_BT1_normal))
            } else {
                verifyCodeBtn.setBackgroundResource(R.drawable.bg_number_login_button_disable)
                verifyCodeBtn.setTextColor(ColorUtils.getColor(R.color.CO_BT1_select))
            }
        }
    }

    /**
     * Same rule as the password button, with the SMS code length check in place of the password
     * check.
     */
    private fun refreshLoginSmsButton() {
        binding.tvLoginVerifyCode.let { verifyCodeBtn ->
            val isEnable = basicCheckPhoneNum() && basicCheckSmsVerifyCode()
            verifyCodeBtn.isEnabled = isEnable
            if (isEnable) {
                verifyCodeBtn.setBackgroundResource(R.drawable.bg_number_login_button_enable)
                verifyCodeBtn.setTextColor(ColorUtils.getColor(R.color.CO_BT1_normal))
            } else {
                verifyCodeBtn.setBackgroundResource(R.drawable.bg_number_login_button_disable)
                verifyCodeBtn.setTextColor(ColorUtils.getColor(R.color.CO_BT1_select))
            }
        }
    }

    /**
     * Asks for a "login" SMS code for the current number and the region code parsed from the
     * prefix. It returns early, with a toast, when there is no network or the phone check fails.
     * The request runs on the io scheduler and is observed on the main thread, so the callbacks
     * can touch views and show toasts.
     */
    private fun smsSendVerifyCode() {
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            ToastUtils.show(BaseApplication.getAppContext().getString(R.string.error_net))
            AppLogger.log(TAG, "call smsSendVerifyCode no net")
            return
        }

        if (!basicCheckPhoneNum(true)) {
            AppLogger.log(TAG, "call smsSendVerifyCode basicCheckPhoneNum failed")
            return
        }

        AppLogger.log(TAG, "perform getVerifyCode request")
        AccountApi.getVerifyCode(
            currentPhoneNumber,
            AccountUtils.parseRegionCode(binding.accountEdit.getPrefixText()),
            "login"
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<VerifyJson> {
                // Nothing happens on completion; success is handled in onNext.
                override fun onCompleted() {

                }

                // A ClientErrorException shows its own message. Any other error shows the generic
                // retry text. Either way the failure is tracked as phone-SMS.
                override fun onError(e: Throwable) {
                    binding.smsCodeEdit.cancelTimer()
                    if (e is ClientErrorException) {
                        ToastUtils.show(e.message)
                    } else {
                        ToastUtils.show(resources.getString(R.string.unknown_error_try_again_later))
                    }
                    LoginTracker.trackLoginFailure(loginFrom, "phone-SMS", e.message)
                    AppLogger.log(TAG, "perform getVerifyCode failed:${e.message}")
                }

                // A success is only tracked and logged here. The user still has to type the
                // received code into smsCodeEdit.
                override fun onNext(t: VerifyJson?) {
                    LoginTracker.trackSendCodeClick(loginFrom, "origin")
                    AppLogger.log(TAG, "perform getVerifyCode success")
                }
            })
    }

    /**
     * The check fails first when either the number or the region prefix is empty, so an empty
     * prefix gives err_empty_phone even when a number is typed. It then asks AccountUtils to
     * validate the number against the region parsed from the prefix.
     */
    fun basicCheckPhoneNum(showToast: Boolean = false): Boolean {
        if (TextUtils.isEmpty(currentPhoneNumber) || TextUtils.isEmpty(binding.accountEdit.getPrefixText())) {
            if (showToast) ToastUtils.show(getString(R.string.err_empty_phone))
            return false
        }
        if (!AccountUtils.isValidPhoneNumber(
                AccountUtils.parseRegionCode(binding.accountEdit.getPrefixText()),
                currentPhoneNumber
            )
        ) {
            if (showToast) ToastUtils.show(getString(R.string.err_not_phone))
            return false
        }
        return true
    }

    /**
     * Only the length is checked: "123" fails and any text of four or more characters passes.
     */
    fun basicCheckSmsVerifyCode(showToast: Boolean = false): Boolean {
        if (currentSMSVerifyCode.length < 4) {
            if (showToast) ToastUtils.show(getString(R.string.err_verifycode_incorrect))
            return false
        }
        return true
    }

    /**
     * The Handler is built during construction on the main thread, so it posts to the main looper.
     * onDestroy clears it so that a pending SHOW_KEY_BOARD message cannot reach the binding after
     * the screen is gone.
     */
    @SuppressLint("HandlerLeak")
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                SHOW_KEY_BOARD -> {
                    binding.accountEdit.showKeyboard()
                }
            }
        }
    }

    /**
     * This is declared after the handler, but it is only read when a message arrives, by which
     * time it is initialised.
     */
    val SHOW_KEY_BOARD = 11

    /**
     * Wires the views shared by both panels. It must run after the binding is set.
     */
    fun initPublicViews() {
        TermsLinkHelper.applyLicenseLinks(this, binding.licence)
        binding.accountEdit.setOnEditChangeListener(object :
            EditPhoneNumberView.OnEditChangeListener {
            // Each change refreshes both submit buttons and tells the SMS view whether sending is
            // allowed, based on the silent phone check.
            override fun onNumberChanged(isEnable: Boolean, number: String) {
                currentPhoneNumber = number
                refreshLoginSmsButton()
                refreshLoginPwdButton()
                binding.smsCodeEdit.updateDefaultSendCode(basicCheckPhoneNum())
            }

            override fun onRegionClick() {
                // Request code 1001 must match the check in onActivityResult.
                ActivitySelectRegion.open(this@LoginRegisterActivity, 1001)
            }

        })

        binding.goToPwd.setOnClickListener {
            switchPanel(TYPE_LOGIN_PASSWORD)
        }

        binding.goToSms.setOnClickListener {
            switchPanel(TYPE_LOGIN_SMS_CODE)
        }

        binding.goToFeedback.setOnClickListener {
            AppLogger.log(TAG, "open FeedBackActivity")
            FeedbackActivity.open(this, WebRequest.createRequest(
                StringResources.getString(R.string.my_helps_web_title),
                ApiUrls.resolveWalletUrl("https://$$/feedback/create")
            )
            )
        }

    }

    /**
     * The send-code control starts disabled. It is enabled only after onNumberChanged reports a
     * valid number.
     */
    fun initSmsCodeViews() {
        binding.smsCodeEdit.updateDefaultSendCode(false)
        binding.smsCodeEdit.setOnEditChangeListener(object : EditSMSView.OnEditChangeListener {
            override fun onSendCodeClick() {
                AppLogger.log(TAG, "will call smsSendVerifyCode ")
                smsSendVerifyCode()
            }

            override fun onCodeChanged(length: Int, number: String) {
                currentSMSVerifyCode = number
                refreshLoginSmsButton()
            }
        })

        // The button stays disabled until refreshLoginSmsButton enables it.
        binding.tvLoginVerifyCode.isEnabled = false
        binding.tvLoginVerifyCode.setOnClickListener {

            // The checks run again with toasts on click, because the network may have dropped
            // after the button was enabled.
            if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
                ToastUtils.show(BaseApplication.getAppContext().getString(R.string.error_net))
                return@setOnClickListener
            }

            if (!basicCheckPhoneNum(true)) return@setOnClickListener
            if (!basicCheckSmsVerifyCode(true)) return@setOnClickListener
            // The progress hub is dismissed by SmsLoginCallback on both success and error.
            SdProgressHub.showDefault(this)
            LoginManager.INSTANCE.loginByVerfyCode(
                currentPhoneNumber,
                currentSMSVerifyCode,
                AccountUtils.parseRegionCode(binding.accountEdit.getPrefixText()),
                "",
                -1L,
                -1,
                -1L,
                SmsLoginCallback(this@LoginRegisterActivity)
            )
        }
        // The keyboard for the phone field appears 600 ms after setup, through the handler.
        handler.sendEmptyMessageDelayed(SHOW_KEY_BOARD, 600)
    }

    /**
     * Wires the password panel: input tracking, the submit button and the forgot-password link.
     */
    fun initPwdViews() {
        binding.pwdCodeEdit.setOnEditChangeListener { isEnable, pwd ->
            currentPwd = pwd!!
            refreshLoginPwdButton()
        }
        // The button stays disabled until refreshLoginPwdButton enables it.
        binding.tvLoginPwd.isEnabled = false
        binding.tvLoginPwd.setOnClickListener {

            if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
                AppLogger.log(TAG, "perform pwd login no net")
                ToastUtils.show(BaseApplication.getAppContext().getString(R.string.error_net))
                return@setOnClickListener
            }

            if (!basicCheckPhoneNum(true)) {
                AppLogger.log(TAG, "perform pwd login basicCheckPhoneNum failed")
                return@setOnClickListener

            }
            if (!basicCheckPwd(true)) {
                AppLogger.log(TAG, "perform pwd login basicCheckPwd failed")
                return@setOnClickListener
            }

            ActivityHelper.hideSoftInput(this)
            // No request is sent here. PwdLoginAction, handed to LoginChecker, performs the login
            // when it is invoked.
            LoginChecker.requestLoginByPwd(it.context, PwdLoginAction(this))
        }
        binding.forgetPwd.setOnClickListener {
            AppLogger.log(TAG, "open ResetPasswordActivity to change password")
            // Passes the current number, the raw prefix text and the origin tag to the reset
            // screen.
            ResetPasswordActivity.open(this, currentPhoneNumber, binding.accountEdit.getPrefixText(), loginFrom)
        }
    }

    /**
     * Only RESULT_OK with request code 1001 applies. A missing kRegionCode leaves the prefix
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            val code: String? = data?.getStringExtra("kRegionCode")
            code?.let {
                binding.accountEdit.setPrefixText(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An extra of "" or an absent extra both give "other". fromType is always reset to "".
        intent?.extras?.let {
            loginFrom = it.getString(BUNDLE_LOGIN_FROM, "")
            loginFrom = if (loginFrom.isNotEmpty()) loginFrom else "other"
            fromType = ""
        } ?: let {
            loginFrom = "other"
            fromType = ""
        }

        // The binding must be set before the init calls, because every listener and refresh method
        // reads it.
        binding = ActivityLoginRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPublicViews()
        initSmsCodeViews()
        initPwdViews()
        // The screen always opens on the SMS panel.
        switchPanel(TYPE_LOGIN_SMS_CODE)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the delayed SHOW_KEY_BOARD message if the screen closes within 600 ms.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Any type other than the two known codes updates loginType but leaves both panels as they
     * were.
     */
    fun switchPanel(type: Int) {
        loginType = type
        if (loginType == TYPE_LOGIN_SMS_CODE) {
            AppLogger.log(TAG, "switch to sms code page ")
            binding.pwdPanel.visibility = View.GONE
            binding.smsCodePanel.visibility = View.VISIBLE
        } else if (loginType == TYPE_LOGIN_PASSWORD) {
            AppLogger.log(TAG, "switch to sms password page ")
            binding.pwdPanel.visibility = View.VISIBLE
            binding.smsCodePanel.visibility = View.GONE
        }
    }
}
