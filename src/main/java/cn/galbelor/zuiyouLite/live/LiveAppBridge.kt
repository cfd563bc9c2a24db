/*
 * Answers each AppBridge request from the live module with the app's own parts: Account for the
 * member, LoginActivity for sign-in, FollowService for follows, app activities for rooms,
 * profiles, web pages and chat, and the app's upload and image helpers for covers. Follow results
 * come back on the main thread through RxAndroid. Downloads run on a plain thread and post their
 * result to the main looper.
 */
package cn.galbelor.zuiyouLite.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.net.apiconfig.ApiClient
import chat.ChatLauncher
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean
import com.solvevio.basedatawrapper.chat.data.XSession
import cn.galbelor.live.feed.view.ViewLiveSquare
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import cn.galbelor.live.ui.activity.ActivityLivePlay
import cn.galbelor.zuiyouLite.api.follow.FollowService
import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.feature.account.login.LoginActivity
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity
import cn.galbelor.zuiyouLite.ui.webview.WebActivity
import app.web.params.WebRequest
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import cn.galbelor.zuiyouLite.status.widget.StatusFeedFooter
import cn.galbelor.zuiyouLite.status.detail.guide.FeedRefreshHeader
import common.live.core.bridge.AppBridge
import common.live.core.bridge.Live
import org.json.JSONObject
import rx.android.schedulers.AndroidSchedulers
import java.io.File

/**
 * What the app gives the live module: its signed-in member, sign-in, follows, page jumps and the
 * live square's list view. AppController hands it to Live.init.
 */
class LiveAppBridge(private val context: Context) : AppBridge {

    /**
     * Falls back to the given context only when applicationContext is null, so the bridge normally
     * holds the application rather than an activity.
     */
    companion object {
        /** Hands the bridge to the live module. */
        @JvmStatic
        fun install(context: Context) = Live.init(context, LiveAppBridge(context.applicationContext ?: context))
    }

    /**
     * Answers null when no member id is set (0), and unlike isLoggedIn it does not check isGuest.
     * Missing profile parts become an empty name, gender 0 and a null avatar. The avatar is the
     * first URL of the origin image.
     */
    override fun getCurrentUser(): LiveUserSimpleInfo? {
        val account = Account.INSTANCE
        if (account.userId == 0L) return null
        val member = account.memberInfo
        return LiveUserSimpleInfo().apply {
            mid = account.userId
            name = member?.nickName ?: ""
            gender = member?.gender ?: 0
            avatar = member?.avatarUrl?.origin?.urlList?.firstOrNull()
        }
    }

    /**
     * Signed in means a nonzero user id on an account that is not a guest.
     */
    override fun isLoggedIn(): Boolean = Account.INSTANCE.userId != 0L && !Account.INSTANCE.isGuest

    /** True when the member is signed in; otherwise opens sign-in and answers false. */
    override fun checkLogin(activity: Activity?, from: Int): Boolean {
        if (isLoggedIn()) return true
        openLogin(activity)
        return false
    }

    override fun openLogin(activity: Activity?) {
        LoginActivity.open(activity ?: context, false, false, "live", 0)
    }

    override fun getPreferences(): SharedPreferences = context.getSharedPreferences("live_module", Context.MODE_PRIVATE)

    override fun getRefreshViewFactory(): AppBridge.RefreshViewFactory = object : AppBridge.RefreshViewFactory {
        override fun createHeader(context: Context): RefreshHeader = FeedRefreshHeader(context)

        override fun createFooter(context: Context): RefreshFooter = StatusFeedFooter(context)
    }

    override fun createLiveFeedView(context: Context, owner: LifecycleOwner, refreshLayout: SmartRefreshLayout?): common.live.core.bridge.ApiClient.LiveFeedView {
        // The square view is bound to the lifecycle owner and the refresh layout before the live
        // module gets it.
        val view = ViewLiveSquare(context)
        view.bind(owner, refreshLayout)
        return view
    }

    /** Follows or unfollows through the app's follow API; the listener hears the outcome. */
    override fun followUser(activity: FragmentActivity?, mid: Long, follow: Boolean, from: String?, listener: AppBridge.FollowActionListener?) {
        // When the member is not signed in, checkLogin has already opened sign-in. The listener
        // hears the unchanged state (!follow) with success false.
        if (!checkLogin(activity, 0)) {
            listener?.onUserFollowActionPerformed(!follow, false)
            return
        }
        val body = JSONObject().put("mid", mid).put("from", from ?: "live")
        val service = ApiClient.create(FollowService::class.java)
        val request = if (follow) service.follow(body) else service.cancelFollow(body)
        // Success reports (follow, true). Any error reports (!follow, false). Both reach the
        // listener on the main thread.
        request.observeOn(AndroidSchedulers.mainThread()).subscribe(
            { listener?.onUserFollowActionPerformed(follow, true) },
            { listener?.onUserFollowActionPerformed(!follow, false) })
    }

    /** The files' own client: the API's makes each request an API call (https on port 443), which no file host answers. */
    private val files by lazy { okhttp3.OkHttpClient() }

