/*
 * Shows and drives one chat session. onViewCreated reads an XSession from the arguments, then
 * wires up the input bar, the emoji panel, the voice recorder and the message list, and loads
 * stored messages through the view model; pulling down the list fetches older pages. Text, image
 * and voice content all go through say, which saves the session and the new chat to ChatDatabase,
 * appends the chat to the adapter and hands it to ChatManager.send, whose listener replaces the
 * item by its local id. The EventBus subscribers chatInsert and chatUpdate, and two LiveDataBus
 * observers, react to outside events, keeping only those that match this session. originSession,
 * mAdapter and binding are state shared by almost every method, and most methods do nothing while
 * the session or the binding is null.
 */
package cn.galbelor.zuiyouLite.ui.message



import org.greenrobot.eventbus.EventBus
import livebus.LiveDataBus
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.VoiceProxy
import chat.ChatDatabase
import chatevent.ChatInsertEvent
import chatevent.ChatUpdateEvent
import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder
import cn.galbelor.zuiyouLite.data.media.LocalMedia
import cn.galbelor.zuiyouLite.databinding.FragmentNewChatDetailBinding
import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment
import cn.galbelor.zuiyouLite.ui.message.adapter.ChatAdapter
import cn.galbelor.zuiyouLite.ui.message.emoji.controller.EmojiFragment
import cn.galbelor.zuiyouLite.ui.message.manager.CustomLinearLayoutManager
import cn.galbelor.zuiyouLite.ui.message.model.ChatDetailViewModel
import cn.galbelor.zuiyouLite.ui.message.model.ChatFetchCallback
import cn.galbelor.zuiyouLite.ui.message.model.ChatListCallback
import cn.galbelor.zuiyouLite.ui.message.model.VoiceFileCallback
import cn.galbelor.zuiyouLite.ui.publish.selectimg.MatisseHelper
import cn.galbelor.zuiyouLite.widget.PaddingItemDecoration
import cn.galbelor.zuiyouLite.widget.animators.ZYListAnimator
import com.solvevio.basedatawrapper.chat.data.Chat
import cn.galbelor.zuiyouLite.push.data.ChatUser
import com.solvevio.basedatawrapper.chat.data.XMessage
import com.solvevio.basedatawrapper.chat.data.XSession
import com.solvevio.basedatawrapper.chat.manager.ChatInterfaceManager
import org.greenrobot.eventbus.Subscribe
import app.messages.ChatPopupDismissEvent
import app.messages.MemberBlockEvent
import app.messages.ChatReportEvent
import app.messages.SessionReadEvent
import app.messages.SessionRecord
import app.notification.ChatManager
import chatlistener.ChatListener
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil
import analytics.log.ErrorLogger
import lorvatix.LorvaTix
import member.FollowHelper
import app.push.NotificationCenter
import app.collections.PostOperationHelper
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import app.resource.StringResources
import sg.selsavik.R
import app.push.ChatStatistics
import app.push.OfficialChatManager
import utils.ActivityHelper
import util.DensityUtil
import util.ToastUtils
import voice.VoiceRecordCallback
import java.io.File

class ChatDetailFragment : XBaseFragment() {
    /**
     * Assigned in onViewCreated only after a session has been found. fetchDataFromServer,
     * loadCacheMsg and preVoiceFile read it, so they must not run before that point.
     */
    private lateinit var viewModel: ChatDetailViewModel
    private val TAG = "ChatDetailFragment"
    /**
     * Belongs to the fragment rather than the view. onViewCreated binds it to the session and to
     * chatVoiceProxy, and onDestroy clears it.
     */
    private val mAdapter = ChatAdapter("")
    /**
     * Comes from the "session" argument; when it is null, onViewCreated finishes the activity. say
     * changes session_local_id, time and x_last_msg_id on this same object before saving it.
     */
    private var originSession: XSession? = null
    /**
     * showKeyboard, isFromPush, isFromLogin, isOpenFromNotify and needRefresh are read from the
     * arguments in onViewCreated and default to false when absent.
     */
    private var showKeyboard = false
    private var isFromPush = false
    private var isFromLogin = false
    private var linearLayoutManager: CustomLinearLayoutManager? = null
    private var isOpenFromNotify = false
    /**
     * When set, onResume rebinds every visible row with notifyDataSetChanged.
     */
    private var needRefresh = false
    /**
     * One proxy is shared by the adapter's voice items and the record status layout. It is reset
     * in onDestroy and stopped in onStop.
     */
    private val chatVoiceProxy = VoiceProxy()
    private var binding: FragmentNewChatDetailBinding? = null
    /**
     * A non-empty value lets onViewCreated call ChatStatistics.trackViewChat for sessions whose
     * other user is not official.
     */
    private var fromWhere: String = ""
    /**
     * Holds the view inflated from officialEmptyImg so that later calls to initOfficialEmpty and
     * onResume can hide it again.
     */
    private var tempImage: View? = null
    /**
     * Returned by KeyboardUtil.attach in onViewCreated and detached in onDestroy.
     */
    private var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * 从服务器获取记录
     */
    private fun fetchDataFromServer() {
        // The field is copied to a local so that the callback below works on the session the
        // request was made for.
        val session = this.originSession
        if (session != null) {
            viewModel.fetchDataFromServer(session, mAdapter, lifecycleScope, object : ChatFetchCallback {
                override fun onChatsFetched(chats: List<Chat?>?) {
                    if (chats != null) {
                        // Null entries are dropped first. If nothing is left, insertData2Top shows
                        // the "no earlier messages" toast instead of inserting anything.
                        insertData2Top(chats.filterNotNull(), session)
                        binding?.refresh?.finishRefresh()
                    }
                }

                override fun onError(throwable: Throwable) {
                    // A failed request shows the same toast as an empty page, and the refresh
                    // spinner is stopped in both cases.
                    ToastUtils.show(StringResources.getString(R.string.chat_tip_no_earlier_msg))
                    binding?.refresh?.finishRefresh()
                }
            })
        }
    }

