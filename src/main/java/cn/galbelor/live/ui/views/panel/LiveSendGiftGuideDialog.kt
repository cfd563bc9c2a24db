/*
 * Walks a user through a two-step gift guide in a bottom dialog. willShow copies the guide video
 * from assets to the cache. Taps on one view first swap one Lottie animation for another, then
 * play the video into a frame. When playback completes, a request adds a gift for the user and
 * marks the guide as shown in shared preferences, and its result reveals the gift icon and the
 * buttons. The Go button posts a GuideClickEvent carrying the returned gift id, and dismissing
 * cancels a pending request and releases the player.
 */
package cn.galbelor.live.ui.views.panel

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import cn.galbelor.live.R
import cn.galbelor.live.net.data.AddGiftModel
import cn.galbelor.live.ui.views.RoundTextView
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg

import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView

import util.DensityUtils
import common.live.core.bridge.Live
import app.live.core.net.ResultCallback
import common.live.core.message.event.GuideClickEvent
import common.live.core.media.listener.VideoCompletionListener
import common.live.core.media.player.VideoPlayer

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import org.greenrobot.eventbus.EventBus

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 送礼的新手引导对话框
 *
 */
class LiveSendGiftGuideDialog : LiveBottomEnterDlg() {

    /**
     * Created by startPlayGift, and released both before each replay and on dismiss.
     */
    private var player: VideoPlayer? = null
    /**
     * A non-null value makes addNewUserGift return early, so at most one gift request is made per
     * dialog, even when the video completes again after a replay.
     */
    private var subscription: Subscription? = null
    private var videoFullCompletionListener: VideoCompletionListener? = null
    /**
     * Filled by willShow with the cached video's absolute path, or empty when the asset copy
     * failed.
     */
    private var videoPath = ""
    private val giftVideoName = "gift_guide.mp4"
    /**
     * Holds 0 while the first animation shows and 1 after the first tap; it never goes past 1, so
     * every later tap replays the video.
     */
    private var step = 0
    /**
     * The gift id from the add-gift result, sent with the Go click; it stays empty until a result
     * arrives.
     */
    private var gid = ""

    private fun addNewUserGift() {
        if (subscription != null) {
            return
        }
        subscription = Live.getInstance().addGift()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultCallback<AddGiftModel>() {
                override fun onError(e: Throwable) {
                    // Any failure of the gift request closes the whole dialog.
                    super.onError(e)
                    dismiss()
                }

                override fun onResult(result: AddGiftModel?) {
                    // The result can arrive after the fragment has left its activity; requireView
                    // would then throw, so the result is dropped instead.
                    if (!isAdded) {
                        return
                    }
                    // A null result leaves the gift views and gid untouched.
                    if (result == null) {
                        return
                    }
                    onAddGiftResult(result)
                }

            })
        // The flag is written as soon as the request starts, before any result, so it is set even
        // if the request later fails.
        Live.getAppBridge().sharedPreferences.edit().putBoolean("SEND_GIFT_GUIDE_SHOWN", true)
            .apply()
    }

    // 将 assets 中的引导视频拷贝到缓存目录，返回文件路径
    private fun copyVideoToFileSys(): String {
        val gifFile = File(context?.cacheDir, giftVideoName)
        try {
            val inputStream = context?.assets?.open(giftVideoName)
            val output = FileOutputStream(gifFile)
            // If the copy fails or stops partway, the partial file is deleted and an empty path is
            // returned.
            try {
                inputStream?.copyTo(output)
            } finally {
                inputStream?.close()
                output.close()
            }
        } catch (e: IOException) {
            gifFile.delete()
            return ""
        }
        return gifFile.absolutePath
    }

    private fun onAddGiftResult(result: AddGiftModel) {
        // The gift icon and the three buttons are made visible only here, once the request returns
        // a result.
        requireView().findViewById<ImageView>(R.id.ivAlert)!!.visibility = View.VISIBLE
        requireView().findViewById<RoundTextView>(R.id.tvCancel)!!.visibility = View.VISIBLE
        requireView().findViewById<RoundTextView>(R.id.tvGo)!!.visibility = View.VISIBLE
        requireView().findViewById<SimpleDraweeView>(R.id.sdvGift)!!.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivClose)!!.visibility = View.VISIBLE

        gid = result.id

        // Only the first URL is displayed; a null or empty list leaves the image unset.
        result.icon_urls?.let {
            if (it.isNotEmpty()) {
                requireView().findViewById<SimpleDraweeView>(R.id.sdvGift)!!
                    .setImageURI(result.icon_urls!![0])
            }
        }
    }

    private fun startPlayGift() {
        requireView().findViewById<FrameLayout>(R.id.flPlay)!!.visibility = View.VISIBLE
        // The listener is assigned in initContentView, which also installs the only click path to
        // here, so it is non-null by now. A tap again plays it anew in place of the one before.
        player?.release()
        player = VideoPlayer.play(
            activity, requireView().findViewById(R.id.flPlay), videoPath,
            4, 81, 1,
            videoFullCompletionListener!!
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_send_gift_guide_dialog
    }

    override fun willShow() {
        videoPath = copyVideoToFileSys()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initContentView() {
        // Both animations get this height, derived from the screen width; a 1080 px wide screen
        // gives 1080 / 1.097561 = 984 px.
        val playerHeight = (DensityUtils.getScreenWidth() / 1.097561f).toInt()
        requireView().findViewById<LottieAnimationView>(R.id.lavGuide1)!!.layoutParams.height =
            playerHeight
        requireView().findViewById<LottieAnimationView>(R.id.lavGuide2)!!.layoutParams.height =
            playerHeight

        // Each tap on this view advances the guide through step rather than acting on its own
        // content.
        requireView().findViewById<View>(R.id.vFakeBtn)!!.setOnClickListener {
            if (step == 0) {
                requireView().findViewById<LottieAnimationView>(R.id.lavGuide1)!!.visibility =
                    View.INVISIBLE
                requireView().findViewById<LottieAnimationView>(R.id.lavGuide2)!!.visibility =
                    View.VISIBLE
                step++
            } else if (step == 1) {
                startPlayGift()
            }
        }

        videoFullCompletionListener = object : VideoCompletionListener {
            // Both animations are hidden once playback starts, whichever step showed last.
            override fun onStart() {
                requireView().findViewById<LottieAnimationView>(R.id.lavGuide1)!!.visibility =
                    View.GONE
                requireView().findViewById<LottieAnimationView>(R.id.lavGuide2)!!.visibility =
                    View.GONE
            }

            override fun onRepeat() {
            }

            // Completion of the video, not a button, is what triggers the gift request.
            override fun onCompletion() {
                addNewUserGift()
            }
        }

        requireView().findViewById<RoundTextView>(R.id.tvCancel)!!.setOnClickListener {
            dismiss()
        }

        requireView().findViewById<RoundTextView>(R.id.tvGo)!!.setOnClickListener {
            // gid was set in onAddGiftResult, the same method that makes this button visible.
            EventBus.getDefault().post(GuideClickEvent("new_guide", gid))
            dismiss()
        }

        requireView().findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Drops a pending gift request so its callbacks do not touch a dismissed view, and stops
        // the guide video.
        subscription?.unsubscribe()
        player?.release()
    }

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity?): LiveSendGiftGuideDialog {
            // Builds the dialog, attaches the activity and hands it to the base class to show at
            // the bottom of the screen.
            val dlg = LiveSendGiftGuideDialog()
            dlg.activity = activity
            showImp(dlg, Gravity.BOTTOM, true, true)
            return dlg
        }
    }
}
