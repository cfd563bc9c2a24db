/*
 * Shows a bottom-sheet dialog with a live house owner's profile, a follow button and a list of
 * program performers. The companion's show() fills the ids and then opens the dialog. willShow()
 * fetches the detail, and that result drives the owner header, the follow button and the program
 * list. Follow actions go through the app bridge, and a successful one posts a
 * UserFollowStatusChangedEvent. onEvent() passes those events back into the list adapter so that
 * every row for the same performer updates.
 */
package cn.galbelor.live.room.type.livehouse

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.galbelor.live.R
import cn.galbelor.live.net.data.LiveUserModel
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import cn.galbelor.live.room.type.livehouse.model.LiveHouseProgramDetailModel
import cn.galbelor.live.room.type.livehouse.model.LiveHouseProgramModel
import cn.galbelor.live.ui.view_model.UserRoomActionViewModel
import cn.galbelor.live.ui.views.panel.LiveUserInfoDetailView
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

import util.StringUtils
import common.live.core.bridge.ApiClient
import common.live.core.bridge.AppBridge
import app.live.core.net.ResultCallback
import sdk.live.core.events.user.UserFollowStatusChangedEvent
import lib.sdk.live.util.ClickDebounceUtils
import app.live.core.utils.ImageBinder
import cn.galbelor.live.utils.LogUtils
import cn.galbelor.live.utils.ResourceUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 直播间弹出简要信息
 */
class LiveHouseDetailDialog : LiveBottomEnterDlg(), View.OnClickListener, AppBridge.LiveFileDownloadListener {

