/*
 * Displays a comment's like icon and count and turns taps into vote requests. Construction reads
 * icon and text sizes from XML attributes and inflates the binding. bindCommentWithRefer stores
 * the comment with its from and refer tags, then calls updateLikeView, which sets the selected
 * state, colour, count and root click handler from bean.liked. A tap on a liked comment goes to
 * sendLike, and a tap on any other goes to likeWithLoginCheck. Both call
 * CommentLikeManager.toggleVote, whose callback redraws the view and may open the login dialog,
 * which can then retry the like or roll the view back.
 */
package cn.galbelor.zuiyouLite.widget.like

import abtest.LikeLoginGuideConfig
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import cn.galbelor.zuiyouLite.data.comment.CommentBean
import cn.galbelor.zuiyouLite.databinding.LayoutCommentLikeOnlyBinding
import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.ui.main.dialog.LikeLoginDialogFragment
import app.comment2.CommentLikeManager
import core.common.app.widget.like.LikeListener
import sg.selsavik.R
import app.superlike.SuperlikeAnimator
import util.CountFormatter
import util.DensityUtils

class CommentLikeOnlyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var binding: LayoutCommentLikeOnlyBinding? = null
    var commentData: CommentBean? = null
    /**
     * Sent as the source tag with every vote. RetryLikeLoginCallback reads it at login time, so a
     * rebind changes the tag used for the retry.
     */
    var from: String = "postdetail"
    var refer: String? = ""

    init {
        // 获取自定义属性
        val typedArray = context.obtainStyledAttributes(
            attrs,
            cn.galbelor.zuiyouLite.R.styleable.CustomLikeView
        )
        // Attributes are read by index in CustomLikeView: 2 is icon width, 1 icon height, 4 text
        // size and 3 showDislike. Defaults are 20dp per icon side and 12sp for text, both
        // converted to pixels; for example, icons are 60px at density 3.
        val iconWith = typedArray.getDimension(
            2,
            DensityUtils.dpToPx(20f).toFloat()
        )
        val iconVh = typedArray.getDimension(
            1,
            DensityUtils.dpToPx(20f).toFloat()
        )
        val dislikeSize =
            typedArray.getDimension(
                4,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, context.resources.displayMetrics)
            )
        val showDislike =
            typedArray.getBoolean(3, true)
        typedArray.recycle()

        // 使用 ViewBinding 加载布局
        binding = LayoutCommentLikeOnlyBinding.inflate(LayoutInflater.from(context), this)
        applyIconSizes(binding!!, iconWith, iconVh, dislikeSize, showDislike)
        // The root click starts as a no-op until updateLikeView installs the real handler.
        setupRootClick()
    }

    var likeListener: LikeListener?
        get() = null
        set(value) {

        }

    fun bindComment(bean: CommentBean?, from: String) {
        bindCommentWithRefer(bean, from, "")
    }

    /**
     * The fields are stored even for a null bean, but only a non-null bean redraws the view.
     */
    fun bindCommentWithRefer(commentBean: CommentBean?, from: String = "postdetail", refer: String? = "") {
        this.from = from
        this.refer = refer
        this.commentData = commentBean
        commentBean ?: return

        updateLikeView()
    }

    /**
     * Only liked == 1 draws the liked state. The click handler is swapped here so it matches the
     * state just drawn.
     */
    fun updateLikeView() {
        val bean = commentData ?: return

        binding?.apply {
            if (bean.liked == 1) {
                likeComment.isSelected = true
                root.setOnClickListener { onLikeClick(this@CommentLikeOnlyView) }
                commentLikes.setTextColor(commentLikes.resources.getColor(R.color.CO_H3))
            } else {
                likeComment.isSelected = false
                root.setOnClickListener { onUnlikeClick(this@CommentLikeOnlyView) }
                commentLikes.setTextColor(commentLikes.resources.getColor(R.color.CO_T6))
            }

            // Counts above 0 are shown through CountFormatter; 0 or less hides the text.
            commentData?.upCount!!.let {
                if (it > 0) {
                    commentLikes.visibility = View.VISIBLE
                    commentLikes.text = CountFormatter.format(it)
                } else {
                    commentLikes.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Used for taps on an unliked comment. The icon is clicked right after toggleVote returns, and
     * again in onLikeResult after the animation starts, which requires an Activity context.
     */
    fun likeWithLoginCheck(b: CommentBean?) {
        b?.let {
            CommentLikeManager.getInstance()
                .toggleVote(it, from, refer, object : CommentLikeManager.LikeCallback {
                    override fun onLikeResult(needLogin: Boolean) {
                        refreshLikeView(this@CommentLikeOnlyView)
                        binding?.apply {
                            SuperlikeAnimator.getInstance().play(root.context as Activity, likeComment)
                            likeComment?.callOnClick()
                        }
                        if (needLogin && Account.INSTANCE.isGuest()) {
                            LikeLoginDialogFragment.showLoginDialog(context, EmptyLoginCallback())
                        }
                    }

                    // Only guests get this dialog. Logging in repeats the like, and cancelling
                    // reverts the view.
                    override fun onLoginRequired(needLogin: Boolean) {
                        if (needLogin && Account.INSTANCE.isGuest()) {
                            refreshLikeView(this@CommentLikeOnlyView)
                            LikeLoginDialogFragment.showLoginDialog(
                                context,
                                RetryLikeLoginCallback(it, this@CommentLikeOnlyView)
                            )
                        }
                    }
                })
            binding?.likeComment?.callOnClick()
        }
    }

    /**
     * Used for taps on a liked comment. It plays no animation, and whether the login dialog opens
     * depends on the force-login switch rather than guest status.
     */
    fun sendLike(data: CommentBean?) {
        data?.let {
            CommentLikeManager.getInstance()
                .toggleVote(it, from, refer, object : CommentLikeManager.LikeCallback {
                    override fun onLikeResult(needLogin: Boolean) {
                        refreshLikeView(this@CommentLikeOnlyView)
                        if (needLogin && !LikeLoginGuideConfig.isForceLogin) {
                            LikeLoginDialogFragment.showLoginDialog(context)
                        }
                    }

                    override fun onLoginRequired(needLogin: Boolean) {
                        if (needLogin && !LikeLoginGuideConfig.isForceLogin) {
                            LikeLoginDialogFragment.showLoginDialog(context)
                        }
                    }
                })
        }
    }

    /**
     * liked is checked on commentData but changed on data, which must then be non-null. For the
     * same bean, liked 1 with upCount 5 becomes liked 0 with upCount 4 before the view redraws.
     */
    fun revertLike(data: CommentBean?) {
        commentData?.let {
            if (it.liked > 0) {
                data!!.liked = 0
                data.upCount--
                updateLikeView()
            }
        }
    }

    class RetryLikeLoginCallback(
        private val bean: CommentBean,
        private val view: CommentLikeOnlyView
    ) : LikeLoginDialogFragment.LikeLoginListener {
        override fun onLoginSucceeded() {
            CommentLikeManager.getInstance()
                .like(bean, view.from, view.refer, EmptyLikeListener())
        }

        override fun cancel() {
            view.revertLike(bean)
        }

        class EmptyLikeListener : CommentLikeManager.LikeCallback {
            override fun onLikeResult(needLogin: Boolean) {}
            override fun onLoginRequired(needLogin: Boolean) {}
        }
    }

    class EmptyLoginCallback : LikeLoginDialogFragment.LikeLoginListener {
        override fun onLoginSucceeded() {}
        override fun cancel() {}
    }

    fun applyIconSizes(
        binding: LayoutCommentLikeOnlyBinding,
        iconWith: Float,
        iconHeight: Float,
        textSize: Float,
        showDislike: Boolean
    ) {
        setIconSize(binding.likeComment, iconWith, iconHeight)
        setTextSize(binding.commentLikes, textSize)
    }

    fun setupRootClick() {
        binding?.root?.setOnClickListener { onRootClick(this@CommentLikeOnlyView) }
    }

    fun setOnLikeStateChangeListener(listener: LikeListener) = Unit

    /**
     * Both count setters write the raw number into the same text view without CountFormatter, and
     * the next updateLikeView overwrites it.
     */
    fun setDislikeCounts(dislikeCounts: Long) {
        binding?.commentLikes?.text = dislikeCounts.toString()
    }

    fun setLikeCounts(likeCounts: Long) {
        binding?.commentLikes?.text = likeCounts.toString()
    }

    /**
     * Edits the existing layout params and reassigns them to trigger a relayout, so the view must
     * already have params. Sizes are truncated; for example, 52.5 becomes 52.
     */
    fun setIconSize(view: View?, iconWith: Float, iconHeight: Float) {
        view?.let {
            val params = it.layoutParams
            params.width = iconWith.toInt()
            params.height = iconHeight.toInt()
            it.layoutParams = params
        }
    }

    fun setTextSize(view: AppCompatTextView?, textSize: Float?) {
        if (view != null && textSize != null) {
            // The value is already in pixels, as returned by getDimension.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }

    private fun onRootClick(view: CommentLikeOnlyView) {
    }

    /**
     * commentData must be non-null here. updateLikeView installs this handler only after reading a
     * non-null commentData.
     */
    private fun onLikeClick(view: CommentLikeOnlyView) {
        sendLike(view.commentData!!)
    }

    private fun onUnlikeClick(view: CommentLikeOnlyView) {
        view.likeWithLoginCheck(view.commentData!!)
    }

    private fun refreshLikeView(view: CommentLikeOnlyView) {
        view.updateLikeView()
    }

    companion object
}