    /**
     * 插入消息到最前
     */
    private fun insertData2Top(chats: List<Chat>, session: XSession) {
        if (chats.isEmpty()) {
            ToastUtils.show(StringResources.getString(R.string.chat_tip_no_earlier_msg))
        } else {
            // The older page is prepended. The list then jumps to the index of the last prepended
            // item, which sits just above the messages already shown. For example, 20 chats give
            // pos 19; a single chat gives pos 0, which is not scrolled to.
            this.mAdapter.insertBefore(chats)
            val pos = when {
                chats.isNotEmpty() -> chats.size - 1 // 获取了数据,粗略定位到刚加载出来的一页数据。
                else -> 0
            }

            if (pos > 0) {
                binding?.recycler?.scrollToPosition(pos)
            }

            if (chats.isNotEmpty()) {
                // The adapter now holds items, so the official empty image is hidden again.
                this.initOfficialEmpty(session)
            }
        }
    }


    /**
     * 根据消息类型生成ChatItem
     */
    private fun generateChat(session: XSession?, xMsg: XMessage?): Chat {
        // Builds the outgoing chat from the session. In say, session_local_id has just been set to
        // the new local id, so chat.id equals that id. from is the user's own mask id and to is
        // the session's x_sid.
        val chat = Chat()
        if (session != null) {
            chat.id = session.session_local_id
            chat.from = session.x_mask.id
            chat.to = session.x_sid
            chat.time = session.time
        }
        xMsg?.let {
            chat.type = it.msg_type
            chat.content = it.content
        }

        // msg_type 2 selects the image layout and 3 the voice layout; any other value, null
        // included, selects the text layout. For example, sendImageChat reaches say(..., 2) and
        // gets view_item_chat_self_image.
        chat.layoutType = when (xMsg?.msg_type) {
            2 -> {
                R.layout.view_item_chat_self_image
            }

            3 -> {
                R.layout.view_item_chat_self_voice
            }

            else -> {
                R.layout.view_item_chat_self_txt
            }
        }
        // Every locally built chat starts with status 1. The ChatListener in say later replaces it
        // with the chat that send reports.
        chat.status = 1
        return chat
    }

    /** 隐藏拉黑，举报，和移除菜单  */
    private fun getHideReplyInputAndBlockMenu(session: XSession?): Boolean {
        // True only when x_sid is 1 or 200; a null session gives false. A true result hides the
        // input bar and the more button, and turns on the official empty image.
        session?.let {
            when (it.x_sid) {
                1L, 200L -> {
                    return true
                }
            }
        }
        return false
    }

    private fun initClickListener(binding: FragmentNewChatDetailBinding) {
        // send and sendImage act directly. The other four views pass their id to navClickEvent,
        // which decides the action.
        binding.send.setOnClickListener {
            sendText()
        }
        binding.sendImage.setOnClickListener {
            sendImage()
        }
        binding.back.setOnClickListener { view ->
            navClickEvent(view.id)
        }
        binding.more.setOnClickListener { view ->
            navClickEvent(view.id)
        }
        binding.titleContainer.setOnClickListener { view ->
            navClickEvent(view.id)
        }
        binding.openEmoji.setOnClickListener { view ->
            navClickEvent(view.id)
        }
    }

