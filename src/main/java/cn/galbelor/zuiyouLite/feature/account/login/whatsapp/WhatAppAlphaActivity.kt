/*
 * Runs a WhatsApp login as a translucent waiting screen. On the first resume it asks LoginManager
 * for WhatsApp tickets, passing whether the WhatsApp platform is available. The ticket callback
 * opens WhatsApp by scheme or URL and stores the ticket's waitSeconds as the timeout. Each later
 * resume after WhatsApp was opened restarts polling: a Runnable posted every 2 seconds calls
 * loginByWhatsApp, and a null result or error schedules another poll until elapsed uptime passes
 * the timeout. sbscription and pendingLoopQuery hold the current request and queued poll, which
 * stopLoopQuery clears. The outcome goes back through setResult, with a "whatsapp_err_msg" extra
 * on failure.
 */
package cn.galbelor.zuiyouLite.feature.account.login.whatsapp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.widget.ImageView

import sg.selsavik.R

import cn.galbelor.zuiyouLite.common.instance.ChatSessionManager
import cn.galbelor.zuiyouLite.databinding.ActivityLoginWhatsappBinding
import cn.galbelor.zuiyouLite.feature.account.login.LoginManager
import cn.galbelor.zuiyouLite.json.account.LoginResult
import cn.galbelor.zuiyouLite.json.account.WaTickets
import cn.galbelor.zuiyouLite.ui.slideactivity.ui.OrientationSwipeBackActivity

import logging.AppLogger

import utils.ActivityHelper

import rx.Subscription

import social.SocialManager

open class WhatAppAlphaActivity : OrientationSwipeBackActivity() {
    val TAG = "WhatAppAlphaActivity"
    /**
     * Failure reasons placed in the "whatsapp_err_msg" result extra by finishWithResultFailed.
     */
    val ERR_TIME_OUT = "WhatsApp: waktu permintaan habis!"
    val ERR_WA_NOT_INSTALL = "WhatsApp tidak terpasang di perangkat in!"
    val ERR_WA_INVAIL_SCHEME = "WhatsApp bad scheme!"
    val ERR_WA_CANCEL = "WhatsApp cancel!"