    /** Fetches a file the live module needs (an animation) into its cache. */
    override fun download(url: String?, key: String?, listener: AppBridge.FileDownloadListener?) {
        // A null or empty url fails at once on the caller's thread, before any thread starts.
        if (url.isNullOrEmpty()) {
            listener?.onLiveFileDownloadFinished(false, url, null)
            return
        }
        Thread {
            // The file name comes from key when one is given, else from url, so the same key
            // always maps to one file.
            val file = File(getLocalFilePath(key ?: url))
            val ok = try {
                val request = okhttp3.Request.Builder().url(url).build()
                // execute blocks, which is why this runs on its own thread. use closes the
                // response in every case.
                files.newCall(request).execute().use { response ->
                    val body = response.body
                    // A non-2xx status or a missing body counts as failure, and the file is left
                    // untouched.
                    if (!response.isSuccessful || body == null) false else {
                        // Creates cache/live_files on first use. outputStream truncates, so an
                        // earlier file of the same name is overwritten.
                        file.parentFile?.mkdirs()
                        file.outputStream().use { body.byteStream().copyTo(it) }
                        true
                    }
                }
            } catch (e: Exception) {
                false
            }
            // The listener runs on the main thread and gets the absolute path only on success.
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                listener?.onLiveFileDownloadFinished(ok, url, if (ok) file.absolutePath else null)
            }
        }.start()
    }

    /**
     * The name is the string's hashCode read as unsigned, so it holds only digits: a hash of -1
     * becomes 4294967295. Different strings can share a hash, and then they share a file.
     */
    override fun getLocalFilePath(url: String?): String =
        File(File(context.cacheDir, "live_files"), (url ?: "").hashCode().toUInt().toString()).absolutePath

    /** Live links open the room; anything else opens as a web page. */
    override fun openUrl(context: Context?, url: String?, from: String?) {
        val ctx = context ?: this.context
        if (url.isNullOrEmpty()) return
        val uri = Uri.parse(url)
        if (uri.scheme == "selsavik" && uri.host == "live") {
            val sid = uri.getQueryParameter("sid")?.toLongOrNull() ?: return
            val mid = uri.getQueryParameter("mid")?.toLongOrNull() ?: 0L
            ActivityLivePlay.open(ctx, mid, sid, null, from ?: "link", "", -1)
            return
        }
        val web = if (uri.scheme == "selsavik" && uri.host == "web") uri.getQueryParameter("url") ?: return else url
        WebActivity.open(ctx, WebRequest.createRequest(from ?: "", web))
    }

    /** A live member as the app's chat knows them: the private chat session with them. */
    override fun toChatUser(user: Any?): XSession? {
        // Null unless the value is a LiveUserSimpleInfo and someone is signed in. Only id, name
        // and gender are copied, so the avatar stays unset.
        val info = user as? LiveUserSimpleInfo ?: return null
        if (!isLoggedIn()) return null
        val other = MemberInfoBean().apply {
            id = info.mid
            nickName = info.name
            gender = info.gender
        }
        return ChatLauncher.createChatSession(other)
    }

    /** Opens the app's private chat of the session (after sign-in). */
    override fun openChat(activity: FragmentActivity?, session: XSession?, from: String?) {
        // A missing activity or session ends quietly. A member who is not signed in is sent to
        // sign-in instead.
        if (activity == null || session == null || !checkLogin(activity, 0)) return
        ChatLauncher.startChatActivity(activity, session, true)
    }

    override fun openUserProfile(context: Context?, mid: Long) {
        MemberProfileActivity.open(context ?: this.context, mid)
    }

    /**
     * shareType is ignored. content's toString goes to the system chooser as plain text, or an
     * empty string for null. NEW_TASK lets the chooser start from the application context. The
     * callback fires as soon as the chooser is launched.
     */
    override fun share(activity: Activity?, content: Any?, shareType: Int, callback: AppBridge.ShareCallback?) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content?.toString() ?: "")
        (activity ?: context).startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        callback?.onResponse()
    }

    /** The cover goes up as the app's own images do; the live module keeps its image id. */
    override fun uploadCover(activity: Activity?, file: File?, callback: AppBridge.UploadCallback?) {
        // A null or missing file is reported as FileNotFoundException, named by its path, or by
        // "cover" when file is null.
        if (file == null || !file.exists()) {
            callback?.onError(java.io.FileNotFoundException(file?.path ?: "cover"))
            return
        }
        val media = cn.galbelor.zuiyouLite.data.media.LocalMedia()
        media.path = file.absolutePath
        media.type = 2
        app.upload.MediaUploadManager().upload(listOf(media), null, object : mediaupload.MediaUploadCallback {
            override fun onSuccess(videoIds: List<Long>, imageIds: List<Long>) {
                // An upload that succeeds without any image id is passed on as an error.
                if (imageIds.isEmpty()) callback?.onError(IllegalStateException("The cover got no image id"))
                else callback?.onUploadSuccess(videoIds, imageIds)
            }

            override fun onError(throwable: Throwable) {
                callback?.onError(throwable)
            }
        })
    }

    override fun getCoverUrl(imageId: Long, thumbnail: Boolean): String =
        if (thumbnail) app.image3.ImageSources.createViewSource(imageId, false).url else app.image3.ImageSources.originUrl(imageId)

    /** The app's own cropper: it answers the activity with request code 69 once dest is written. */
    override fun cropPhoto(activity: Activity?, src: Uri?, dest: Uri?, title: String?) {
        crop.PhotoCropper.startCrop(activity, src, dest, title)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun reportException(throwable: Throwable?) {
        android.util.Log.e("live", "live module error", throwable)
    }
}
