/*
 * Turns a clicked push message into the next step for the app. createIntent maps the message type
 * to a MainActivity intent whose extras name the target screen. For chat-type messages it returns
 * null and instead hands the body to dispatch after a short main-thread delay. Every returned
 * intent carries the message itself under "p_m_extra_data". handleClickIntent reads that extra
 * back, fills in parsed content if it is missing, and reports the click to the push manager,
 * client-id helper, id tracker and record store before passing the message to NotificationCenter.
 */
package app.notification

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import analytics.log.XlogLogger
import app.json.JsonHelper
import app.notify.ChatMessageHandler
import app.push.NotificationCenter
import app.push.notify.NotifyIdTracker
import app.push.notify.NotifyRecordStore
import app.push2.PushManager
import cn.melsania.push.PushMessage
import cn.galbelor.base.BaseApplication
import cn.galbelor.zuiyouLite.app.OpenActivityUtils.ActivityType
import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder
import cn.galbelor.zuiyouLite.common.instance.AppStorage
import cn.galbelor.zuiyouLite.common.instance.LongStateHolder
import cn.galbelor.zuiyouLite.ui.main.MainActivity
import org.json.JSONException
import org.json.JSONObject

object PushClickIntentHelper {
    @JvmField
    val TAG: String = "PushClickIntentHelper"

    @SuppressLint("WrongConstant")
    fun createIntent(msg: PushMessage?): Intent? {
        if (msg == null) return null
        // The body is re-parsed from the string form of msg.content, and ids below are read with
        // optLong, so a missing key reads as 0.
        val body = JsonHelper.parseJsonObject(msg.content.toString())
        val context: Context = BaseApplication.getAppContext()
        val intent = Intent(context, MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and clears any activities
        // above it; NEW_TASK is needed because the start comes from the application context.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        // Stays null when no branch picks a target: types 50 and 100, type 900 without a matching
        // scheme, and types 2 and 6 with their preference off. In those cases no ActivityType
        // extra is added below.
        var type: ActivityType? = null

        when (msg.type) {
            5 -> {
                val topicId = body.optLong("id")
                type = ActivityType.kActivityTopicDetail
                intent.putExtra("ActivityType", type.toInt())
                intent.putExtra("TopicID", topicId)
            }
            61, 4 -> {
                AppConfigHolder.getConfig().setLaunchFromPush(true)
                // Chat types bypass the intent: the launch-from-push flag is set, and the body
                // goes to dispatch on the main thread 200 ms later.
                Handler(Looper.getMainLooper()).postDelayed({ dispatch(body) }, 200)
                // 不再执行 intent
                return null
            }
            900 -> {
                val intentUri = msg.intentUri
                if (!TextUtils.isEmpty(intentUri)) {
                    val uri: Uri = Uri.parse(intentUri)
                    val scheme = uri.scheme
                    // Only a URI whose scheme equals "selsavik" is routed, and the full URI string
                    // is passed along. A null scheme becomes the text "null" and fails the match.
                    if ("selsavik".compareTo(scheme.toString()) == 0) {
                        type = ActivityType.kActivityNotifyInteractive
                        intent.putExtra("key_url_string", intentUri)
                    }
                }
            }
            2 -> {
                if (AppStorage.getUserPrefs().getBoolean("pref_recommend_notification", true)) {
                    val pid = body.optLong("id")
                    type = ActivityType.kActivityPostDetail
                    intent.putExtra("PostID", pid)
                    intent.putExtra("ToPostComment", false)
                    LongStateHolder.setValue(pid)
                }
            }
            6 -> {
                if (AppStorage.getUserPrefs().getBoolean("pref_review_notificatioin", true)) {
                    val pid = body.optLong("id")
                    val rid = body.optLong("rid")
                    val cid = body.optLong("cid")
                    val prid = body.optLong("prid")

                    // A zero id counts as absent. Example: pid=7, rid=0, cid=3, prid=0 takes the
                    // third branch and opens post 7 at comment 3. With rid=5 instead, the second
                    // branch opens the inner comment view with 5 as the parent.
                    if (0L == pid) {
                        type = ActivityType.kNone
                    } else if (0L != rid && 0L != cid && 0L != prid) {
                        type = ActivityType.kInnerCommentDetail
                        intent.putExtra("PostID", pid)
                        intent.putExtra("second_parent_id", prid)
                        intent.putExtra("second_src_id", rid)
                        intent.putExtra("second_child_id", cid)
                    } else if (0L == prid && 0L != cid && 0L != rid) {
                        type = ActivityType.kInnerCommentDetail
                        intent.putExtra("PostID", pid)
                        intent.putExtra("second_parent_id", rid)
                        intent.putExtra("second_src_id", 0)
                        intent.putExtra("second_child_id", cid)
                    } else if (0L == prid && 0L != cid && 0L == rid) {
                        type = ActivityType.kActivityPostDetail
                        intent.putExtra("ActivityType", type.toInt())
                        intent.putExtra("PostID", pid)
                        intent.putExtra("post_comment_id", cid)
                        intent.putExtra("ToPostComment", true)
                    } else if (0L == prid && 0L == cid && 0L == rid) {
                        type = ActivityType.kActivityPostDetail
                        intent.putExtra("ActivityType", type.toInt())
                        intent.putExtra("PostID", pid)
                        intent.putExtra("ToPostComment", true)
                    } else {
                        type = ActivityType.kNone
                    }
                }
            }
            50, 100 -> {
                // these types open the main page without a target activity type
            }
            else -> {
                type = ActivityType.kNone
            }
        }

        // Branches that already put ActivityType get the same value written again here.
        if (type != null) {
            intent.putExtra("ActivityType", type.toInt())
        }
        // The whole message rides along so that handleClickIntent can recover it later.
        intent.putExtra("p_m_extra_data", msg)
        return intent
    }

    @JvmStatic
    fun dispatch(body: JSONObject) {
        ChatMessageHandler.handleChatMessage(body)
    }

    fun handleClickIntent(intent: Intent?) {
        // Runs only on API 31 and above; earlier versions return at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        if (intent == null) return

        try {
            val msg = intent.getParcelableExtra<PushMessage>("p_m_extra_data")
            Log.d(TAG, "extra :$msg")

            // A missing extra gives null here. The click bookkeeping is then skipped, but
            // NotificationCenter still receives null.
            val notifyId: Int? = msg?.notifyId
            if (notifyId != null && msg != null) {
                try {
                    // Content is rebuilt from contentString when absent. A parse failure is
                    // printed, and the message is still recorded with null content.
                    if (msg.content == null) {
                        val parsedContent = JSONObject(msg.contentString)
                        msg.content = parsedContent
                    }
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                }

                // Order: push manager status, client-id handling, then removal from the tracker,
                // followed by the click and message records.
                PushManager.getInstance().onStatusChanged(notifyId)
                ClientIdHelper.handleMessage(msg)

                NotifyIdTracker.getInstance().removeId(msg.notifyId)
                NotifyRecordStore.recordClick(msg.notifyId)
                NotifyRecordStore.recordMessage(msg)
            }

            NotificationCenter.getInstance().onPushMessage(msg)

        } catch (tr: Throwable) {
            XlogLogger.logDebug(TAG, "handleAndroidSPushClickIntent crash : ${tr.message}")
        }
    }
}