    /**
     * Binds one program row: the performer's avatar, name, sign and follow button, plus the
     * current or not-current state styling.
     */
    inner class Adapter : BaseQuickAdapter<LiveHouseProgramModel, BaseViewHolder>(R.layout.view_live_house_detail_program_item) {

        // 当我在program演员列表点的关注时，所有演员列表中也要刷新关注状态
        fun refreshListFollowStatus(mid: Long, followed: Boolean) {
            // Walks the dialog's programList rather than the adapter's own list. The adapter holds
            // a copy made by toMutableList(), but that copy shares the same model objects, so
            // mutating them here changes what the rows show.
            programList.forEach { model ->
                if (model.anchor_info?.id == mid) {
                    // Every program whose anchor id matches is updated, so a performer who appears
                    // in several slots changes in all of them at once.
                    if (followed) {
                        model.anchor_info?.follow_status = 1
                    } else {
                        model.anchor_info?.follow_status = 0
                    }
                }
            }
            // Rebinds the whole list, because the matching rows can be anywhere in it.
            notifyDataSetChanged()
        }

        @SuppressLint("CheckResult")
        override fun convert(helper: BaseViewHolder, item: LiveHouseProgramModel) {
            // Any exception while binding is caught and printed, so one bad item leaves its row
            // partly bound and does not crash the list.
            try {
                LogUtils.i(
                    "live_house_follow",
                    "program item follow status = ${item.anchor_info?.follow_status}, mid = ${item.anchor_info?.id}, ${item.anchor_info?.name}"
                )
                val imageUser = helper.getView<SimpleDraweeView>(R.id.sdv_user_avatar)
                // The click listener is reattached on every bind, so a recycled row always acts on
                // the item it currently shows.
                imageUser.setOnClickListener { handleShowProgramUserInfo(item) }
                val bnFollow = helper.getView<View>(R.id.bn_to_follow)
                bnFollow?.setOnClickListener {
                    handleProgramItemFollow(item)
                }
                // With a null anchor_info the follow button's visibility, title, sign and avatar
                // are left as the recycled view had them.
                item.anchor_info?.let { liveUserModel ->
                    if (liveUserModel.isAttention || liveUserModel.id == ApiClient.getAppBridge()
                            .currentMid
                    ) {
                        bnFollow?.visibility = View.GONE
                    } else {
                        bnFollow?.visibility = View.VISIBLE
                    }
                    helper.setText(R.id.tv_title, liveUserModel.name)
                    helper.setText(R.id.tv_sign, liveUserModel.sign)
                    // A missing avatar_urls falls back to an empty URI string.
                    imageUser?.setImageURI(if (liveUserModel.avatar_urls != null) liveUserModel.avatar_urls.avatarUrl else "")
                }
                //灰色状态实现
                val bgCurrentState = helper.getView<View>(R.id.fl_current_outside_state)
                val centerState = helper.getView<View>(R.id.fl_current_center_state)
                val fakeDivide = helper.getView<View>(R.id.fake_divide)
                val tvTime = helper.getView<TextView>(R.id.tv_start_end_time)
                // Only programList[0] is marked current, by handleProgramListResult. For example,
                // with three programs the first row gets the "on" backgrounds and no divider, and
                // the other two get the "off" backgrounds with the divider shown.
                if (item.isCurrent) {
                    bgCurrentState.setBackgroundResource(R.drawable.live_house_program_state_on)
                    fakeDivide.visibility = View.GONE
                    centerState.setBackgroundResource(R.drawable.live_house_program_state_center_on)
                    tvTime?.setTextColor(Color.parseColor("#41EF66"))
                } else {
                    bgCurrentState.setBackgroundResource(R.color.transparent)
                    centerState.setBackgroundResource(R.drawable.live_house_program_state_center_off)
                    fakeDivide.visibility = View.VISIBLE
                    tvTime?.setTextColor(Color.parseColor("#999B9E"))
                }
                // The time text is set after the colour, and it is set for both states.
                tvTime?.text = item.startWithEndTimeStr()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    var sdvFrame: SimpleDraweeView? = null

    private var tvFollow: TextView? = null
    private var labelUserSignature: TextView? = null
    private var imageUserAvatar: ImageView? = null
    private var labelUserName: TextView? = null
    private var tvCocoId: TextView? = null
    private var tvStatusTitle: TextView? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Created once per successful load in initProgramList. It is null until then, so onEvent does
     * nothing before data arrives.
     */
    private var adatper: Adapter? = null
    /**
     * The owner profile from the last successful detail load. It stays null before that load and
     * after release(), and onClick, the follow callback and the download callback all return early
     * while it is null.
     */
    private var liveHouseOwnerUserModel: LiveUserModel? = null
    private var roomId: Long = 0L
    private var mid: Long = 0L
    private var liveHouseOwnerMid: Long = 0L
    /**
     * The dialog's own list of programs. It is cleared and refilled on each result, and
     * refreshListFollowStatus mutates its items.
     */
    private var programList = arrayListOf<LiveHouseProgramModel>()
    private var userRoomActionViewModel: UserRoomActionViewModel? = null
    private var currentUser: LiveUserSimpleInfo? = null


    /**
     * Builds a follow callback for the owner. mid is captured so the event reports the user who
     * was actually followed.
     */
    private fun callbackForLiveHouse(mid: Long) = object : AppBridge.UserFollowCallback {
            override fun onUserFollowActionPerformed(followed: Boolean, res: Boolean) {
                LogUtils.i(
                    "live_house_follow",
                    "in live house 舞台 onUserFollowActionPerformed mid = $mid, followed = $followed, success = $res"
                )
                // 1.失败
                if (!res) {
                    return
                }
                // 2.成功的话，通知app其他地方并刷新
                EventBus.getDefault().post(UserFollowStatusChangedEvent(mid, followed, 1))

                if (liveHouseOwnerUserModel == null) {
                    return
                }
                // Updates the local model to match, then redraws only the header button. The owner
                // header does not listen to the posted event.
                liveHouseOwnerUserModel?.setFollowStatusBoolean(followed)
                refreshLiveHouseFollowStatus()
            }
        }

    companion object {

        const val TAG = "LiveHouseDetailDialog"

        /**
         * Fields are set before showImp, because willShow() reads roomId and sid to load the
         * detail.
         */
        fun show(
            activity: FragmentActivity?,
            sid: Long,
            mid: Long,
            liveHouseOwnerMid: Long,
            roomId: Long,
            info: LiveUserSimpleInfo?,
            userRoomActionViewModel: UserRoomActionViewModel?
        ) {
            val dlg = LiveHouseDetailDialog()
            dlg.mid = mid
            dlg.roomId = roomId
            dlg.activity = activity
            dlg.sid = sid
            dlg.liveHouseOwnerMid = liveHouseOwnerMid
            dlg.userRoomActionViewModel = userRoomActionViewModel
            dlg.currentUser = info
            LogUtils.i(
                "live_house_follow",
                "live house detail arg roomId = $roomId, sid = $sid, mid = $mid"
            )
            // Opens the dialog anchored to the bottom. The meaning of the two boolean flags is
            // defined by the base class.
            showImp(dlg, Gravity.BOTTOM, true, false)
        }
    }

    /**
     * Follow callback for a performer row. It changes no local state itself. The row refreshes
     * only when the posted event comes back through onEvent.
     */
    class ProgramItemFollowCallback(val model: LiveUserModel) : AppBridge.UserFollowCallback {
        override fun onUserFollowActionPerformed(followed: Boolean, res: Boolean) {
            LogUtils.i(
                "live_house_follow",
                "in live house 演员 onUserFollowActionPerformed mid = ${model.id}, followed = $followed, success = $res"
            )
            // 1.失败
            if (!res) {
                return
            }
            // 2.成功的话，通知app其他地方并刷新
            EventBus.getDefault().post(UserFollowStatusChangedEvent(model.id, followed))
        }

    }

    private fun callbackForProgramItem(liveUserModel: LiveUserModel): ProgramItemFollowCallback {
        return ProgramItemFollowCallback(liveUserModel)
    }

    @SuppressLint("WrongConstant")
    private fun initProgramList() {
        LogUtils.i("live_house", "initProgramList programList = ${programList.size}")
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adatper = Adapter()
        recyclerView?.adapter = adatper
        // Here programList is always non-empty, because the caller only invokes this after filling
        // it.
        if (programList.size > 0) {
            hideEmpty()
            adatper?.setNewData(programList?.toMutableList())
        } else {
            showEmpty()
        }
    }

    private fun loadProgramInfo() {
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the handlers may touch views.
        ApiClient.getLiveHouseApi().getLiveHouseDetailModel(roomId, sid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultCallback<LiveHouseProgramDetailModel?>() {
                override fun onResult(program: LiveHouseProgramDetailModel?) {
                    // Drops the result if the fragment was detached while the request was in
                    // flight, which avoids touching detached views.
                    if (!isAdded) return
                    handleProgramListResult(program)
                }

                override fun onError(e: Throwable) {
                    LogUtils.e("live_house_server", "getLiveHouseDetailModel onError $e")
                    // Beyond logging, error handling is left to the base callback. The header and
                    // list keep whatever they showed before.
                    super.onError(e)
                }
            })

    }

    override fun getLayoutId(): Int {
        return R.layout.view_live_house_detail
    }

    override fun initContentView() {
        labelUserName = contentView.findViewById<TextView>(R.id.label_username)
        tvCocoId = contentView.findViewById<TextView>(R.id.tv_cocoid)
        imageUserAvatar = contentView.findViewById<ImageView>(R.id.image_avatar)
        sdvFrame = contentView.findViewById<SimpleDraweeView>(R.id.sdv_frame)
        labelUserSignature = contentView.findViewById<TextView>(R.id.label_user_signature)
        tvFollow = contentView.findViewById<TextView>(R.id.tv_follow)
        recyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerView)
        tvStatusTitle = contentView.findViewById<TextView>(R.id.tv_status_title)
        // Only the follow button gets a listener here. Other clicks are wired by the adapter.
        tvFollow?.setOnClickListener(this)
    }

    private fun handleLiveHouseFollow(detail: LiveUserModel) {
        // checkLogin gates the action. When it returns false nothing is sent.
        if (ApiClient.getAppBridge().checkLogin(activity, 0)) {
            liveHouseOwnerUserModel?.let { model:LiveUserModel ->
                LogUtils.i(
                    "live_house_follow",
                    "setFollowStatus 舞台 follow = ${!detail.isAttention} mid = ${model.id}, broadcasterId = $liveHouseOwnerMid"
                )
                ApiClient.getAppBridge().setFollowStatus(
                    activity,
                    model.id,
                    !detail.isAttention,
                    "live-room",
                    callbackForLiveHouse(model.id)
                )
            }
        }

    }


    /**
     * Same login gate and toggle as the owner follow, but it uses the performer's own model and
     * id.
     */
    private fun handleProgramItemFollow(item: LiveHouseProgramModel) {
        if (ApiClient.getAppBridge().checkLogin(activity, 0)) {
            item.anchor_info?.let { anchor:LiveUserModel ->
                LogUtils.i(
                    "live_house_follow",
                    "handleProgramItemFollow follow = ${!anchor.isAttention}  program anchor mid = ${anchor.id}, broadcasterId = $liveHouseOwnerMid"
                )
                ApiClient.getAppBridge().setFollowStatus(
                    activity,
                    anchor.id,
                    !anchor.isAttention,
                    "live-room",
                    callbackForProgramItem(anchor)
                )
            }
        }
    }

    private fun handleShowProgramUserInfo(item: LiveHouseProgramModel) {
        item.anchor_info ?: return
        // The same id is passed in both id positions of LiveUserInfoDetailView.show.
        val mid = item.anchor_info!!.id
        LiveUserInfoDetailView.show(
            activity,
            false,
            0,
            mid,
            mid,
            currentUser,
            "",
            "",
            userRoomActionViewModel,
            ""
        )
    }


    /**
     * Guards run in order: context, then owner model, then debounce. A click made before the load
     * finishes is ignored and does not use up the debounce slot.
     */
    override fun onClick(view: View) {
        if (context == null){
            LogUtils.e("live_house","crash in live house detail view context = null")
            return
        }
        if (liveHouseOwnerUserModel == null) {
            LogUtils.e("live_house", "userDetailInfo is null")
            return
        }
        val buttonId = view.id
        // Quick repeat clicks on the same view id are dropped, which prevents duplicate follow
        // requests.
        if (!ClickDebounceUtils.isValidClick(buttonId)) {
            return
        }
        if (buttonId == R.id.tv_follow) {
            liveHouseOwnerUserModel?.let { handleLiveHouseFollow(it) }
        }
    }

    /**
     * Runs on the main thread, so the adapter can redraw directly. Events from any screen, not
     * only this dialog, update matching rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserFollowStatusChangedEvent) {
        LogUtils.i(
            "live_house_follow",
            "UserFollowStatusChangedEvent in dialog ${event.mid}, ${event.followed}"
        )
        adatper?.refreshListFollowStatus(event.mid, event.followed)
    }

    private fun showEmpty() {
    }

    /**
     * Shows the list and hides the status title once there are programs.
     */
    private fun hideEmpty() {
        tvStatusTitle?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
    }

    /**
     * A null result is ignored. Anything thrown while applying the result is caught and printed,
     * and this can leave the view half updated.
     */
    private fun handleProgramListResult(modelProgram: LiveHouseProgramDetailModel?) {
        modelProgram ?: return
        try {
            LogUtils.i("live_house_server", "getLiveHouseDetailModel onResult = $modelProgram")
            liveHouseOwnerUserModel = modelProgram.owner_info
            // Copies the owner's role into requestUserRole on the same object.
            liveHouseOwnerUserModel?.requestUserRole = modelProgram.owner_info?.role
            updateViewByUserInfo()
            // Elvis binds tighter than the comparison, so this reads (size ?: 0) > 0. Null or
            // empty data goes to showEmpty().
            if (modelProgram.data?.size ?: 0 > 0) { // 有节目单，则显示节目单面板
                modelProgram.data?.forEach {
                    LogUtils.i("live_house_server", "program item = $it")
                }
                programList.clear()
                // The !! cannot fail here, because the branch was entered only with non-null,
                // non-empty data.
                programList.addAll(modelProgram.data!!)
                if (programList.size >= 1) {
                    // The first program is treated as the one currently on stage, and the adapter
                    // styles it with the highlighted state.
                    programList[0].isCurrent = true
                }
                initProgramList() // 组装RecycleView
            } else {
                showEmpty()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the owner header from liveHouseOwnerUserModel and ends by syncing the follow button.
     */
    private fun updateViewByUserInfo() {
        val userInfo = liveHouseOwnerUserModel ?: return
        // 1.头像
        imageUserAvatar?.apply {
            val avatarUrl = if (userInfo.avatar_urls != null) userInfo.avatar_urls.avatarUrl else ""
            ImageBinder.loadImage(this, avatarUrl)
        }
        // 头像挂件
        userInfo.sr_avatar?.let { srAvatarModel ->
            val border = if (StringUtils.isNotEmpty(srAvatarModel.border_url)) ResourceUtils.dp2px(
                13F
            ) else 0
            // A 13 dp padding makes room for the border when border_url is set, and it is 0
            // otherwise.
            sdvFrame?.setPadding(border, border, border, border)
            // With no cached local file, the frame is cleared and a download is started. The frame
            // appears later, in onLiveFileDownloadFinished.
            if (TextUtils.isEmpty(srAvatarModel.localPath)) {
                sdvFrame?.let { simpleDraweeView ->
                    ImageBinder.resetImage(
                        simpleDraweeView
                    )
                }
                if (!TextUtils.isEmpty(srAvatarModel.srAvatarUrl)) {
                    // The pendant URL is passed as both of the first two arguments, and this
                    // dialog is the listener.
                    ApiClient.getAppBridge().downloadLiveFile(
                        srAvatarModel.srAvatarUrl, srAvatarModel.srAvatarUrl,
                        this
                    )
                }
            } else {
                // A cached localPath is shown directly, with no network request.
                sdvFrame?.let { simpleDraweeView ->
                    ImageBinder.loadLocalFile(
                        simpleDraweeView,
                        srAvatarModel.localPath,
                        0
                    )
                }
            }
        }
        labelUserName?.text = userInfo.name
        // The id row is hidden when cocoid is empty. Otherwise it is formatted into the
        // live_user_cocoid string.
        if (TextUtils.isEmpty(userInfo.cocoid)) {
            tvCocoId?.visibility = View.GONE
        } else {
            tvCocoId?.visibility = View.VISIBLE
            tvCocoId?.text = String.format(
                getString(R.string.live_user_cocoid),
                userInfo.cocoid
            )
        }
        labelUserSignature?.text = userInfo.sign
        refreshLiveHouseFollowStatus()
    }

    /**
     * Redraws the owner follow button from isAttention. It is called after each load and after
     * each successful owner follow.
     */
    private fun refreshLiveHouseFollowStatus() {
        val userInfo = liveHouseOwnerUserModel ?: return
        if (userInfo.isAttention) {
            tvFollow?.text = getString(R.string.live_user_info_following)
            tvFollow?.setTextColor(Color.parseColor("#979797"))
            tvFollow?.setBackgroundResource(R.drawable.live_user_info_following_bg)
        } else {
            tvFollow?.text = getString(R.string.live_user_info_follow)
            tvFollow?.setTextColor(Color.parseColor("#ffffff"))
            tvFollow?.setBackgroundResource(R.drawable.live_user_info_follow_bg)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Clears the activity and the owner model, so later follow and download callbacks find a null
     * model and stop.
     */
    override fun release() {
        activity = null
        liveHouseOwnerUserModel = null
    }

    /**
     * Each time the dialog is about to show, the detail is fetched again.
     */
    override fun willShow() {
        loadProgramInfo()
    }

    /**
     * A failed download or an empty path is ignored, as is a finish that arrives after release()
     * has cleared the owner.
     */
    override fun onLiveFileDownloadFinished(success: Boolean, uri: String, path: String) {
        if (!success || TextUtils.isEmpty(path)) return
        liveHouseOwnerUserModel ?: return
        // The path is cached on the owner's sr_avatar only when srAvatarUrl is non-null, and then
        // it is shown in the frame. A later updateViewByUserInfo on the same model loads it from
        // disk.
        liveHouseOwnerUserModel!!.sr_avatar?.let { avaTar ->
            avaTar.srAvatarUrl?.let {
                avaTar.localPath = path
                sdvFrame?.let { simpleDraweeView ->
                    ImageBinder.loadLocalFile(
                        simpleDraweeView,
                        path,
                        0
                    )
                }
            }
        }
    }
}
