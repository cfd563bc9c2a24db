/*
 * Reports login and signup funnel events to the analytics logger, one @JvmStatic function per
 * event, each sending the application context, an action ("click" or "enter"), an event name, an
 * optional extra string and a parameter map. The functions share no state and each builds a fresh
 * HashMap per call, always holding "src" from the caller and adding "login_way", "sms_channel" or
 * "err" when the function takes them. Only the login success and failure events also write a debug
 * log line after the stat call.
 */
package cn.galbelor.zuiyouLite.feature.account.login

import cn.galbelor.base.BaseApplication

import analytics2.StatLogger

import logging.AppLogger

import java.util.HashMap

object LoginTracker {
    @JvmStatic
    fun trackPhoneNumberClick(from: String) {
        // The fourth argument is null here; only the sendcode, vcode and password events pass
        // `from` there as well as in the map.
        StatLogger.statWithContext(
            BaseApplication.getAppContext(),
            "click",
            "phonenumber",
            null,
            HashMap<String, Any>().apply {
                put("src", from)
            })
    }

    @JvmStatic
    fun trackSignupClick(from: String, loginWay: String) {
        StatLogger.statWithContext(
            BaseApplication.getAppContext(),
            "click",
            "signup",
            null,
            HashMap<String, Any>().apply {
                put("src", from)
                put("login_way", loginWay)
            })
    }

    @JvmStatic
    fun trackSignupEnter(from: String) {
        StatLogger.statWithContext(
            BaseApplication.getAppContext(),
            "enter",
            "signup",
            null,
            HashMap<String, Any>().apply {
                put("src", from)
            })
    }

    @JvmStatic
    fun trackSendCodeClick(from: String, smsChannel: String) {
        // Same event shape as the vcode click; both carry the SMS channel so the two steps can be
        // compared per channel.
        StatLogger.statWithContext(
            BaseApplication.getAppContext(),
            "click",
            "sendcode",
            from,
            HashMap<String, Any>().apply {
                put("src", from)
                put("sms_channel", smsChannel)
            })
    }

    @JvmStatic
    fun trackVcodeClick(from: String, smsChannel: String) {
        StatLogger.statWithContext(
            BaseApplication.getAppContext(),
            "click",
            "vcode",
            from,
            HashMap<String, Any>().apply {
                put("src", from)
                put("sms_channel", smsChannel)
            })
    }

    @JvmStatic
    fun trackPasswordClick(from: String) {
        StatLogger.statWithContext(
            BaseApplication.getAppContext(),
            "click",
            "password",
            from,
            HashMap<String, Any>().apply {
                put("src", from)
            })
    }

    /**
     * Despite being an outcome rather than a tap, this is still sent with the "click" action.
     */
    @JvmStatic
    fun trackLoginSuccess(from: String, loginWay: String) {
        StatLogger.statWithContext(
            BaseApplication.getAppContext(),
            "click",
            "login_success",
            null,
            HashMap<String, Any>().apply {
                put("src", from)
                put("login_way", loginWay)
            })
        AppLogger.d("reportLoginSuccess", "from: $from loginWay: $loginWay")
    }

    @JvmStatic
    fun trackLoginFailure(from: String, loginWay: String, err: String?) {
        StatLogger.statWithContext(
            BaseApplication.getAppContext(),
            "click",
            "login_failure",
            null,
            HashMap<String, Any?>().apply {
                put("src", from)
                put("login_way", loginWay)
                put("err", err)
            })
        AppLogger.d("reportLoginSuccess", "from: $from loginWay: $loginWay err: $err")
    }

    @JvmStatic
    fun trackLoginCancel(from: String, loginWay: String) {
        StatLogger.statWithContext(
            BaseApplication.getAppContext(),
            "click",
            "login_cancel",
            null,
            HashMap<String, Any>().apply {
                put("src", from)
                put("login_way", loginWay)
            })
    }

    @JvmStatic
    fun trackEditProfileClick(from: String, loginWay: String) {
        StatLogger.statWithContext(
            BaseApplication.getAppContext(),
            "click",
            "login_edit_profile",
            null,
            HashMap<String, Any>().apply {
                put("src", from)
                put("login_way", loginWay)
            })
    }
}
