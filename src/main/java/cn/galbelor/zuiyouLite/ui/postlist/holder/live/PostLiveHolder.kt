/*
 * Shows a live-stream card in the post feed and plays a muted-style inline preview through the
 * shared LiveExoPlayerManager singleton. setData copies the room, session and member from the
 * inherited data into fields through initLiveData. It then either puts an undo view in place of a
 * reported card or fills the card and resets it to a plain cover. Playback starts from autoPlay or
 * the start and retry buttons through startLivePlay, which registers observerPlayer, and player
 * status then drives the loading spinner, the retry layout and a blurred cover in
 * setStreamAvailable. Scrolling away or detaching stops and resets the card, and a play error
 * calls checkIsOutLive, which can mark the live finished and show the closed view.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder.live

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import cn.galbelor.base.BaseApplication
import cn.galbelor.live.net.data.CheckLiveOnInfo
import cn.galbelor.live.net.data.LiveSquareItem
import cn.galbelor.live.ui.activity.ActivityLivePlay
import cn.galbelor.zuiyouLite.common.manager.ReportReasonManager
import cn.galbelor.zuiyouLite.data.post.live.LiveMemberInfo
import cn.galbelor.zuiyouLite.data.post.live.LivePostDataBean
import cn.galbelor.zuiyouLite.data.post.live.LiveRoomInfo
import cn.galbelor.zuiyouLite.data.post.live.LiveSessionInfo
import cn.galbelor.zuiyouLite.databinding.LiveLayoutFeedLiveCardItemBinding
import cn.galbelor.zuiyouLite.ui.postlist.holder.IPostViewHolder
import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.listener.BaseRequestListener
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

import logging.Logger
import ext.support.net.monitor.NetworkMonitor
import utils.ActivityUtils
import lib.core.base.util.CountFormatUtils
import util.DensityUtils
import util.NetworkUtils
import lib.core.base.util.ResourceUtils
import util.ToastUtils
import lib.core.common.api.ApiClient
import lib.core.common.data.LiveSquare
import lib.core.common.log.LogUtils
import lib.core.common.net.ResultCallback
import lib.core.common.player.PlayerControl
import lib.core.common.ui.ripple.AvatarRippleHelper
import lib.core.main.config.AutoPlayConfig
import lib.core.main.event.LiveCardReportEvent
import lib.core.main.res.ResourceUtil
import lib.core.main.ui.postlist.holder.LiveFeedHolder
import lib.core.main.ui.postlist.holder.hint.LiveClickHintManager
import lib.core.main.ui.postlist.style.FeedStyle
import app.collections.CollectionUtils
import app.collections.ReportHelper
import lib.core.main.widget.IconTitleActionDialog
import lib.core.main.widget.LiveCardUndoView
import lib.core.main.widget.image.AvatarUriHelper
import lib.live.LiveConfig
import lib.live.LiveTipState
import lib.live.player.LiveExoPlayerManager

import sg.selsavik.R
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus


/**
 * Handles clicks for the start, more and retry buttons through onClick; the whole-card click is
 * set separately in init.
 */
