/*
 * Lets the signed-in member set a new password after confirming their phone with an SMS code. On
 * creation it reads the shared Account member info to show the avatar, nickname and phone, and
 * stores the region code and phone for later requests. Edit listeners keep the typed code and
 * password in fields. The send-code callback and the confirm button then read those fields. Both
 * requests run on an IO thread and deliver results on the main thread, and a successful reset
 * updates Account, the member info and the fast-login record before closing.
 */
package cn.galbelor.zuiyouLite.feature.account.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import sg.selsavik.R
import account.api.AccountApi
import cn.galbelor.base.BaseApplication
import cn.galbelor.zuiyouLite.databinding.ActivitySetPasswordBinding
import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.feature.account.login.FastLoginManager
import cn.galbelor.zuiyouLite.json.account.VerifyJson
import cn.galbelor.zuiyouLite.ui.base.BaseActivity
import cn.galbelor.zuiyouLite.widget.EditPasswordView
import cn.galbelor.zuiyouLite.widget.EditSMSView
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub

import com.solvevio.network.ClientErrorException

import logging.AppLogger

import utils.ActivityHelper
import util.AccountUtils
import util.NetworkUtils
import util.ToastUtils

import rx.Observer
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers

class ActivitySetPassword : BaseActivity() {

    /**
     * The hash code is appended so log lines from separate instances of this screen can be told
     * apart.
     */
    private val TAG = "ActivitySetPassword" + this.hashCode()

