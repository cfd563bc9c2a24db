/*
 * Runs the chat detail screen's work off the main thread and hands results to callback interfaces
 * through Rx observers. fetchDataFromServer asks the sync service for messages, saves any it gets,
 * then reads the local page bounded by the adapter's first item. loadChatMessages reads a
 * session's stored messages. preVoiceFile turns an existing audio file into a JSONObject holding
 * its path, duration, format and name. Each entry point returns silently when a required argument
 * is null, and each result reaches its callback on AppScheduler's main thread.
 */
package cn.galbelor.zuiyouLite.ui.message.model

import android.media.MediaMetadataRetriever
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModel
import chat.ChatDatabase
import app.notification.ChatManager
import cn.galbelor.zuiyouLite.push.api.ChatSyncService
import cn.galbelor.zuiyouLite.ui.message.adapter.ChatAdapter
import com.solvevio.basedatawrapper.chat.data.Chat
import com.solvevio.basedatawrapper.chat.data.XSession
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.task.scheduler.AppScheduler
import app.net.apiconfig.ApiClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import rx.Observable
import app.resource.StringResources
import rx.schedulers.Schedulers
import sg.selsavik.R
import util.ToastUtils

/**
 * 聊天详情页的 ViewModel
 * 负责数据加载、网络同步、语音处理等业务逻辑
 */
class ChatDetailViewModel : ViewModel() {

    /**
     * 从服务器同步最新的聊天记录
     */
    fun fetchDataFromServer(
        session: XSession?,
        mAdapter: ChatAdapter?,
        lifecycleScope: LifecycleCoroutineScope?,
        listener: ChatFetchCallback?
    ) {
        // All four arguments are required; if any is null the request is dropped and no callback
        // fires.
        if (session == null || listener == null || mAdapter == null || lifecycleScope == null) return

        // The coroutine only builds and subscribes the Rx chain; the request, save and query run
        // on Schedulers.io().
        lifecycleScope.launch(Dispatchers.IO) {
            val sessionId = session.x_sid
            // coid is read once and passed both to the request and to saveMessages, so the saved
            // batch uses the same id the request was built from.
            val coid: Long = ChatDatabase.queryEndId(session)

            // Only session types 2 and 8 send the mask id as receiver; every other type sends -1.
            val mSession = session.session_type == 2 || session.session_type == 8
            val receiver: Long = if (mSession) session.x_mask.id else -1

            val service: ChatSyncService = ApiClient.create(ChatSyncService::class.java)
            val params = ChatManager.buildMessageParams(
                sessionId,
                0,
                coid,
                session.session_id,
                session.session_type,
                receiver
            )

            // Errors from the request, the save or the query all reach ChatFetchObserver.onError,
            // which prints them and then calls listener.onError.
            service.message(params)
                .map { `object`: JSONObject ->
                    val messages: JSONArray? = `object`.optJSONArray("messages")
                    val state: String? = `object`.optString("state")
                    // An absent or empty messages array skips the save and emits false; the next
                    // map ignores this value and reads the database anyway.
                    if (messages != null && messages.length() != 0) {
                        // The last argument is true only when state matches CONTINUE in any letter
                        // case, so "continue" counts too.
                        return@map ChatDatabase.saveMessages(session, 0, coid, messages, "CONTINUE".equals(state, ignoreCase = true))
                    }
                    return@map false
                }
                .map { ignore ->
                    val items: MutableList<*> = mAdapter.getItemList()
                    // getFirst is only called when the adapter list is non-empty.
                    val firstItem: Chat? = if (items.isEmpty()) {
                        null
                    } else {
                        mAdapter.getFirst()
                    }
                    // needAsc is the first shown item's id, or Long.MAX_VALUE when the adapter
                    // holds nothing, and is passed as the bound to queryMessages.
                    val needAsc = if (firstItem == null) Long.MAX_VALUE else firstItem.id
                    ChatDatabase.queryMessages(session, 0, needAsc)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.mainThread())
                .subscribe(ChatFetchObserver(listener))
        }
    }


    /**
     * 从本地数据库加载聊天记录
     */
    fun loadChatMessages(session: XSession?, listener: ChatListCallback?) {
        if (session == null || listener == null) return

        // The single true value only triggers the map so that loadMessages runs on the io
        // scheduler; the value itself is never read.
        val observable = Observable.just(true)
        observable.map { unused: Boolean? ->
            return@map ChatDatabase.loadMessages(session)
        }.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AppScheduler.mainThread())
            .subscribe(ChatListObserver(listener))
    }


    /**
     * 预处理语音文件，转换为 JSON 格式
     */
    fun preVoiceFile(
        file: File?,
        lifecycleScope: LifecycleCoroutineScope?,
        listener: VoiceFileCallback?
    ) {
        // A null argument ends the call with no emission and no callback.
        if (file == null || listener == null || lifecycleScope == null) return

        val observable: Observable<File> = Observable.just(file)
        observable.map { file: File? ->
            if (file?.exists() == true) {
                val voice = JSONObject()
                // A JSONException leaves the object partly filled, but it is still emitted to
                // onVoiceReady.
                try {
                    voice.put("path", file.getAbsolutePath())
                    // voiceDuration falls back to 1000 ms when the length cannot be read, so this
                    // key always has a value.
                    voice.put("duration", voiceDuration(file))
                    voice.put("fmt", "wav")
                    voice.put("name", file.getName())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                voice
            } else {
                // The toast is posted to the main thread because this map runs on an io thread.
                lifecycleScope.launch(Dispatchers.Main) {
                    ToastUtils.show(StringResources.getString(R.string.err_audio_not_exsit))
                }
                // The filter below drops this null, so a missing file ends the stream without
                // calling onVoiceReady or onError.
                null
            }
        }
            .filter { voice: JSONObject? ->
                return@filter voice != null
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AppScheduler.mainThread())
            .subscribe(VoiceFileObserver(listener))
    }

    /**
     * 读取语音文件的时长（毫秒），读取失败时返回 1000
     */
    private fun voiceDuration(file: File): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.absolutePath)
            // A missing or non-numeric duration value also yields 1000.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 1000L
        } catch (e: RuntimeException) {
            1000L
        } finally {
            // release runs on every path, including after setDataSource throws.
            retriever.release()
        }
    }
}