class PostLiveHolder(val binding: LiveLayoutFeedLiveCardItemBinding):
    BaseLiveHolder(binding.root), View.OnClickListener, LiveFeedHolder {
    /**
     * Thin static wrappers over the player singleton, so callers without a holder instance can
     * query or stop the one shared player.
     */
    companion object {
        @JvmField
        val LAYOUT = R.layout.live_layout_feed_live_card_item

        const val NO_LIVE = 0
        const val IN_LIVE = 1
        const val FINISH_LIVE = 2

        /**
         * Reports the singleton's state, not this row's; pair it with playPosition to learn which
         * adapter position is playing.
         */
        @JvmStatic
        fun isPlaying():Boolean = LiveExoPlayerManager.getInstance().isPlaying()
        @JvmStatic
        fun playPosition():Int = LiveExoPlayerManager.getInstance().getPlayPosition()
        @JvmStatic
        fun stopAllPlay() = LiveExoPlayerManager.getInstance().stop()
    }


    /**
     * Width-to-height ratio given to the media container in setData, so a value of 1 gives equal
     * width and height.
     */
    private val kWHRatioDefault = 1f


    /**
     * Set to true in setData when the post has a non-empty rtmp address and auto play is allowed.
     */
    private var isStreamAvailable = false
    /**
     * Cover address taken from the first origin cover URL in initLiveData; it is assigned only
     * when that list is non-empty.
     */
    private var bgUrl: String? = null
    /**
     * True when the cover was last loaded blurred and false when plain; setStreamAvailable
     * compares against it to skip reloading the same image.
     */
    private var curBgState: Boolean? = false

    /**
     * True from detach until the next attach; onVideoError checks it to avoid showing the retry
     * layout on an off-screen card.
     */
    private var isDetachWindow: Boolean? = false

    /**
     * Set by the Fresco request listener when a cover load fails, which forces the next
     * setStreamAvailable call to reload even if the state is unchanged.
     */
    private var isDownloadImgError: Boolean? = false

    /**
     * True while the retry layout is shown after a play error; startLivePlay returns early while
     * it is set, so every path that restarts play clears it first.
     */
    private var curIsError = false

    private var context: Context? = null

    private var fromType: String? = null

    /**
     * Inflated from intoClickStub the first time the hint callback runs, and reused afterwards.
     */
    private var hintIntoLive: LottieAnimationExView? = null

    private var liveSession: LiveSessionInfo? = null

    private var liveRoom: LiveRoomInfo? = null

    private var liveMemberInfo: LiveMemberInfo? = null

    /**
     * The same instance is added in startLivePlay and removed in stopPlay, so removal matches the
     * registration.
     */
    private val observerPlayer = object : Observer<Int> {
        val kTagLive = "PostViewHolderLiveCard"
        override fun onChanged(integer: Int?) {
            when (integer) {
                // Buffering clears the error flag and shows the spinner until a frame renders or
                // the play fails.
                PlayerControl.STATUS_BUFFING -> {
                    curIsError = false
                    Logger.e(kTagLive, "status:kStatusBuffing")
                    binding.liveLoading.visibility = View.VISIBLE
                }
                PlayerControl.STATUS_PREPARE -> {
                    Logger.e(kTagLive, "status:kStatusPrepare")
                }
                // On the first rendered frame it hides the spinner, may start the one-time click
                // hint, and switches the cover to its blurred version.
                PlayerControl.STATUS_RENDER -> {
                    Logger.e(kTagLive, "status:kStatusRender")
                    binding.liveLoading.visibility = View.GONE
                    showClick()
                    setStreamAvailable(bgUrl, true, false)
                }
                PlayerControl.STATUS_FAIL -> {
                    Logger.e(kTagLive, "status:kStatusFail")
                    onVideoError()
                }
                PlayerControl.STATUS_IO_ERROR -> {
                    Logger.e(kTagLive, "status:kStatusIOError")
                    // The network toast appears only when the device is offline; both error codes
                    // then take the same onVideoError path.
                    if (!NetworkUtils.isConnected(BaseApplication.getAppContext())) {
                        ToastUtils.show(ResourceUtil.getString(R.string.error_net))
                    }
                    onVideoError()
                }
                else -> {
                }
            }
        }
    }

    /**
     * The context is cached from itemView, and the activity cast is done once, so card clicks use
     * the activity the holder was created in.
     */
    init {
        context = itemView.context
        val activity = context as? AppCompatActivity

        // A card click opens the full-screen player with a one-item LiveSquare built from this
        // card's session and cover. It reads liveSession, so setData must have run before the
        // click.
        itemView.setOnClickListener {
            //隐藏头部提示
            hintIntoLive?.visibility = View.GONE
            // Nothing opens when the context is not an AppCompatActivity, though the hint is still
            // hidden.
            if (activity != null) {
                //点击头部提示
                LiveClickHintManager.markHintShown()
                val liveSquare = LiveSquare()
                val item = LiveSquareItem()
                item.coverUrl = bgUrl
                item.id = liveSession!!.id
                item.mid = liveSession!!.mid
                liveSquare.items.add(item)
                // The house state is fixed at 0 and logged before the player opens.
                val liveHouseState = 0
                LogUtils.log("live_house", "ActivityLivePlay.open in PostLiveHolder liveHouseState = $liveHouseState")
                ActivityLivePlay.open(activity, liveSession!!.mid, liveSession!!.id, liveSquare, "feed_live_post", "", -1, liveHouseState)
            }
        }

        binding.liveStart.setOnClickListener(this)
        binding.moreContainer.setOnClickListener(this)
        binding.retryBtn.setOnClickListener(this)
    }

    /**
     * Runs on every attach. When auto play is off, or the device is on mobile data and cellular
     * play is not allowed, resetPlayViewState shows the start button, or hides it for a finished
     * live. The Lottie button is then always set up, with a repeat count of Int.MAX_VALUE so it
     * loops while shown.
     */
    private fun initStartUpButton() {
        if (!AutoPlayConfig.getInstance().canAutoPlay() || (NetworkMonitor.isMobile() && !AutoPlayConfig.getInstance().canPlayOnCellular())) {
            resetPlayViewState()
        }
        binding.liveStart.setAnimation("livePlayBtn/data.json")
        binding.liveStart.setImageAssetsFolder("livePlayBtn/images/")
        binding.liveStart.scaleType = ImageView.ScaleType.CENTER_INSIDE
        binding.liveStart.repeatCount = Int.MAX_VALUE
    }

    /**
     * Retry clears curIsError and hides its layout before starting, because startLivePlay refuses
     * to run while the error flag is set.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.live_start -> {
                startLivePlay(false)
            }
            R.id.retry_btn -> {
                curIsError = false
                binding.liveRetryLayout.visibility = View.GONE
                startLivePlay(false)
            }
            R.id.more_container -> {
                val ctx = context ?: return
                val view = binding.more
                showLiveOperationPopWnd(ctx, view, liveSession!!.mid, liveSession!!.id)
            }
        }
    }

    /**
     * percent is how much of the card is visible. Below 50 the shared player is stopped without
     * checking playPosition, and the card returns to a plain cover. Exactly 100 records the card
     * with the hint manager, and values from 50 to 99 change nothing. Any throwable is caught and
     * printed.
     */
    override fun onShowingInScreen(percent: Int) {
        try {
            if (percent < 50) {
                stopPlay(null)
                resetState(false)
                curIsError = false
                LiveClickHintManager.cancelHint()
            } else if (percent == 100) {
                liveSession?.run {
                    LiveClickHintManager.recordLiveCard(id, mid)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the start button and restarts the avatar ripple each time the row returns to the
     * window.
     */
    override fun onViewAttachedToWindow(holder: IPostViewHolder<*>) {
        initStartUpButton()
        isDetachWindow = false
        AvatarRippleHelper.start(binding.avatar, binding.avatarLivingRipple)
        Logger.e("onShowingInScreen:onViewAttachedToWindow ", "    " + adapterPosition)
    }

    /**
     * The flag is set first so that a late player error on this card skips the retry layout. The
     * player itself is not stopped here; only the card's views and hint are reset.
     */
    override fun onViewDetachedFromWindow(holder: IPostViewHolder<*>) {
        isDetachWindow = true
        AvatarRippleHelper.stop(binding.avatar, binding.avatarLivingRipple)
        LiveClickHintManager.cancelHint()
        liveSession?.run {
            LiveClickHintManager.recordLiveCard(id, mid)
        }
        resetState(false)
        binding.liveStart.cancelAnimation()
        Logger.e("onShowingInScreen:onViewDetachedFromWindow ", "    " + adapterPosition)
    }


    /**
     * When auto play is allowed or forced and an activity can be found, the start button is
     * refreshed unless the player is busy or retry is shown. startLivePlay(true) is then posted to
     * the container's queue instead of running inline. For example, with canAutoPlay false and
     * forcePlay false only the button is refreshed and nothing plays.
     */
    override fun autoPlay(post: LivePostDataBean?, forcePlay: Boolean) {
        if (AutoPlayConfig.getInstance().canAutoPlay() || forcePlay) {
            if (ActivityUtils.findActivity(itemView.context) != null) {
                if (!isPlaying()) {
                    if (binding.liveRetryLayout.visibility != View.VISIBLE) {
                        resetPlayViewState()
                    }
                }
                getMediaContainer().post {
                    startLivePlay(true)
                }
            }
        } else {
            if (!isPlaying()) {
                if (binding.liveRetryLayout.visibility != View.VISIBLE) {
                    resetPlayViewState()
                }
            }
        }
    }

    /**
     * 观察直播间是否结束
     */
    private fun checkIsOutLive() {
        // Runs only when the device is connected and a session is known. checkLiveOn runs on the
        // io scheduler and delivers on the main thread. A liveOn of 0 or 2 marks the post finished
        // and shows the closed view; other values, completion and errors change nothing.
        val connect: Boolean = NetworkUtils.isConnected(BaseApplication.getAppContext())
        if (connect) {
            val liveSession = this.liveSession
            if (liveSession != null) {
                ApiClient.liveRoomApi()
                    .checkLiveOn(liveSession.mid, liveSession.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object :
                        rx.Observer<CheckLiveOnInfo?> {
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable?) {

                        }

                        override fun onNext(info: CheckLiveOnInfo?) {
                            info?.liveOn?.let {
                                if (it == 0 || it == 2) {
                                    data?.isFinishLive = true
                                    onLiveClose()
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * Binding reads the inherited data, not the post parameter, and stops at once if data, its
     * room or its session is null.
     */
    override fun setData(post: LivePostDataBean?, fromType: String?) {
        if (data == null || data?.liveRoom == null || data?.liveSession == null) {
            return
        }
        // A deleStatus of 1 or 3 swaps the card for a LiveCardUndoView. removeAllViews runs first
        // so that a recycled holder does not stack several undo views.
        if (data?.deleStatus == 1 || data?.deleStatus == 3) {
            initLiveData(fromType)
            binding.liveCardContainer.visibility = View.GONE
            binding.livePostFrame.visibility = View.VISIBLE
            binding.livePostFrame.removeAllViews()
            val undoView =
                LiveCardUndoView(
                    itemView.context,
                    liveSession!!.id,
                    data!!.deleStatus
                )
            // Undo needs the reportReason saved by the report menu. It sends reportLiveCardInFeed
            // with a final argument of 0, while the menu sends 1, and it clears the local reason
            // without waiting for the result. A finished live then returns to the closed card
            // view.
            undoView.setOnUnDoClickListener {
                if (data == null || data?.reportReason == null) {
                    return@setOnUnDoClickListener
                }

                val reason = data?.reportReason

                val reasonId = reason?.reasonId

                ApiClient.liveRoomApi().reportLiveCardInFeed(
                    liveSession!!.mid,
                    liveSession!!.id,
                    reasonId!!,
                    0
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object :
                        ResultCallback<Void>() {

                        override fun onResult(v: Void?) {
                        }
                    })

                data?.reportReason = null;
                if (data!!.isFinishLive) {
                    resetCloseLiveView()
                }
            }
            binding.livePostFrame.addView(undoView)
            return
        }
        // A finished live hides the start button, then binds the card as usual.
        if (data!!.isFinishLive) {
            if (binding.liveStart.visibility == View.VISIBLE) {
                binding.liveStart.visibility = View.GONE
                binding.liveStart.cancelAnimation()
                binding.liveStartShadow.visibility = View.GONE
            }
        }

        hintIntoLive?.visibility = View.GONE

        // initLiveData has to run before the steps below, because they read liveRoom,
        // liveMemberInfo and bgUrl from it.
        initLiveData(fromType)


        // onLiveClose resets the cover and hint early; finishLiveHint is then set again below from
        // the same flag, so both agree.
        if (data?.isFinishLive == true) {
            onLiveClose()
        }


        // Clearing the failure flag lets the forced reload at the end of setData decide whether
        // the cover is fetched again.
        isDownloadImgError = false
        binding.liveCardContainer.visibility = View.VISIBLE
        binding.livePostFrame.visibility = View.GONE
        binding.finishLiveHint.visibility = if (data?.isFinishLive == true) View.VISIBLE else View.GONE
        binding.contentContainer.resizeMode = 1
        // The ratio comes from kWHRatioDefault (1), together with a resize mode of 1 on the
        // container.
        binding.contentContainer.aspectRatio = kWHRatioDefault
        // Card mode adds 15dp side margins and shows the player mask.
        if (FeedStyle.isCardMode()) {
            val linearParams = binding.contentContainer.layoutParams as LinearLayout.LayoutParams
            linearParams.leftMargin = DensityUtils.dp2px(15F)
            linearParams.rightMargin = DensityUtils.dp2px(15F)
            binding.livePlayerMask.visibility = View.VISIBLE
        }
        binding.avatar.setColorFilter(ResourceUtils.getColor(R.color.layer_cover_skin_model_icon))
        binding.more.setColorFilter(ResourceUtils.getColor(R.color.layer_cover_skin_model_icon))
        binding.coverBg.setColorFilter(ResourceUtils.getColor(R.color.layer_cover_skin_model_icon))
        binding.nameText.setTextColor(ResourceUtils.getColor(R.color.CO_T1))
        binding.liveTitleText.setTextColor(ResourceUtils.getColor(R.color.CO_T1))
        binding.labelEnterLive.setTextColor(ResourceUtils.getColor(R.color.CO_T0))

        binding.avatar.setImageURI(liveMemberInfo?.let { AvatarUriHelper.getAvatarUri(it.avatar) })
        binding.avatarLivingRipple.setAvatarSize(DensityUtils.dp2px(32F))
        binding.nameText.text = liveMemberInfo?.name
        // The title is set only when present. The flag passed is false only when fromType is
        // "postdetail".
        liveRoom?.title?.let {
            binding.liveTitleText.setContentData(
                it,
                fromType != "postdetail",
                4,
                null
            )
        }
        // The audience count is formatted by CountFormatUtils and then joined to the watches label
        // with a single space.
        binding.labelHowManyPyInLive.text = (data?.audience?.let { CountFormatUtils.format(it.toLong()) }
            .toString() + " " + ResourceUtil.getString(R.string.live_watches))
        binding.labelEnterLive.text = ResourceUtil.getString(R.string.goto_live)

        // The name says Wi-Fi, but the value is the auto-play permission from AutoPlayConfig.
        val inWifi = AutoPlayConfig.getInstance().canAutoPlay()

        if (data != null) {
            if (!TextUtils.isEmpty(data!!.rtmp) && inWifi) {
                isStreamAvailable = true
            }
        }

        // Forcing the reload as a plain cover stops a recycled holder from keeping the previous
        // post's image or blur.
        resetState(true)
    }

    /**
     * Called from setData, checkIsOutLive and resetCloseLiveView. It hides the hint, shows the
     * finished label and resets to a plain cover without forcing a reload.
     */
    private fun onLiveClose() {
        LiveClickHintManager.cancelHint()
        binding.finishLiveHint.visibility = View.VISIBLE
        hintIntoLive?.visibility = View.GONE
        resetState(false)
    }

    /**
     * Stops the player and unregisters the observer, then swaps to the plain cover. On a detached
     * card it stops there. Otherwise it shows retry, and sets curIsError so that auto play will
     * not restart until retry is tapped. It then asks the server whether the live has ended.
     */
    private fun onVideoError() {
        stopPlay(null)
        setStreamAvailable(bgUrl, false, false)
        if (isDetachWindow!!) {
            return
        }
        binding.liveLoading.visibility = View.GONE
        binding.liveRetryLayout.visibility = View.VISIBLE
        curIsError = true
        //观察直播间是否结束
        checkIsOutLive()
    }

    /**
     * Used after undo on a finished live. It brings back the card container; the finished label is
     * hidden here and shown again by onLiveClose.
     */
    private fun resetCloseLiveView() {
        isDownloadImgError = false
        binding.liveCardContainer.visibility = View.VISIBLE
        binding.livePostFrame.visibility = View.GONE
        binding.finishLiveHint.visibility = View.GONE

        onLiveClose()

    }

    /**
     * A finished live hides the start button only if it is visible. Any other live shows it and
     * plays its animation.
     */
    private fun resetPlayViewState() {
        if (data!!.isFinishLive) {
            if (binding.liveStart.visibility == View.VISIBLE) {
                binding.liveStart.visibility = View.GONE
                binding.liveStart.cancelAnimation()
                binding.liveStartShadow.visibility = View.GONE
            }
        } else {
            binding.liveStart.visibility = View.VISIBLE
            binding.liveStart.playAnimation()
            binding.liveStartShadow.visibility = View.VISIBLE
        }
    }

    /**
     * forceChangeImg is passed through to setStreamAvailable, so true reloads the plain cover even
     * when curBgState already says plain.
     */
    private fun resetState(forceChangeImg: Boolean) {
        curIsError = false
        setStreamAvailable(
            bgUrl,
            false,
            forceChangeImg
        )
        binding.liveLoading.visibility = View.GONE
        binding.liveRetryLayout.visibility = View.GONE
    }

    override fun preload() {}

    /**
     * Posted to coverBg so that it runs on the UI thread after pending work, which lets player
     * callbacks call it. It reloads only when the URL is non-empty and the blur state changes, a
     * reload is forced, or the last load failed. For example, with curBgState false, a call with
     * true loads the blurred image and sets the state to true, and a repeat call with true is
     * skipped.
     */
    private fun setStreamAvailable(url: String?, isAvailable: Boolean, forceChangeImg: Boolean) {
        binding.coverBg.post {
            try {
                if (!TextUtils.isEmpty(url)) {
                    if (curBgState != isAvailable || forceChangeImg || isDownloadImgError!!) {
                        isDownloadImgError = false
                        // The listener keeps isDownloadImgError current, so a failed load is
                        // retried on the next call.
                        val requestListener: BaseRequestListener = object : BaseRequestListener() {
                            override fun onRequestSuccess(request: ImageRequest, requestId: String?, isPrefetch: Boolean) {
                                super.onRequestSuccess(request, requestId, isPrefetch)
                                isDownloadImgError = false
                            }

                            override fun onRequestFailure(
                                request: ImageRequest,
                                requestId: String?,
                                throwable: Throwable,
                                isPrefetch: Boolean
                            ) {
                                super.onRequestFailure(request, requestId, throwable, isPrefetch)
                                isDownloadImgError = true
                            }
                        }
                        if (isAvailable) {
                            val build1 = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).apply {
                                // Fresco's IterativeBoxBlurPostProcessor takes the number of
                                // iterations and then the blur radius, here 10 and 10.
                                setPostprocessor(IterativeBoxBlurPostProcessor(10, 10))
                                setRequestListener(requestListener)
                            }
                            val request: ImageRequest = build1.build()

                            val controller = Fresco.newDraweeControllerBuilder().apply {
                                setImageRequest(request)
                            }.build()
                            binding.coverBg.controller = controller
                        } else {
                            val build1 = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).apply {
                                setRequestListener(requestListener)
                            }

                            val request: ImageRequest = build1.build()

                            val controller = Fresco.newDraweeControllerBuilder().apply {
                                setImageRequest(request)
                            }.build()

                            binding.coverBg.controller = controller
                        }
                        // The state is stored when the request is issued, not when the image
                        // arrives, so a failure is tracked only by isDownloadImgError.
                        curBgState = isAvailable
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * autoPlay posts startLivePlay to this view's queue.
     */
    override fun getMediaContainer(): View {
        return binding.contentContainer
    }

    /**
     * Live cards have no comment media, so stopCommentPlay does nothing either.
     */
    override fun getCommentMediaContainer(): View? {
        return null
    }

    override fun stopCommentPlay(post: LivePostDataBean?) {

    }

    /**
     * The post argument is ignored. Removing this holder's observer keeps status from later
     * playback in another row from reaching this card.
     */
    override fun stopPlay(post: LivePostDataBean?) {
        LiveExoPlayerManager.getInstance().stop()
        LiveExoPlayerManager.getInstance().removeStatusObserver(observerPlayer)
    }

    /**
     * Fields are copied from data. bgUrl is replaced only when the origin cover list is non-empty.
     */
    private fun initLiveData(fromType: String?) {
        curIsError = false
        this.fromType = fromType
        liveRoom = data?.liveRoom
        liveSession = data?.liveSession
        liveMemberInfo = liveSession?.liveMemberInfo
        val urls = liveSession?.coverUrls?.origin?.urls
        if (CollectionUtils.isNotEmpty(urls)) {
            bgUrl = urls?.get(0)
        }
    }

    /**
     * Called on the first rendered frame, and it returns once the hint has been marked shown. It
     * registers a callback and calls startHint, and the hint manager decides whether and when show
     * runs.
     */
    private fun showClick() {
        if (LiveClickHintManager.isHintShown()) {
            return
        }
        LiveClickHintManager.setHintCallback(object : LiveClickHintManager.HintCallback {
            @SuppressLint("ClickableViewAccessibility")
            override fun show() {
                if (hintIntoLive == null) {
                    val view = binding.intoClickStub.inflate()
                    hintIntoLive = view?.findViewById<LottieAnimationExView>(R.id.live_into_click) as LottieAnimationExView
                }
                hintIntoLive?.let {
                    it.visibility = View.VISIBLE
                    it.setAnimation("liveclick/lot.json")
                    it.setImageAssetsFolder("liveclick/images/")
                    it.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    // With repeatCount 1 the animation plays through and repeats once, then
                    // onAnimationEnd hides the hint.
                    it.repeatCount = 1
                    it.addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animator: Animator?) {}

                        override fun onAnimationEnd(animator: Animator?) {
                            hintIntoLive?.visibility = View.GONE
                        }

                        override fun onAnimationCancel(animator: Animator?) {}

                        override fun onAnimationStart(animator: Animator?) {}
                    })
                    val startIV = it.findViewById<ImageView>(cn.galbelor.zuiyouLite.R.id.start)
                }

                // Touching the hint hides it, and returning false lets the touch still reach the
                // views beneath.
                hintIntoLive?.setOnTouchListener { _, event ->
                    if (event?.action == MotionEvent.ACTION_DOWN) {
                        hintIntoLive?.visibility = View.GONE
                    }
                    false
                }
                // Marking the hint shown makes later calls to showClick return at once.
                LiveClickHintManager.markHintShown()
            }

        })
        LiveClickHintManager.startHint()
    }


    /**
     * 举报、不喜欢
     */
    private fun showLiveOperationPopWnd(ctx: Context, anchorView: View, mid: Long, liveId: Long) {
        // Adds one action per report reason, with icons alternating between the first and second
        // drawable, and then a final action for the full report flow. Each reason sends
        // reportLiveCardInFeed with a final argument of 1. On success it posts
        // LiveCardReportEvent, shows a toast and stores the reason in data, so the undo view can
        // send it back later.
        IconTitleActionDialog.Builder(ctx).apply {
            var position = 0
            for (r in ReportReasonManager.getLiveFeedCardReportReasons()) {
                // position is incremented before the test, so the first reason is 1 and gets the
                // odd icon, the second gets the other icon, and so on.
                position++
                val resId = if (position % 2 == 1) R.drawable.ic_activityview_dislikelive else R.drawable.ic_post_operation_dislike
                addAction(
                    resId,
                    r.reasonDesc,
                    ResourceUtils.getColor(R.color.CO_T1)
                ) {
                    // The reason is captured here for use in the success callback.
                    val reportListenerReason = r
                    ApiClient.liveRoomApi().reportLiveCardInFeed(mid, liveId, r.reasonId, 1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object :
                            ResultCallback<Void>() {

                            override fun onResult(v: Void?) {
                                EventBus.getDefault().post(LiveCardReportEvent(liveId, 1))
                                ToastUtils.show(BaseApplication.getAppContext().getString(R.string.live_report_succeed))
                                if (data != null) {
                                    data?.reportReason = reportListenerReason
                                }
                            }

                        })
                }
            }

            addAction(
                R.drawable.ic_post_operation_report,
                ResourceUtil.getString(R.string.post_live_operation_report),
                ResourceUtils.getColor(R.color.CO_T1)
            ) { ReportHelper.reportLive(ctx, mid, liveId, anchorView) }

        }.create().show(anchorView)
    }

    /**
     * Returns when there is no data or an error is shown. Finished lives, a visible undo frame, or
     * this same row already playing also stop it.
     */
    private fun startLivePlay(isAuto: Boolean) {
        if (data == null || curIsError) {
            return
        }
        if (!data!!.isFinishLive) {
            if (binding.livePostFrame.visibility == View.VISIBLE) {
                return
            }

            if (LiveExoPlayerManager.getInstance().getPlayPosition() == adapterPosition) {
                if (LiveExoPlayerManager.getInstance().isPlaying()) {
                    return
                }
            }
            // The presence of rtmp gates playback, while the stream handed to startPlay is
            // authPlayUriItem. The singleton is set up with this row's container, observer and
            // adapter position, so playPosition then names this row.
            if (!TextUtils.isEmpty(data!!.rtmp)) {
                binding.liveStart.visibility = View.GONE
                binding.liveStart.cancelAnimation()
                binding.liveStartShadow.visibility = View.GONE
                binding.liveRetryLayout.visibility = View.GONE
                binding.liveLoading.visibility = View.VISIBLE
                val activity = context as? AppCompatActivity
                LiveExoPlayerManager.getInstance().init(context, activity)
                LiveExoPlayerManager.getInstance().setLiveContainer(binding.liveContainer)
                LiveExoPlayerManager.getInstance().addStatusObserver(observerPlayer)
                LiveExoPlayerManager.getInstance().setPlayPosition(adapterPosition)
                data?.liveRoom?.let {
                    LiveExoPlayerManager.getInstance().updatePlayInfo(0L, it.mid, System.currentTimeMillis())
                }
                LiveExoPlayerManager.getInstance().startPlay(data?.authPlayUriItem, true)
                // The timeout in seconds comes from LiveConfig.
                val sec = LiveConfig.getPlayTimeoutSeconds()
                LiveExoPlayerManager.getInstance().setPlayTimeout(sec)
                // The cellular tip shows once per process, through LiveTipState, and only when
                // cellular play is allowed.
                if (NetworkMonitor.isMobile() && !LiveTipState.cellularTipShown && AutoPlayConfig.getInstance().canPlayOnCellular()) {
                    ToastUtils.show(ResourceUtil.getString(R.string.first_play_video_tip_on_cellular))
                    LiveTipState.cellularTipShown = true
                }

            } else {
                // Without an rtmp address, a manual tap falls back to the card click, which opens
                // the full player; auto play does nothing.
                if (!isAuto) {
                    itemView.performClick()
                }
            }
        }
    }
}