    /**
     * Set in onCreate. Every later access uses safe calls, so nothing runs if it is null.
     */
    private var binding: ActivitySetPasswordBinding? = null
    private var phoneNumber: String? = null
    private var regionCode: String? = null
    /**
     * Stays null until the SMS view reports a change, then holds the latest text as is.
     */
    private var verifyCode: String? = null
    /**
     * Stays null until the password view reports input. It is sent unchanged once checkPassword
     * accepts it.
     */
    private var password: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetPasswordBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // This must follow setContentView because the listeners attach to views in the inflated
        // binding.
        initActivity()
    }

    private fun initActivity() {
        // initShow runs first so regionCode and phoneNumber are filled before any send-code click.
        // Without member info it returns early and both stay null.
        initShow()
        initClick()
        initEdit()
    }

    private fun initClick() {
        val clickListener = View.OnClickListener { view ->
            when(view?.id){
                R.id.set_password_back -> finish()
                R.id.set_password_btn -> resetPassword()
            }
        }
        binding?.setPasswordBack?.setOnClickListener(clickListener)
        binding?.setPasswordBtn?.setOnClickListener(clickListener)
    }

    private fun initEdit() {
        binding?.setPasswordEditCode?.updateDefaultSendCode(true)
        binding?.setPasswordEditCode?.setOnEditChangeListener(object : EditSMSView.OnEditChangeListener {
            override fun onSendCodeClick() {
               sendVerifyCode()
            }
            override fun onCodeChanged(length: Int, number: String?) {
                verifyCode = number
            }
        })
        binding?.setPasswordEditInput?.setOnEditChangeListener(EditPasswordView.OnEditChangeListener{ _, input ->
            password = input
            // This only restyles the button and never disables it. A click with an empty password
            // still reaches resetPassword, which rejects it through checkPassword.
            refreshBtn(input?.length)
        })
    }

    private fun initShow() {
        val currentMemberInfo = Account.INSTANCE.getMemberInfo() ?: return
        binding?.setPasswordAvatar?.setAvatar(currentMemberInfo)
        // TextUtils.isEmpty is true for null as well, so a missing nickname shows as an empty
        // label.
        binding?.setPasswordName?.text = if (TextUtils.isEmpty(currentMemberInfo.nickName)) "" else currentMemberInfo.nickName
        regionCode = if (TextUtils.isEmpty(currentMemberInfo.regionCode)) "" else currentMemberInfo.regionCode
        phoneNumber = if (TextUtils.isEmpty(currentMemberInfo.phone)) "" else currentMemberInfo.phone
        // For example, region "1" and phone "5550100" display as "+1 5550100".
        val showData = "+" + regionCode + " " + phoneNumber
        binding?.setPasswordNumber?.text = showData
    }

    private fun refreshBtn(length: Int?) {
        // Null or zero length both get the inactive drawable and colour, and any other length gets
        // the active pair.
        val enable = length != null && length > 0
        binding?.setPasswordBtn?.background = if (enable) ContextCompat.getDrawable(this,R.drawable.bg_set_password_btn) else ContextCompat.getDrawable(this,R.drawable.bg_set_password_btn_pre)
        binding?.setPasswordBtn?.setTextColor(if (enable) ContextCompat.getColor(this,R.color.ct_1) else ContextCompat.getColor(this, R.color.ct_2))
    }

    private fun resetPassword() {
        // The network is checked before the password, so an offline user sees the network error
        // even with an invalid password.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            AppLogger.log(TAG, "resetPassword no net")
            ToastUtils.show(BaseApplication.getAppContext().getString(R.string.error_net))
            return
        }
        if (!AccountUtils.checkPassword(password)) {
            AppLogger.log(TAG,"checkPassword no net")
            ToastUtils.show(getString(R.string.err_not_pwd))
            return
        }
        ActivityHelper.hideKeyboard(this)
        // The progress hub shown here is dismissed first in both the success and error callbacks.
        SdProgressHub.showDefault(this)
        AppLogger.log(TAG, "resetPassword do request")
        val request = AccountApi.resetPasswordByPhone(phoneNumber,AccountUtils.parseRegionCode(regionCode),verifyCode,password)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        request.subscribe({ loginResult ->
            SdProgressHub.dismissHub(this)
            // The returned password is written to Account and to the current member info object,
            // so FastLoginManager below receives member info that already carries it.
            Account.INSTANCE.setPassword(loginResult?.pw)
            val memberInfo = Account.INSTANCE.getMemberInfo()
            memberInfo?.let {
                it.password = loginResult?.pw
            }
            // The token from the reset result is passed along with the refreshed member info.
            FastLoginManager.INSTANCE.updateInfo(Account.INSTANCE.getMemberInfo(), loginResult.token)
            finish()
            AppLogger.log(TAG, "resetPassword do request success")
        },{ throwable ->
            SdProgressHub.dismissHub(this)
            AppLogger.log(TAG, "resetPassword do request failed " + throwable.message)
            // Only ClientErrorException messages reach the user, and any other failure shows the
            // generic retry text.
            if (throwable is ClientErrorException) {
                ToastUtils.show(throwable.message)
            } else {
                ToastUtils.show(resources.getString(R.string.unknown_error_try_again_later))
            }
        })
    }

    private fun sendVerifyCode() {
        AppLogger.log(TAG, "onClick sendVerifyCode")
        //网络检查
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            ToastUtils.show(BaseApplication.getAppContext().getString(R.string.error_net))
            AppLogger.log(TAG, "network error")
            return
        }
        //手机号码检查
        val checkAreaCode: Int = AccountUtils.parseRegionCode(regionCode)
        if (!AccountUtils.checkPhone(checkAreaCode, phoneNumber)) {
            ToastUtils.show(BaseApplication.getAppContext().getString(R.string.err_not_phone))
            return
        }
        AppLogger.log(TAG, "request verifyCode api")
        AccountApi.getVerifyCode(phoneNumber, AccountUtils.parseRegionCode(regionCode),"pwd").subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<VerifyJson?> {
                override fun onCompleted() {
                    AppLogger.log(TAG, "onCompleted")
                }
                override fun onError(e: Throwable?) { //计时器取消
                    // Only the error path touches the SMS view. On success the countdown is left
                    // running.
                    binding?.setPasswordEditCode?.cancelTimer()
                    // The null check is needed because the callback parameter is declared
                    // nullable. A null error gets its own request-failed message.
                    if (e == null) {
                        ToastUtils.show(resources.getString(R.string.err_request_verifycode_failed))
                    } else if (e is ClientErrorException) {
                        ToastUtils.show(e.message)
                    } else {
                        ToastUtils.show(resources.getString(R.string.unknown_error_try_again_later))
                    }
                    AppLogger.log(TAG, "onError : " + (e?.message))
                }
                // The VerifyJson body is ignored, and success is only logged.
                override fun onNext(verifyJson: VerifyJson?) {
                    AppLogger.log(TAG, "onNext")
                }

            })
    }

    companion object {
        @JvmStatic
        fun open(context: Context) {
            // No extras are passed, because the screen reads everything it shows from Account in
            // initShow.
            context.startActivity(Intent(context,ActivitySetPassword::class.java))
        }
    }
}
