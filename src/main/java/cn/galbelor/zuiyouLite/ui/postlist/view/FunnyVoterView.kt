/*
 * Shows a slide-in voting panel for one post: a title, a description and a row of icon buttons,
 * with a bottom progress bar that counts down the display time. Callers must call setVoteData
 * before tryShow. tryShow checks a stored cooldown and a per-post flag, builds the content and
 * buttons, and slides the panel in. When the slide-in ends, ProgressTimer starts, and when it
 * finishes, hideView slides the panel out. A button click fades the options, moves the selected
 * icon toward the centre, reports the vote, and hides the panel 700 ms later through HideRunnable.
 * The shown and voted flags and the stored preferences tie these paths together.
 */
package cn.galbelor.zuiyouLite.ui.postlist.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.bumptech.glide.load.engine.DiskCacheStrategy
import cn.galbelor.zuiyouLite.common.instance.AppStorage
import cn.galbelor.zuiyouLite.data.post.ButtonOne
import cn.galbelor.zuiyouLite.data.post.PostVoteInfoSt
import cn.galbelor.zuiyouLite.databinding.FunnyVoterViewBinding
import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.json.EmptyJson
import cn.galbelor.zuiyouLite.ui.postlist.model.LaughVoteTracker
import com.bumptech.glide.Glide
import util.DensityUtils
import analytics.log.ErrorLogger
import rx.Observer
import app.task.scheduler.AppScheduler
import scheme.SchemeUtil
import sg.selsavik.R
import rx.schedulers.Schedulers

/**
 * The panel inflates its own layout into this FrameLayout and keeps all of its state in memory.
 * Only the next-show time and the per-post shown flag survive in AppStorage preferences.
 */
class FunnyVoterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set once in init. Every access still goes through a safe call.
     */
    private var binding: FunnyVoterViewBinding? = null

    /**
     * moveOffsetX is where the selected icon starts, under the clicked button. moveTargetX is
     * where it ends, near the centre of the button row, and buildVoteButtons sets it.
     */
    private var moveOffsetX = 0f
    private var moveTargetX = 0f

    // 投票信息数据实体类
    private var voteInfo: PostVoteInfoSt? = null

    // 进度条Timer
    private var progressTimer: ProgressTimer? = null

    // 显示动画
    private var showAnimator: AnimatorSet? = null
    // 隐藏动画
    private var hideAnimator : AnimatorSet? = null
    // 点击淡入淡出动画
    private var fadeAnimator: AnimatorSet? = null
    // 点击移动动画
    private var moveAnimator: AnimatorSet? = null
    // 是否显示和展示
    private var shown = false
    // 是否已经投票
    private var voted = false

    /**
     * targetTimeKey holds the earliest time the panel may show again. The per-post key is built as
     * prefix_postId.
     */
    private val targetTimeKey = "funny_vote_view_sp_key"
    private val idKeyPrefix = "funny_vote_view_id_key"

    // 默认展示时间
    private val defaultDisplayTime = 5000L

    // 显示过度动画时长
    private val showAnimDuration = 360L
    // 退出动画时长
    private val hideAnimDuration = 260L
    // 淡入淡出动画时长
    private val fadeAnimDuration = 160L
    // 移动动画时长
    private val moveAnimDuration = 160L
    // 结果展示时长
    private val resultDelay = 700L

    // 展示时间
    var displayTime = -1L

    // 投票仓库
    private val voteRepository = LaughVoteTracker()

    /**
     * Both are replaced on every setVoteData. A null post id becomes -1.
     */
    private var fromType = "Other"
    private var postId: Long = -1L

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.funny_voter_view, this, true)
        binding = FunnyVoterViewBinding.bind(view)
    }

    // 数据点击上报
    private fun reportClick(buttonId: String?, taskId: String?, taskType: String?) {
        // The vote is sent only after a real click has set voted. The "stay" report from hideView
        // has voted false, so it is only tracked and never sent as a vote. Results and errors go
        // to ReportSubscriber, which ignores them.
        if (voted) {
            voteRepository.sendVote(voteInfo, buttonId,fromType)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.scheduler())
                .subscribe(ReportSubscriber())
        }

        // Every call is tracked, whether it comes from a click or from the "stay" timeout.
        voteRepository.trackClick(
            context,
            postId,
            Account.INSTANCE.userId,
            taskId,
            taskType,
            buttonId
        )
    }

    // 点击事件
    private fun onVoteClick(index: Int, buttonOne: ButtonOne, clickView: View) {
        // Each button slot is 45dp wide, so the icon starts under the clicked one. For example,
        // index 2 gives 90dp in pixels.
        moveOffsetX = (DensityUtils.dpToPx(45f) * index).toFloat()
        binding?.hintVoteContent?.text = buttonOne.buttonTitleSelect
        binding?.moveView?.translationX = moveOffsetX
        // The fade animator is built lazily on the first click and reused after that. Its start
        // listener builds and starts the move animation.
        if (fadeAnimator == null) createFadeAnimator()
        binding?.moveView?.setData(buttonOne.buttonIconUrlSelect,"",DensityUtils.dpToPx(26f),DensityUtils.dpToPx(26f))
        fadeAnimator?.start()
        ErrorLogger.log("FunnyVoterView", "FunnyVoterView Click ->【${buttonOne.buttonId}】")
        // Hiding the clicked button leaves only the moving copy visible. Disabling the other
        // buttons blocks a second vote.
        clickView.visibility = INVISIBLE
        // 关闭按钮的点击事件
        disableButtonClicks()
        // voted must be set before reportClick, so the vote request is sent. Cancelling the timer
        // stops the timeout from hiding the panel during the result animation.
        voted = true
        progressTimer?.cancel()
        binding?.bottomProgress?.visibility = INVISIBLE
        reportClick(buttonOne.buttonId,voteInfo?.taskId,voteInfo?.type)
    }

    /**
     * Returns 0 when nothing is stored, so the first check always passes the time test.
     */
    fun getTargetTime(): Long {
        return AppStorage.showFunnyVoterPrefs.getLong(targetTimeKey, 0L)
    }

    /**
     * All three must hold: the cooldown has passed, this post has not been flagged, and
     * timeShowDisplay is positive. A null or zero display time never shows.
     */
    private fun shouldShow(): Boolean {
        return System.currentTimeMillis() > getTargetTime() && !isVoted()
                && voteInfo?.timeShowDisplay != null && (voteInfo?.timeShowDisplay ?: 0L) > 0
    }

    /**
     * The flag is written by saveNextShowTime when the panel is shown, so each post id shows at
     * most once.
     */
    private fun isVoted(): Boolean {
        return AppStorage.showFunnyVoterPrefs.getBoolean("${idKeyPrefix}_${postId}", false)
    }

    // 关闭按钮的点击事件
    fun disableButtonClicks() {
        // Sets only the clickable flag on the existing children. buildVoteButtons makes new
        // clickable views on the next show.
        val container = binding?.voteButtonContainer ?: return
        for (index in 0 until container.childCount) {
            val childView = container.getChildAt(index) ?: continue
            childView.isClickable = false
        }
    }

    fun hideView() {
        // Does nothing before the first tryShow, because the hide animator is created there.
        if (hideAnimator == null) return
        // An already-gone view only resets shown, with no report or animation.
        if (this.visibility == GONE) {
            shown = false
            return
        }

        // Hiding without a vote reports "stay". This happens on the timer timeout and also if a
        // caller hides the panel early.
        if (!voted){
            reportClick("stay",voteInfo?.taskId,voteInfo?.type)
        }

        hideAnimator?.start()
        ErrorLogger.log("FunnyVoterView", "All hide")
    }

    private fun createHideAnimator() {
        // Slides the panel 500 px to the left. The show animator uses the same 500 px offset, so
        // the two mirror each other.
        val xAnim = ObjectAnimator.ofFloat(binding?.funnyVoterLayout, "translationX", 0f, -500f)
        xAnim.interpolator = LinearInterpolator()
        xAnim.duration = hideAnimDuration
        hideAnimator = AnimatorSet()
        hideAnimator?.playTogether(xAnim)
        hideAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // shown is reset only at the end of the slide-out, so tryShow cannot restart the
                // panel mid-hide.
                visibility = GONE
                shown = false
            }
        })
    }

    private fun createShowAnimator() {
        val xAnim = ObjectAnimator.ofFloat(binding?.funnyVoterLayout, "translationX", -500f, 0f)
        xAnim.interpolator = AccelerateDecelerateInterpolator()
        xAnim.duration = showAnimDuration
        showAnimator = AnimatorSet()
        showAnimator?.playTogether(xAnim)
        // 启动进度条
        displayTime = voteInfo?.timeShowDisplay?.times(1000L) ?: defaultDisplayTime
        progressTimer = ProgressTimer(displayTime)
        showAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The countdown starts only once the panel is fully in place, so the progress bar
                // shows the full display time.
                progressTimer?.start()
            }

            override fun onAnimationStart(animation: Animator) {
                // The view is made visible at animation start, because an earlier hide left it
                // GONE. The exposure is reported here on each show.
                visibility = VISIBLE
                reportShow(voteInfo?.taskId, voteInfo?.type)
            }
        })
    }

    private fun createFadeAnimator() {
        val textAlpha = ObjectAnimator.ofFloat(binding?.voteTextContainerBefore,"alpha",1f,0f)
        val buttonAlpha = ObjectAnimator.ofFloat(binding?.voteButtonContainer,"alpha",1f,0f)
        textAlpha.interpolator = LinearInterpolator()
        buttonAlpha.interpolator = LinearInterpolator()
        textAlpha.duration = fadeAnimDuration
        buttonAlpha.duration = fadeAnimDuration
        fadeAnimator = AnimatorSet()
        fadeAnimator?.playTogether(textAlpha,buttonAlpha)
        fadeAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The faded containers become INVISIBLE rather than GONE, so the layout keeps its
                // size while the result shows. refreshContent restores them.
                binding?.voteTextContainerBefore?.visibility = INVISIBLE
                binding?.voteButtonContainer?.visibility = INVISIBLE
            }

            override fun onAnimationStart(animation: Animator) {
                binding?.moveView?.visibility = VISIBLE
                // 开启移动动画
                playMoveAnimation()
                // moveAnimator is rebuilt on each click, so it picks up the current moveOffsetX
                // and moveTargetX.
                moveAnimator?.start()
            }
        })
    }

    // 展开移动动画
    private fun playMoveAnimation() {
        val moveAnimation = ObjectAnimator.ofFloat(binding?.moveView,"translationX",moveOffsetX,moveTargetX)
        moveAnimation.interpolator = LinearInterpolator()
        moveAnimation.duration = moveAnimDuration
        moveAnimator = AnimatorSet()
        moveAnimator?.playTogether(moveAnimation)
        moveAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // After the icon arrives, the result stays on screen for resultDelay, 700 ms, and
                // then the panel hides.
                binding?.root?.postDelayed(HideRunnable(this@FunnyVoterView), resultDelay)
            }

            override fun onAnimationStart(animation: Animator) {
                binding?.hintVoteContent?.visibility = VISIBLE
            }
        })
    }

    fun reportShow(taskId: String?, taskType: String?) {
        voteRepository.trackExpose(
            context,
            postId,
            Account.INSTANCE.userId,
            taskId,
            taskType
        )
    }

    // 绑定标题和内容的点击事件
    private fun bindClickListeners() {
        if (voteInfo == null) return
        // Title and description both open voteInfo.entrance. The listener assumes the view's
        // context is an Activity.
        val linkListener = OnClickListener {
            val activity = binding!!.root.context as Activity
            SchemeUtil.dispatchFrom(activity, voteInfo!!.entrance, null)
        }
        binding?.voteContent?.setOnClickListener(linkListener)
        binding?.voteTitle?.setOnClickListener(linkListener)
    }

    // UI展示投票信息
    private fun refreshContent() {
        // A null voteInfo hides only the inner layout, not this view.
        if (voteInfo == null) {
            binding?.funnyVoterLayout?.visibility = View.GONE
            return
        } else {
            // Resets everything a previous click changed: the progress bar, the faded containers,
            // the hint and the moving icon. Without this, a second show would start half-faded.
            binding?.bottomProgress?.visibility = VISIBLE
            binding?.funnyVoterLayout?.visibility = View.VISIBLE
            binding?.voteTextContainerBefore?.visibility = VISIBLE
            // 隐藏展开提示
            binding?.hintVoteContent?.visibility = INVISIBLE
            binding?.voteButtonContainer?.visibility = View.VISIBLE
            // 隐藏点击结果
            binding?.moveView?.visibility = INVISIBLE
            // 恢复视图透明度
            binding?.voteButtonContainer?.alpha = 1f
            binding?.voteTextContainerBefore?.alpha = 1f
            binding?.voteTitle?.text =
                if (TextUtils.isEmpty(voteInfo?.title)) "" else voteInfo?.title.toString()
            binding?.voteContent?.text =
                if (TextUtils.isEmpty(voteInfo?.desc)) "" else voteInfo?.desc.toString()
        }
    }

    // 数据预加载
    private fun preloadIcons() {
        // Loads both the normal and selected icon URLs into the Glide cache. The click swap to the
        // selected icon can then come from cache.
        val stBtns = voteInfo?.buttons ?: return
        for (index in 0 until stBtns.size) {
            val item: ButtonOne = stBtns[index]
            Glide.with(context).load(item.buttonIconUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).preload()
            Glide.with(context).load(item.buttonIconUrlSelect).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).preload()
        }
    }

    private fun buildVoteButtons() {
        if (voteInfo == null) return
        val viewGroup = binding?.voteButtonContainer
        // Old buttons are removed, so repeated shows do not stack rows.
        if (viewGroup != null && viewGroup.childCount > 0) {
            viewGroup.removeAllViews()
        }
        var totalWidth = 0
        voteInfo?.buttons?.forEachIndexed { index, buttonOne ->
            val itemView = FunnyVoterItemView(context)
            itemView.setData(buttonOne.buttonIconUrl,buttonOne.buttonTitle)
            itemView.visibility = VISIBLE
            itemView.isClickable = true
            itemView.setOnClickListener {
                onVoteClick(index,buttonOne, it)
            }
            // The first button has no margin and counts 22dp. Each later one gets a 23dp left
            // margin and counts 45dp. For example, three buttons total 112dp.
            if (index != 0) {
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also { params ->
                    params.leftMargin = DensityUtils.dpToPx(23f)
                    binding?.voteButtonContainer?.addView(itemView, params)
                }
                totalWidth += DensityUtils.dpToPx(45f)
            } else {
                binding?.voteButtonContainer?.addView(itemView)
                totalWidth += DensityUtils.dpToPx(22f)
            }
        }
        // The target is half the counted width minus 10dp. For three buttons this is 56dp − 10dp =
        // 46dp, using integer pixel division.
        moveTargetX = (totalWidth / 2 - DensityUtils.dpToPx(10f)).toFloat()
    }

    private fun saveNextShowTime(cooldown: Long) {
        // cooldown is in seconds. For example, 60 sets the next allowed time to now + 60000 ms.
        val targetTime = System.currentTimeMillis() + cooldown * 1000L
        AppStorage.showFunnyVoterPrefs.edit().putLong(targetTimeKey, targetTime).apply()
        // Marks this post id as shown. isVoted reads this flag, so the post is skipped from then
        // on.
        AppStorage.showFunnyVoterPrefs.edit().putBoolean("${idKeyPrefix}_${postId}",true).apply()
    }

    fun setVoteData(postVoteInfo: PostVoteInfoSt?, postId: Long?, fromType: String) {
        voteInfo = postVoteInfo
        this.postId = postId ?:-1L
        this.fromType = fromType
    }

    fun tryShow() {
        if (voteInfo == null) return
        // shown blocks a second start while the panel is visible or still hiding.
        if (shouldShow() && !shown) {
            // 刷新投票信息
            refreshContent()
            //构建投票选项
            buildVoteButtons()
            //预加载投票选项图片
            preloadIcons()
            //创建弹出动画
            if (showAnimator == null) {
                createShowAnimator()
            } else {
                // On later shows the animator is reused, but a fresh timer is needed, because a
                // CountDownTimer is built with a fixed length for this post.
                displayTime = voteInfo?.timeShowDisplay?.times(1000L) ?: defaultDisplayTime
                progressTimer = ProgressTimer(displayTime)
            }
            // 创建隐藏动画
            if (hideAnimator == null) {
                createHideAnimator()
            }
            // 绑定点击事件
            bindClickListeners()
            // 开启展示动画
            showAnimator?.start()
            ErrorLogger.log("FunnyVoterView", "All show")
            shown = true
            // voted is reset, so a new click is needed before a vote is sent. The cooldown and
            // per-post flag are saved as the show starts, not when it ends.
            voted = false
            voteInfo?.let { saveNextShowTime(it.timeShowInterval) }
        }
    }

    // 进度条计时器
    inner class ProgressTimer(private val totalMillis: Long):CountDownTimer(totalMillis,20L) {
        override fun onTick(millisUntilFinished: Long) {
            // Remaining time as a percentage. For example, 2500 of 5000 ms left gives 50, so the
            // bar shrinks toward 0.
            val progress = (millisUntilFinished * 1f / totalMillis * 100).toInt()
            binding?.bottomProgress?.progress = progress
        }

        override fun onFinish() {
            // A timeout without a click reaches hideView with voted false, so it reports "stay".
            hideView()
            cancel()
        }
    }

    /**
     * Wraps hideView for postDelayed after a vote. It holds a strong reference to the view until
     * it runs.
     */
    private class HideRunnable(private val view: FunnyVoterView) : Runnable {
        override fun run() {
            view.hideView()
        }
    }

    /**
     * Subscribes to the vote request and ignores its result, its completion and any error.
     */
    private class ReportSubscriber : Observer<EmptyJson> {
        override fun onCompleted() {
        }

        override fun onNext(t: EmptyJson?) {
        }

        override fun onError(e: Throwable?) {
        }
    }

}