    private fun initEmojiView(binding: FragmentNewChatDetailBinding) {
        // The fragment is added under the tag "emoji", and toggleEmoji looks it up by that tag to
        // decide between reset and creating a new one.
        val fragment = EmojiFragment()
        childFragmentManager.beginTransaction().add(R.id.emoji_container, fragment, "emoji").commit()
        fragment.addEmojiconClickListener { emojicon ->
            val start = binding.input.selectionStart
            val end = binding.input.selectionEnd
            // A negative selectionStart means the field has no cursor, so the emoji goes at the
            // end. Otherwise the selected range is replaced; min and max allow for a backwards
            // selection. For example, start 5 and end 2 replace characters 2 to 5, and an empty
            // selection (start equals end) just inserts.
            if (start < 0) {
                binding.input.append(emojicon.emoji)
            } else {
                val editAbleText = binding.input.text
                editAbleText?.replace(
                    Math.min(start, end), Math.max(start,end),
                    emojicon.emoji, 0,
                    emojicon.emoji.length
                )
            }
        }
    }


    /** 官方会话没有消息时显示空白图，有消息时隐藏  */
    private fun initOfficialEmpty(session: XSession?) {
        // Any exception from inflating or hiding the image is caught and only printed.
        try {

            val binding = binding
            if (binding != null && session != null) {
                if (getHideReplyInputAndBlockMenu(session)) {
                    // Only sessions that hide the input bar get this image. It is inflated and
                    // shown while the adapter is empty; once items exist, both the stub and the
                    // inflated view are hidden.
                    if (mAdapter.itemList.size <= 0) {
                        tempImage = binding.officialEmptyImg.inflate()
                        tempImage?.visibility = View.VISIBLE
                    } else {
                        if (binding.officialEmptyImg.parent != null) {
                            binding.officialEmptyImg.visibility = View.GONE
                        }
                        tempImage?.visibility = View.GONE

                    }
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Loads the stored messages for the session through the view model. On success it replaces the
     * adapter data and scrolls to the last row; Math.max keeps the position at 0 for an empty list
     * rather than -1. It then tells ChatManager that the cache is loaded. Both the success and the
     * error path refresh the official empty image.
     */
    private fun loadCacheMsg(b: FragmentNewChatDetailBinding, c: XSession) {
        viewModel.loadChatMessages(c, object : ChatListCallback {
            override fun onChatsLoaded(chats: List<Chat>?) {
                // The adapter is not refilled if the fragment has been destroyed by the time the
                // callback arrives.
                if (mAdapter != null && !this@ChatDetailFragment.isDestroyed) {
                    mAdapter?.resetData(chats)
                    b.recycler.scrollToPosition(Math.max(0, mAdapter?.itemCount!! - 1))
                    ChatManager.getInstance().onCacheLoaded(c)
                }
                this@ChatDetailFragment.initOfficialEmpty(c)
            }

            override fun onError(throwable: Throwable?) {
                initOfficialEmpty(c)
            }
        })
    }

    /**
     * Called by VoiceRecordListener once a recording ends. The view model prepares the file and
     * returns JSON, which is sent as a type 3 message; on failure the error message is shown as a
     * toast.
     */
    fun preVoiceFile(file: File) {
        viewModel.preVoiceFile(file, lifecycleScope, object : VoiceFileCallback {
            override fun onVoiceReady(json: JSONObject?) {
                say(json.toString(), 3)
            }

            override fun onError(e: Throwable?) {
                ToastUtils.show(e?.message)
            }
        })
    }

    //event
    private fun registerLiveEvent() {
        // A report event acts only when its userId equals the id of this session's other user, and
        // then opens the report flow for that user. A session without x_other returns from the
        // observer at once.
        LiveDataBus.get()
            .with("event_chat_report", ChatReportEvent::class.java)
            .observe(this) { event ->
                val session = originSession
                session?.let {
                        val uinfo = session.x_other ?: return@observe
                        event?.takeIf { it.userId == uinfo.id }?.let {
                            FollowHelper.report(context as Activity?, session.x_other.id)
                        }

                }
            }

        // While a popup is shown (dismissed is false), both list scrolling through the custom
        // layout manager and pull-to-refresh are switched off; they come back on when it is
        // dismissed.
        LiveDataBus.get()
            .with("chat_popup_dismiss", ChatPopupDismissEvent::class.java)
            .observe(this) { event ->
                event?.let {
                    linearLayoutManager?.setAgreeScroll(event.dismissed)
                    binding?.refresh?.setEnableRefresh(event.dismissed)
                }
            }
    }

    /**
     * The single send path for every message type. It updates and saves the session, builds and
     * saves the chat, shows it at once, then sends it. Any exception is swallowed without
     * feedback, and a null session sends nothing.
     */
    private fun say(content: String, type: Int) {
        try {
            val session = originSession

            session?.let {
                // One new local id serves as the message id, the session's local id and its
                // last-message id, so the saved session points at this message. The session fields
                // must be set before generateChat, which copies session_local_id into chat.id.
                val local_id = ChatDatabase.newLocalId()
                val xMessage = XMessage()
                xMessage.msg_id = local_id
                xMessage.content = content
                xMessage.msg_type = type
                xMessage.msg_uid = it.x_mask.id
                // Time is kept in whole seconds: for example, 5,250 ms becomes 5.
                xMessage.time = System.currentTimeMillis() / 1000
                it.session_local_id = local_id
                it.time = xMessage.time
                it.x_last_msg_id = xMessage.msg_id
                ChatDatabase.saveSession(it)
                val chat = generateChat(it, xMessage)
                chat.avatar = it.x_mask.avatar
                chat.avatarUrl = it.x_mask.avatarUrl
                chat.tiara = it.x_mask.tiara
                chat.name = it.x_mask.name
                // The chat is stored under local_id before being shown and sent, so the listener
                // below can find it again by that id.
                ChatDatabase.saveChat(it, chat, local_id)

                mAdapter?.addItem(chat)
                binding?.recycler?.scrollToPosition(mAdapter?.itemCount!! - 1)

                ChatManager.getInstance().send(session,
                    chat, object : ChatListener {
                        // Both outcomes replace the row with the same local id using the chat that
                        // ChatManager reports. They differ only in which statistic is tracked.
                        override fun onChatAdded(localId: Long, chat: Chat) {
                            if (mAdapter != null)
                                mAdapter?.updateItem(localId, chat)
                            ChatStatistics.trackSendSuccess()
                        }

                        override fun onChatRemoved(localId: Long, chat: Chat) {
                            if (mAdapter != null)
                                mAdapter?.updateItem(localId, chat)
                            ChatStatistics.trackSendError()
                        }
                    })
            }

        } catch (e: Exception) {

        }
    }

    /**
     * Waits 180 ms so that a keyboard or panel layout change can finish before jumping to the last
     * item.
     */
    private fun scrollToBottom() {
        val handler = Handler()
        handler.postDelayed({
            linearLayoutManager?.scrollToPosition(mAdapter.itemCount - 1)
        }, 180)
    }

    private fun sendImage() {
        val activity = activity
        // Stops if there is no activity or if the LorvaTix login check for "chat_login" fails. The
        // 100 passed to the picker is the value onActivityResult requires.
        if (activity == null || !LorvaTix.requireLoginFor(activity, "chat_login", 6)) {
            return
        }
        MatisseHelper.launchSelectImage(activity, null, 9, 100)
    }

    private fun sendImageChat(localmedia: LocalMedia?) {
        // A null media item, or one with a null or empty path, is ignored, and a path that does
        // not exist on disk gives a toast.
        if (localmedia == null || localmedia.path == null || localmedia.path.isEmpty()) {
            return
        }

        val f = File(localmedia.path)
        if (!f.exists()) {
            ToastUtils.show(StringResources.getString(R.string.err_img_not_exsit))
            return
        }
        // The content is JSON with width, height, format and local path. The format is "gif" when
        // the MIME type contains gif in any letter case and "jpeg" otherwise, including when the
        // MIME type is missing. For example, "image/GIF" gives gif and "image/png" gives jpeg.
        val content = JSONObject()

        try {
            content.put("w", localmedia.width)
            content.put("h", localmedia.height)
            if (!localmedia.mimeType.isNullOrEmpty()) {
                val lowerCase = localmedia.mimeType.lowercase()
                if (lowerCase.contains("gif")) {
                    content.put("fmt", "gif")
                } else {
                    content.put("fmt", "jpeg")
                }
            } else {
                content.put("fmt", "jpeg")
            }
            content.put("path", localmedia.path)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        say(content.toString(), 2)
    }

    private fun sendText() {
        val session = originSession
        session?.let {
            // Sessions of type 8 may send without the login check. All others must pass LorvaTix
            // first, and the user may be sent to log in instead.
            val isChatServer = (it.session_type == 8)
            val activity = activity
            if (activity != null) {
                if (isChatServer ||
                    LorvaTix.requireLoginFor(activity, "chat_login", 6)
                ) {

                    // The raw text is what gets sent; trimming is used only for the emptiness
                    // check. Text longer than 1000 characters gives a toast and stays in the
                    // field, while text that passes is cleared before say runs.
                    val input = binding?.input?.text.toString()
                    // 去掉首尾空白后为空则不发送
                    if (TextUtils.isEmpty(
                            input.trim { c -> c <= ' ' }
                        )
                    ) {
                        ToastUtils.show(
                            StringResources.getString(R.string.chat_tip_err_empty_msg)
                        )
                        return@let
                    }
                    if (!TextUtils.isEmpty(input)) {
                        if (input.length > 1000) {
                            ToastUtils.show(
                                StringResources.getString(R.string.chat_tip_err_large_msg)
                            )
                            return@let
                        }
                        binding?.input?.setText("")
                        say(input, 1)
                    }
                }
            }
        }
    }

    private fun toggleEmoji() {

        val binding = binding
        binding?.let {
            // When the panel is hidden, the keyboard closes first and the panel appears 150 ms
            // later, after the keyboard is gone. The emoji fragment is reset if found under its
            // tag and re-added otherwise, and the list jumps to the last item. When the panel is
            // showing, it is hidden and the keyboard comes back.
            if (it.panelRoot.visibility == View.GONE) {
                // 收起键盘，稍后显示表情面板
                KeyboardUtil.hideKeyboard(it.input)
                Handler().postDelayed({
                    it.panelRoot.visibility = View.VISIBLE
                    val fragment = childFragmentManager.findFragmentByTag("emoji")
                    if (fragment is EmojiFragment) {
                        fragment.reset()
                    } else {
                        initEmojiView(binding)
                    }
                    ErrorLogger.errWithID(
                        TAG,
                        " emoji height=" + it.panelRoot.height + "    " + KeyboardUtil.getKeyboardHeight(
                            activity
                        )
                    )

                    //把数据显示到最后一个
                    it.recycler.scrollToPosition(mAdapter.itemCount - 1)
                }, 150L)
            } else {
                it.panelRoot.visibility = View.GONE
                KeyboardUtil.showKeyboard(it.input)
                scrollToBottom()
            }
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun blockMember(event: MemberBlockEvent?) {

        event?.let {
            if (event.memberId == 0L) {
                return
            }
            val session = originSession
            session?.let {
                val userInfo = session.x_other ?: return
                // The event carries a user id. Only a block of this session's
                // other user opens the BLOCK session and closes the screen, and 0 is ignored.
                if (userInfo.id != event.memberId) {
                    return
                }

                // openSession is called with SessionRecord.TYPE_DELETE for this session, then the
                // hosting activity is finished.
                val manager = OfficialChatManager.getInstance()
                manager.openSession(SessionRecord.TYPE_DELETE, session)
                activity?.finish()
            }

        }
    }

    /**
     * 消息刷入
     */
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun chatInsert(updateEvent: ChatInsertEvent) {
        // Nothing happens while the activity is finishing.
        if (!activity?.isFinishing!!) {
            val chat = updateEvent.chat ?: return

            val session = originSession ?: return

            // Only chats sent by this session's other user (from equals x_sid) are taken. A chat
            // id already in the adapter is ignored, so a repeated event adds no duplicate row.
            if (session.x_sid != chat.from) {
                return
            }
            if (mAdapter.contains(chat.id)) {
                return
            }
            mAdapter?.addItem(chat)
            binding?.recycler?.scrollToPosition(mAdapter?.itemCount!! - 1)

            // A chat shown on this open screen is marked read at once.
            ChatManager.getInstance().notifySessionRead(session)
            initOfficialEmpty(session)
        }


    }

    /**
     * 新消息
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    fun chatUpdate(chatUpdateEvent: ChatUpdateEvent) {
        val session = originSession
        session?.let {

        // 收到的IM消息是不是当前session的
            if (session.x_sid != chatUpdateEvent.sid) {
                return
            }
            // The full list is read from ChatManager before the finishing check, so both branches
            // use the same data. The finishing branch writes itemList directly and does not notify
            // the adapter.
            val chats = ChatManager.getInstance().getChats(it)
            if (!activity?.isFinishing!!) {
                // 更新聊天内容。
                mAdapter?.let {
                    mAdapter.resetData(chats)
                    binding?.recycler?.scrollToPosition(mAdapter?.itemCount!! - 1)

                }
            } else {
                // activity正在结束，只更新数据不刷新View
                mAdapter.itemList.clear()
                mAdapter.itemList.addAll(chats)
            }
            initOfficialEmpty(session)

        }



    }


    fun dispatchKeyEvent(event: KeyEvent) {
        // Reacts only to the back key being released, and then only hides the panel and keyboard
        // if the panel is visible. It returns nothing, so the caller keeps handling the key.
        if (event.action != KeyEvent.ACTION_UP || event.keyCode != KeyEvent.KEYCODE_BACK) {
            return
        }
        binding?.panelRoot?.let {
            if (binding!!.panelRoot.visibility == View.VISIBLE) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(binding?.panelRoot)
            }
        }

    }

    fun navClickEvent(viewId: Int) {
        when (viewId) {
            R.id.back -> {
                // Back only closes the panel and keyboard; it does not leave the screen.
                onBackPressed()
            }
            R.id.more -> {
                val session = originSession
                session?.let {
                        // Without x_other no menu opens. Otherwise the chat menu opens for the
                        // other user's id, anchored to the more button.
                        session.x_other ?: return
                        val uid = session.x_other.id
                        PostOperationHelper.mChatMenu(context, session, uid, binding?.more)

                }

            }
            R.id.open_emoji -> {
                toggleEmoji()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 100 counts. Each picked item becomes its own
        // image message, in the order the helper returns them.
        if (resultCode != Activity.RESULT_OK || requestCode != 100) {
            return
        }
        MatisseHelper.getResultMedia(data).forEach {
            sendImageChat(it)
        }
    }

    fun onBackPressed() {
        KPSwitchConflictUtil.hidePanelAndKeyboard(binding?.panelRoot)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated with the fragment's own layoutInflater and not attached to the container.
        binding = FragmentNewChatDetailBinding.inflate(layoutInflater)
        return binding?.root
    }

    /**
     * The adapter is cleared, the voice state reset and the panel hidden before super runs. The
     * keyboard listener is detached afterwards, only if one was attached.
     */
    override fun onDestroy() {
        mAdapter.clear()
        // 重置播放状态
        chatVoiceProxy.onVoiceReset()
        binding?.panelRoot?.visibility = View.GONE
        super.onDestroy()
        onGlobalLayoutListener?.let {
            KeyboardUtil.detach(activity, it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume tell NotificationCenter whether this session is in the foreground.
        originSession?.let {
            NotificationCenter.onSessionPause(it)
        }
        ActivityHelper.onActivityPause(context as? Activity)

    }


    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            mAdapter?.notifyDataSetChanged()
        }
        originSession?.let {
            NotificationCenter.onSessionResume(originSession!!)
            // For session x_sid 1, the empty image is hidden again when the adapter already holds
            // items.
            if (it.x_sid == 1L) {
                mAdapter?.let {
                    if (mAdapter.itemList.size > 0) {
                        tempImage?.visibility = View.GONE
                    }
                }
            }

        }

    }

    override fun onStop() {
        super.onStop()
        chatVoiceProxy.onStop()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // getInstance puts only "session" and "from_where" into the bundle, so a fragment
            // built there keeps all the other flags false.
            originSession = it.getParcelable<Parcelable>("session") as? XSession
            isFromPush = it.getBoolean("is_from_push", false)
            isFromLogin = it.getBoolean("is_from_login", false)
            isOpenFromNotify = it.getBoolean("OPEN_FROM_NOTIFICATION", false)
            fromWhere = it.getString("from_where", "")
            showKeyboard = it.getBoolean("_show_keyboard", false)
            needRefresh = it.getBoolean("_need_refresh")
        }

        // Without a session the activity finishes and the method returns before viewModel is set,
        // so nothing else is set up.
        if (originSession == null) {
            activity?.finish()
            return
        }

        viewModel = ViewModelProvider(this).get(ChatDetailViewModel::class.java)
        registerLiveEvent()

        originSession?.let {
            val b: FragmentNewChatDetailBinding? = binding

            b?.let { b ->
                initClickListener(b)
                // Lifting a finger on the list closes the panel and keyboard. Returning false lets
                // the list still scroll and handle clicks.
                b.recycler.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        KPSwitchConflictUtil.hidePanelAndKeyboard(b.panelRoot)
                        KeyboardUtil.hideKeyboard(b.input)
                    }
                    false
                }

                // Pull-down loads older messages from the server; load-more at the bottom is
                // turned off.
                b.refresh.setEnableRefresh(true)
                b.refresh.setEnableLoadMore(false)
                b.refresh.setOnRefreshListener {
                    fetchDataFromServer()
                }

                b.voiceRecorder.visibility = View.GONE
                mAdapter?.bindChatVoiceProxy(chatVoiceProxy)
                b.recycler.setHasFixedSize(false)


                DensityUtil.setup(b.recycler)
                b.recycler.itemAnimator = ZYListAnimator()
                b.recycler.addItemDecoration(PaddingItemDecoration())

                // Kept in linearLayoutManager so that the popup observer and scrollToBottom can
                // reach it.
                val manager = CustomLinearLayoutManager(context)
                manager.orientation = LinearLayoutManager.VERTICAL
                manager.initialPrefetchItemCount = 8
                linearLayoutManager = manager
                b.recycler.layoutManager = manager
                b.recycler.adapter = mAdapter
                // The adapter asks through this callback whether the list is idle, meaning not
                // scrolling.
                mAdapter.setParentLayoutStatusListener {
                    return@setParentLayoutStatusListener b.recycler.scrollState == RecyclerView.SCROLL_STATE_IDLE
                }

                // Each time the keyboard becomes visible, the list scrolls to the newest message.
                onGlobalLayoutListener =
                    KeyboardUtil.attach(activity, b.panelRoot) { isVisible ->
                        if (isVisible) {
                            scrollToBottom()
                        }
                    }
                // The tag stores the panel's last seen visibility. On each layout pass the emoji
                // button shows the keyboard icon while the panel is shown and the emoji icon
                // otherwise.
                b.panelRoot.tag = b.panelRoot.visibility
                b.panelRoot.viewTreeObserver.addOnGlobalLayoutListener {
                    b.openEmoji.setImageResource(
                        if (b.panelRoot.isShown) {
                            R.drawable.ic_keyboard
                        } else {
                            R.drawable.ic_chat_emoji
                        }
                    )
                    if (b.panelRoot.tag != b.panelRoot.visibility) {
                        b.panelRoot.tag = b.panelRoot.visibility
                    }
                }
                val listener: KPSwitchConflictUtil.SwitchClickListener =
                    object : KPSwitchConflictUtil.SwitchClickListener {
                        override fun onClickSwitch(target: View, switchToPanel: Boolean) {
                            ErrorLogger.errWithID(
                                TAG,
                                "   onClickSwitch2222    switchToPanel=" + switchToPanel + "     panelRoot=" + b.panelRoot.visibility
                            )
                        }

                    }
                // Ties the panel, the voiceRecorder view and the input together for
                // KPSwitchConflictUtil. The listener passed here only logs the switch.
                KPSwitchConflictUtil.attach(
                    b.panelRoot, b.voiceRecorder,
                    b.input, listener
                )
                // For sessions that hide the input bar, a missing x_mask is filled with the
                // logged-in user: the full member info when available, otherwise just the user id.
                // Guests leave x_mask null.
                if (getHideReplyInputAndBlockMenu(it)) {
                    b.inputContainer.visibility = View.GONE
                    if (it.x_mask == null) {
                        if (!Account.INSTANCE.isGuest()) {
                            val user = ChatUser()
                            val currentMember = Account.INSTANCE.getMemberInfo()
                            if (currentMember != null) {
                                user.id = currentMember.id
                                user.name = currentMember.nickName
                                user.avatar = currentMember.avatarId
                                user.avatarUrl = currentMember.avatarUrl
                                user.tiara = currentMember.tiara
                                user.gender = currentMember.gender
                                user.medals = currentMember.medals
                            } else {
                                user.id = Account.INSTANCE.getUserId()
                            }
                            it.x_mask = user
                        }
                    }
                }

                // The view is tracked only when fromWhere is set, x_sid is not 1, x_other exists
                // and its official value is not 1.
                if (!TextUtils.isEmpty(fromWhere) && it.x_sid != 1L) {
                    val officialAccount = it.x_other
                    if (officialAccount != null && officialAccount.official != 1) {
                        ChatStatistics.trackViewChat(fromWhere)
                    }
                }


                // Opening from a notification, or a feedback session, updates the message state
                // with 4, marks the session read in the database, then syncs; these three calls
                // happen in that order.
                if (isOpenFromNotify || it.isFeedBack) {
                    AppConfigHolder.getInstance().updateMessageState(4)
                    ChatDatabase.markSessionRead(it)
                    AppConfigHolder.getInstance().syncMessageState()
                }
                // Anonymous sessions show the other user's name with a gender icon: gender 1 gives
                // the male icon and any other value the female icon. Other sessions show the other
                // user's name, else the official name for x_sid 1, else an empty title.
                if (it.isAnonymous) {
                    b.title.visibility = View.VISIBLE
                    b.title.text = it.x_other.name.toString()
                    b.title.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        if (it.x_other.gender == 1) R.mipmap.icon_male else R.mipmap.icon_female,
                        0
                    )
                } else {
                    b.title.visibility = View.VISIBLE
                    b.title.text =
                        if (it.x_other != null && !TextUtils.isEmpty(it.x_other.name)) it.x_other.name else if (it.x_sid == 1L) StringResources.getString(
                            R.string.official_chat_name
                        ) else ""
                }
                b.more.visibility = View.VISIBLE
                b.feedbackTips.visibility = View.GONE


                // Feedback sessions make more INVISIBLE, so it keeps its space, and show the
                // feedback tips. A session_type 8 session with a room name also shows that name.
                // The hidden-input check below then removes more entirely.
                if (it.isFeedBack) {
                    b.more.visibility = View.INVISIBLE
                    b.feedbackTips.visibility = View.VISIBLE

                    if (it.session_type == 8 && !TextUtils.isEmpty(
                            it.x_room.room_name
                        )
                    ) {
                        b.feedbackTv.visibility = View.VISIBLE
                        b.feedbackTv.text = it.x_room.room_name
                    }
                }
                if (getHideReplyInputAndBlockMenu(it)) {
                    b.more.visibility = View.GONE
                }
                mAdapter?.bindSession(it)

                b.input.hint = StringResources.getString(R.string.chat_input_hit)
                // Focus, a touch-down and a click on the input all hide the emoji panel or move to
                // the newest message, so the panel and the keyboard are not shown together.
                b.input.onFocusChangeListener =
                    View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                        if (hasFocus) {
                            if (b.panelRoot.visibility != View.GONE) {
                                b.panelRoot.visibility = View.GONE
                            }
                            scrollToBottom()
                        }
                    }

                b.input.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        scrollToBottom()
                    }
                    false
                }
                b.input.addTextChangedListener(SendButtonWatcher(b))
                b.input.setOnClickListener { b.panelRoot.visibility = View.GONE }

                if (showKeyboard) {
                    // The idle handler runs once, the first time the main queue is idle (returning
                    // false removes it), so the keyboard opens after the first layout.
                    Looper.myQueue().addIdleHandler {
                        KeyboardUtil.showKeyboard(b.input)
                        false
                    }
                }

                // 通知：首先通知已读
                ChatManager.getInstance().notifySessionRead(it)
                // 统计业务，统计已读
                ChatInterfaceManager.onSessionMsgRead(it)
                // Only opens from push, opens from login and feedback sessions post
                // SessionReadEvent.
                if (isFromPush || isFromLogin || it.isFeedBack) {
                    EventBus.getDefault().post(SessionReadEvent(originSession))
                }
                // 加载缓存数据
                loadCacheMsg(b, it)
                // The record layout starts from the startVoice button, shares the voice proxy, and
                // reports results to VoiceRecordListener.
                b.recordStatusLayout.bindStartView(b.startVoice)
                b.recordStatusLayout.bindVoiceProxy(chatVoiceProxy)

                b.recordStatusLayout.setOnOnRecordListener(VoiceRecordListener(b, this))
                // Adds the emoji fragment now, so toggleEmoji usually finds it by tag and only
                // resets it.
                initEmojiView(b)

            }


        }
    }