    /**
     * Holds only the latest request; each poll overwrites it, and cancel and stopLoopQuery
     * unsubscribe it.
     */
    var sbscription: Subscription? = null
    val binding by lazy { ActivityLoginWhatsappBinding.inflate(layoutInflater) }
    /**
     * Start is in uptime milliseconds and the timeout in seconds, so checks multiply by 1000:
     * waitSeconds 30 allows 30 000 ms.
     */
    var loopQueryStartTime: Long = 0
    var loopQueryTimeOut: Long = 0
    /**
     * Set only after startActivity for WhatsApp returns without throwing; once true, every later
     * resume restarts the polling window.
     */
    var isOpenWhatsApp = false
    /**
     * Kept so the delayed poll can be removed from the view's queue before it runs.
     */
    private var pendingLoopQuery: Runnable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        with(binding) {
            lowVerBkg.setBackgroundColor(resources.getColor(R.color.transparent))
            loadingDot.setAnimation("loginwhatsapploading/whatsapp_loading.json")
            loadingDot.scaleType = ImageView.ScaleType.CENTER_INSIDE
            loadingDot.repeatCount = Int.MAX_VALUE
            loadingDot.playAnimation()

            // Cancels the in-flight request and any queued poll before finishing, so no callback
            // can later finish the activity a second time.
            btnCancel.setOnClickListener {
                if (sbscription?.isUnsubscribed == false) {
                    sbscription?.unsubscribe()
                }
                stopLoopQuery()
                finishWithResultFailed(ERR_WA_CANCEL)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a still-queued poll so it does not run after the activity is gone.
        stopLoopQuery()
        binding.loadingDot.cancelAnimation()
    }

    private fun stopLoopQuery() {
        pendingLoopQuery?.let { binding.rootView.removeCallbacks(it) }
        pendingLoopQuery = null
        if (sbscription?.isUnsubscribed == false) {
            sbscription?.unsubscribe()
        }
    }


    var isFirstResume = true

    override fun onResume() {
        super.onResume()
        AppLogger.d(TAG, "call onResume()")
        if (isFirstResume) {
            AppLogger.d(TAG, "isFirstResume will call handleFirstRequest()")
            handleFirstRequest()
        }
        if (isOpenWhatsApp) {
            AppLogger.d(TAG, "isOpenWhatsApp will loop get Account")
            // The window restarts on each return, and stopping first keeps two poll chains from
            // running at once.
            loopQueryStartTime = SystemClock.uptimeMillis()
            stopLoopQuery()
            handleLoopWhatsAppLogin()
        }
        isFirstResume = false
    }


    /**
     * 第一次 请求webServer
     */
    private fun handleFirstRequest() {
        // The ticket request can also report a login directly; success finishes OK and an error
        // finishes failed with the error message.
        val loginCallback = object : LoginManager.LoginCallback {
            override fun onLogin(result: LoginResult?) {
                AppLogger.d(TAG, "handleFirstRequest() login success")
                finishWithResultOK()
            }

            override fun onError(t: Throwable?) {
                AppLogger.d(TAG, "handleFirstRequest() login error:${t?.message}")
                finishWithResultFailed("WhatsApp: ${t?.message}")
            }
        }
        val ticketCallback = object : LoginManager.TicketCallback {
            override fun onTicket(ticket: WaTickets.Ticket) {
                AppLogger.d(
                    TAG,
                    """
                    handleFirstRequest() get tickets ok : 
                     ${ticket.scheme}
                     ${ticket.url}
                    """.trimIndent()
                )
                handleOpenWhatsApp(ticket)
            }
        }

        val waPlatform = SocialManager.getInstance().getPlatform("whatsapp")
        val isInstall = waPlatform?.isAvailable(this)
        // `isInstall == true` maps a missing platform (null) to false.
        sbscription = LoginManager.INSTANCE.getWhatsAppTickets(
            "whatsapp", (isInstall == true),
            ticketCallback, loginCallback
        )

    }

    fun finishWithResultFailed(reason: String) {
        ActivityHelper.hideSoftInput(this)
        setResult(
            RESULT_CANCELED,
            Intent().apply {
                putExtra("whatsapp_err_msg", reason)
            })
        finish()
        // Both finish paths call loadBlockedUsers after finish().
        ChatSessionManager.getInstance().loadBlockedUsers()

    }

    override fun finishWithResultOK() {
        ActivityHelper.hideSoftInput(this)
        setResult(RESULT_OK)
        finish()
        ChatSessionManager.getInstance().loadBlockedUsers()
    }

    /**
     * 循环请求
     */
    fun handleLoopWhatsAppLogin() {
        AppLogger.d(TAG, "handleLoopWhatsAppLogin() was call ")
        // Checked before each poll is queued: started at 10 000 ms with a 30 s timeout, a check at
        // 40 001 ms fails.
        if (SystemClock.uptimeMillis() - loopQueryStartTime > loopQueryTimeOut * 1000) {
            AppLogger.d(TAG, "handleLoopWhatsAppLogin() login time out ")
            finishWithResultFailed(ERR_TIME_OUT)
        } else {
            val loginCallback = object : LoginManager.LoginCallback {
                override fun onLogin(result: LoginResult?) {
                    // A null result means the account is not logged in yet, so another poll is
                    // queued, 2 s later.
                    if (result != null) {
                        AppLogger.d(TAG, "handleLoopWhatsAppLogin() login success")
                        finishWithResultOK()
                    } else {
                        AppLogger.d(
                            TAG,
                            "handleLoopWhatsAppLogin() login success， but result is null"
                        )
                        handleLoopWhatsAppLogin()
                    }
                }

                // Errors also retry rather than fail; only the timeout or cancel ends polling.
                override fun onError(t: Throwable?) {
                    AppLogger.d(TAG, "handleFirstRequest() login error:${t?.message}")
                    handleLoopWhatsAppLogin()
                }
            }
            val loopQuery = Runnable {
                AppLogger.d(TAG, "handleLoopWhatsAppLogin() real send request! ")
                sbscription = LoginManager.INSTANCE.loginByWhatsApp("whatsapp", loginCallback)
            }
            pendingLoopQuery = loopQuery
            binding.rootView.postDelayed(loopQuery, 2000)
        }
    }

    fun handleOpenWhatsApp(ticket: WaTickets.Ticket) {
        val waPlatform = SocialManager.getInstance().getPlatform("whatsapp")
        val isInstall = waPlatform?.isAvailable(this)
        // The app scheme is preferred when WhatsApp is available; otherwise the ticket's web URL
        // is used.
        val intentScheme = if (isInstall == true) {
            ticket.scheme // 首选scheme
        } else {
            ticket.url
        }
        AppLogger.d(TAG, "is install whatsapp is $isInstall final scheme is :$intentScheme")
        // The timeout is stored before the empty check, so it is set even when this call fails.
        loopQueryTimeOut = ticket.waitSeconds.toLong()
        // The failure message depends on which target was empty: the scheme when installed, the
        // URL when not.
        if (intentScheme.isNullOrEmpty()) {
            finishWithResultFailed(if (isInstall == true) ERR_WA_INVAIL_SCHEME else ERR_WA_NOT_INSTALL)
            AppLogger.d(TAG, "No useful data ,failed")
            return
        }
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(intentScheme)
            )
            // NEW_TASK launches WhatsApp in its own task, so returning here triggers onResume and
            // polling.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            isOpenWhatsApp = true
            AppLogger.d(TAG, "start the whats app")
        } catch (e: Throwable) {
            AppLogger.d(TAG, "start the whats app crash: ${e.message}")
            finishWithResultFailed("WhatsApp: ${e.message}")
        }
    }

    override fun initWindowEnterAnim() {
        overridePendingTransition(R.anim.swipe_slide_in_right, 0)
    }

    override fun initWindowExitAnim() {
        overridePendingTransition(0, R.anim.slide_right_exit)
    }

    override fun installSwipeLayout() {
        super.installSwipeLayout()
        swipeLayout.setSwipeSensitivity(0.8F)
        swipeLayout.setEdgeOnly(false)
        swipeLayout.setSwipeOrientation(0)
        // Swipe-to-go-back is turned off, so the cancel button and back key are the exits.
        mSwipeBackLayout.setSwipeGestureEnable(false)
    }

    override fun onBackPressed() {
        // Super is not called, so back is ignored until polling has started and the timeout has
        // passed, then it finishes with the timeout error.
        if (loopQueryStartTime > 0 && isOpenWhatsApp) {
            if (SystemClock.uptimeMillis() - loopQueryStartTime > loopQueryTimeOut * 1000) {
                finishWithResultFailed(ERR_TIME_OUT)
            }
        }
    }

}