    /**
     * Resets the recording UI (stops the ripple and restores the touch hint) when a recording ends
     * or is cancelled. Only a finished recording with a non-empty path is passed to the fragment
     * to be sent.
     */
    class VoiceRecordListener(
        private val binding: FragmentNewChatDetailBinding,
        private val fragment: ChatDetailFragment
    ) :
        VoiceRecordCallback {
        override fun onRecordFinished(path: String) {
            binding.apply {
                rippleBackground.stopRipple()
                voiceNotifyMsg.visibility = View.INVISIBLE
                voiceTouchNotify.visibility = View.VISIBLE

                if (!TextUtils.isEmpty(path)) {
                    fragment.preVoiceFile(File(path))

                }

            }
        }

        override fun cancel() {
            binding.apply {
                rippleBackground.stopRipple()
                voiceTouchNotify.visibility = View.VISIBLE
                voiceNotifyMsg.visibility = View.INVISIBLE
            }
        }

    }

    /**
     * Marks the send button as selected whenever the field is not empty. Spaces count as content
     * here, although sendText still rejects them.
     */
    class SendButtonWatcher(private val binding: FragmentNewChatDetailBinding) :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            binding.send.isSelected = !TextUtils.isEmpty(s)
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(session: XSession?, from: String?): Fragment {
            return ChatDetailFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable("session", session)
                bundle.putString("from_where", from)
                arguments = bundle
            }
        }
    }
}
