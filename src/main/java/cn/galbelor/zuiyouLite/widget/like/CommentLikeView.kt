/*
 * Shows a comment's like and dislike buttons with their counts, in one of two inflated layouts
 * picked once from the fixationPlace XML attribute. Construction reads the sizing attributes,
 * inflates the chosen layout and wires both buttons to the external listeners. Once bind receives
 * a non-null comment, refreshViews recolours the buttons from the comment's liked state and
 * replaces those click handlers with calls into CommentLikeManager, which refresh the view again.
 * A process-wide counter in the companion limits how often the dislike toast appears and stores
 * the result in preferences.
 */
package cn.galbelor.zuiyouLite.widget.like

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import cn.galbelor.zuiyouLite.R.styleable
import cn.galbelor.zuiyouLite.data.comment.CommentBean
import cn.galbelor.zuiyouLite.databinding.LayoutCommentLikeWithDislikeBinding
import cn.galbelor.zuiyouLite.databinding.LayoutCommentLikeWithDislikeKeepPlaceBinding
import config.AppPreferences
import app.comment2.CommentLikeManager
import app.resource.StringResources
import core.common.app.widget.like.DislikeListener
import core.common.app.widget.like.LikeListener
import util.DensityUtils
import base.common.live.utils.NumberFormatUtils
import utils.VibrateHelper
import util.ToastUtils
import sg.selsavik.R

class CommentLikeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Called by the handlers that setClickListeners installs at construction; refreshViews later
     * replaces those handlers, so after a successful bind these listeners no longer receive
     * clicks.
     */
    var likeListener: LikeListener? = null
    var dislikeListener: DislikeListener? = null

    /**
     * Holds the comment last passed to bind, including null; every click handler reads it at click
     * time rather than capturing a copy.
     */
    var commentData: CommentBean? = null

    /**
     * Passed with refer into every CommentLikeManager call; bind overwrites both before any
     * refresh.
     */
    var from: String = "postdetail"
    var refer: String? = ""

    /**
     * Fixed during init from the styleable attribute; it decides which of bindingKeepPlace and
     * binding is non-null, and every later method branches on it the same way.
     */
    var fixationPlace = false

    var bindingKeepPlace: LayoutCommentLikeWithDislikeKeepPlaceBinding? = null

    var binding: LayoutCommentLikeWithDislikeBinding? = null

    init {
        var iconWidth = DensityUtils.dpToPx(20f).toFloat()
        var iconHeight = DensityUtils.dpToPx(20f).toFloat()
        var textSize = 12f
        var showDislike = true
        // Each default below is passed as the fallback, so a missing attribute keeps its default;
        // the code reads index 2 as width, 1 as height, 4 as text size, 3 as dislike visibility
        // and 0 as fixationPlace.
        val a = getContext().obtainStyledAttributes(attrs, styleable.CustomLikeView)
        iconWidth = a.getDimension(2, iconWidth)
        iconHeight = a.getDimension(1, iconHeight)
        // getDimension returns pixels, so the sp default is scaled up and the result scaled back
        // down; with scaledDensity 3 and no attribute, 12 becomes 36 px and then 12 again, which
        // the text size setter treats as sp.
        textSize = a.getDimension(4, textSize * resources.displayMetrics.scaledDensity) / resources.displayMetrics.scaledDensity
        showDislike = a.getBoolean(3, showDislike)
        fixationPlace = a.getBoolean(0, fixationPlace)
        a.recycle()

        // Inflating with this as the root attaches the layout directly to this LinearLayout.
        if (fixationPlace) {
            val keepPlaceBinding =
                LayoutCommentLikeWithDislikeKeepPlaceBinding.inflate(LayoutInflater.from(context), this)
            initKeepPlaceBinding(keepPlaceBinding, iconWidth, iconHeight, textSize, showDislike)
            bindingKeepPlace = keepPlaceBinding
        } else {
            val normalBinding = LayoutCommentLikeWithDislikeBinding.inflate(LayoutInflater.from(context), this)
            initBinding(normalBinding, iconWidth, iconHeight, textSize, showDislike)
            binding = normalBinding
        }
        // Must run after the binding field is assigned, because it returns early when the chosen
        // binding is still null.
        setClickListeners()
    }

    /**
     * from and refer are stored even for a null comment, but the views are only refreshed when the
     * comment is non-null, so a null bind leaves the previous display in place.
     */
    fun bind(commentBean: CommentBean?, from: String, refer: String?) {
        this.from = from
        this.refer = refer
        commentData = commentBean
        if (commentBean == null) return
        refreshViews()
    }

    /**
     * Rebuilds selection, colours, click handlers and counts from commentData; the two branches do
     * the same work except for how empty counts are hidden.
     */
    private fun refreshViews() {
        if (commentData == null) return

        if (fixationPlace) {
            val bindingKeepPlace = this.bindingKeepPlace
            if (bindingKeepPlace == null) {
                return
            }
            // liked equal to 1 marks the like button selected with the CO_H3 colour; any other
            // value shows it unselected in CO_T6.
            if (commentData != null && commentData!!.liked == 1) {
                bindingKeepPlace.likeComment.isSelected = true
                // When already liked, a like tap calls dislike, and otherwise dislikeFromClick;
                // both vibrate for 50 ms and call toggleVote.
                bindingKeepPlace.likeCommentContainer.setOnClickListener {
                    VibrateHelper.vibrate(50L)
                    dislike(commentData)
                }
                bindingKeepPlace.commentLikes.setTextColor(bindingKeepPlace.commentLikes.resources.getColor(R.color.CO_H3))
            } else {
                bindingKeepPlace.likeComment.isSelected = false
                bindingKeepPlace.likeCommentContainer.setOnClickListener {
                    VibrateHelper.vibrate(50L)
                    dislikeFromClick(commentData)
                }
                bindingKeepPlace.commentLikes.setTextColor(bindingKeepPlace.commentLikes.resources.getColor(R.color.CO_T6))
            }
            // A positive count is shown through formatCount; zero or less hides the text as
            // INVISIBLE, so this layout keeps its width.
            if (commentData?.upCount!! > 0) {
                bindingKeepPlace.commentLikes.visibility = VISIBLE
                bindingKeepPlace.commentLikes.text = NumberFormatUtils.formatCount(commentData?.upCount!!.toLong())
            } else {
                bindingKeepPlace.commentLikes.visibility = INVISIBLE
            }

            // liked equal to -1 selects the dislike button; its handler calls like when selected
            // and likeWithHint otherwise, and both call toggleDislike.
            if (commentData != null && commentData!!.liked == -1) {
                bindingKeepPlace.dislikeComment.isSelected = true
                bindingKeepPlace.dislikeCommentContainer.setOnClickListener {
                    VibrateHelper.vibrate(50L)
                    like(commentData)
                }
                bindingKeepPlace.commentDislikes.setTextColor(bindingKeepPlace.commentLikes.resources.getColor(R.color.CO_H3))
            } else {
                bindingKeepPlace.dislikeComment.isSelected = false
                bindingKeepPlace.dislikeCommentContainer.setOnClickListener {
                    VibrateHelper.vibrate(50L)
                    likeWithHint(commentData)
                }
                bindingKeepPlace.commentDislikes.setTextColor(bindingKeepPlace.commentLikes.resources.getColor(R.color.CO_T6))
            }
            if (commentData?.downCount!! > 0) {
                bindingKeepPlace.commentDislikes.visibility = VISIBLE
                bindingKeepPlace.commentDislikes.text = NumberFormatUtils.formatCount(commentData?.downCount!!.toLong())
            } else {
                bindingKeepPlace.commentDislikes.visibility = INVISIBLE
            }
        } else {
            val binding = this.binding
            if (binding == null) {
                return
            }
            if (commentData != null && commentData!!.liked == 1) {
                binding.likeComment.isSelected = true
                binding.likeCommentContainer.setOnClickListener {
                    VibrateHelper.vibrate(50L)
                    dislike(commentData)
                }
                binding.commentLikes.setTextColor(binding.commentLikes.resources.getColor(R.color.CO_H3))
            } else {
                binding.likeComment.isSelected = false
                binding.likeCommentContainer.setOnClickListener {
                    VibrateHelper.vibrate(50L)
                    dislikeFromClick(commentData)
                }
                binding.commentLikes.setTextColor(binding.commentLikes.resources.getColor(R.color.CO_T6))
            }
            if (commentData?.upCount!! > 0) {
                binding.commentLikes.visibility = VISIBLE
                binding.commentLikes.text = NumberFormatUtils.formatCount(commentData?.upCount!!.toLong())
            } else {
                // This layout uses GONE for an empty like count, and the next check shows
                // commentLikeSpace exactly when the count text is hidden.
                binding.commentLikes.visibility = GONE
            }
            if (binding.commentLikes.visibility == VISIBLE) {
                binding.commentLikeSpace.visibility = GONE
            } else {
                binding.commentLikeSpace.visibility = VISIBLE
            }
            if (commentData != null && commentData!!.liked == -1) {
                binding.dislikeComment.isSelected = true
                binding.dislikeCommentContainer.setOnClickListener {
                    VibrateHelper.vibrate(50L)
                    like(commentData)
                }
                binding.commentDislikes.setTextColor(binding.commentLikes.resources.getColor(R.color.CO_H3))
            } else {
                binding.dislikeComment.isSelected = false
                binding.dislikeCommentContainer.setOnClickListener {
                    VibrateHelper.vibrate(50L)
                    likeWithHint(commentData)
                }
                binding.commentDislikes.setTextColor(binding.commentLikes.resources.getColor(R.color.CO_T6))
            }
            if (commentData?.downCount!! > 0) {
                binding.commentDislikes.visibility = VISIBLE
                binding.commentDislikes.text = NumberFormatUtils.formatCount(commentData?.downCount!!.toLong())
            } else {
                binding.commentDislikes.visibility = GONE
            }
        }
    }

    /**
     * Routes both button taps to likeListener and dislikeListener, which are read at click time,
     * so setting them after construction still takes effect until refreshViews replaces these
     * handlers.
     */
    fun setClickListeners() {
        if (fixationPlace) {
            val bindingKeepPlace = this.bindingKeepPlace
            if (bindingKeepPlace == null) {
                return
            }
            bindingKeepPlace.likeCommentContainer.setOnClickListener {
                likeListener?.onAction()
            }
            bindingKeepPlace.dislikeCommentContainer.setOnClickListener {
                dislikeListener?.onAction()
            }
        } else {
            val binding = this.binding
            if (binding == null) {
                return
            }
            binding.likeCommentContainer.setOnClickListener {
                likeListener?.onAction()
            }
            binding.dislikeCommentContainer.setOnClickListener {
                dislikeListener?.onAction()
            }
        }
    }

    /**
     * Applies the attribute values to the normal layout; initKeepPlaceBinding does the same for
     * the keep-place layout.
     */
    fun initBinding(
        binding: LayoutCommentLikeWithDislikeBinding,
        iconWidth: Float,
        iconHeight: Float,
        textSize: Float,
        showDislike: Boolean
    ) {
        setIconSize(binding.likeComment, iconWidth, iconHeight)
        setIconSize(binding.dislikeComment, iconWidth, iconHeight)
        setTextSizeOf(binding.commentLikes, textSize)
        setTextSizeOf(binding.commentDislikes, textSize)
        setDislikeVisibility(binding.dislikeCommentContainer, showDislike)
    }

    fun initKeepPlaceBinding(
        binding: LayoutCommentLikeWithDislikeKeepPlaceBinding,
        iconWidth: Float,
        iconHeight: Float,
        textSize: Float,
        showDislike: Boolean
    ) {
        setIconSize(binding.likeComment, iconWidth, iconHeight)
        setIconSize(binding.dislikeComment, iconWidth, iconHeight)
        setTextSizeOf(binding.commentLikes, textSize)
        setTextSizeOf(binding.commentDislikes, textSize)
        setDislikeVisibility(binding.dislikeCommentContainer, showDislike)
    }


    /**
     * Writes the sizes into the view's existing layout params and reassigns them so the change is
     * applied; float sizes are truncated, so 52.5 px becomes 52.
     */
    fun setIconSize(view: View?, iconWidth: Float, iconHeight: Float) {
        view?.let {
            val params = it.layoutParams
            params.width = iconWidth.toInt()
            params.height = iconHeight.toInt()
            it.layoutParams = params
        }
    }

    /**
     * The value is given to the text size setter as sp, which matches what init computes.
     */
    fun setTextSizeOf(view: AppCompatTextView?, textSize: Float?) {
        if (view != null && textSize != null) {
            view.textSize = textSize
        }
    }

    /**
     * GONE, not INVISIBLE, so a hidden dislike container takes no space.
     */
    fun setDislikeVisibility(view: View?, showDislike: Boolean) {
        if (showDislike) {
            view?.visibility = VISIBLE
        } else {
            view?.visibility = GONE
        }
    }

    /**
     * Writes the raw number, for example 12000 as "12000", without formatCount and without
     * touching visibility or commentLikeSpace, so the next refreshViews overwrites it.
     */
    fun setLikeCounts(likeCounts: Long) {
        if (fixationPlace) {
            val bindingKeepPlace = this.bindingKeepPlace
            if (bindingKeepPlace == null) {
                return
            }
            bindingKeepPlace.commentLikes?.text = likeCounts.toString()
        } else {
            val binding = this.binding
            if (binding == null) {
                return
            }
            binding.commentLikes?.text = likeCounts.toString()
        }
    }

    /**
     * Same as setLikeCounts, but for the dislike count text.
     */
    fun setDislikeCounts(dislikeCounts: Long) {
        if (fixationPlace) {
            val bindingKeepPlace = this.bindingKeepPlace
            if (bindingKeepPlace == null) {
                return
            }
            bindingKeepPlace.commentDislikes?.text = dislikeCounts.toString()
        } else {
            val binding = this.binding
            if (binding == null) {
                return
            }
            binding.commentDislikes?.text = dislikeCounts.toString()
        }
    }

    /**
     * Sets the same field as assigning likeListener directly.
     */
    fun setOnLikeStateChangeListener(listener: LikeListener) {
        likeListener = listener
    }

    /**
     * Refreshes only in the DoneCallback, so the view updates after CommentLikeManager reports
     * completion; the login and result callbacks are ignored.
     */
    private fun like(data: CommentBean?) {
        if (data != null) {
            CommentLikeManager.getInstance().toggleDislike(data, from, refer, object : CommentLikeManager.DoneCallback {
                override fun onDone() {
                    refreshViews()
                }

            }, EmptyLikeCallback(), false)
        }
    }

    /**
     * Refreshes immediately after toggleVote returns, so the view shows whatever state the comment
     * holds at that moment rather than waiting for a callback.
     */
    private fun dislike(data: CommentBean?) {
        if (data != null) {
            CommentLikeManager.getInstance().toggleVote(data, from, refer, EmptyLikeCallback())
            refreshViews()
        }
    }

    /**
     * Does the same as dislike but is public, so code outside the view can trigger the same toggle
     * and refresh.
     */
    fun dislikeFromClick(data: CommentBean?) {
        if (data != null) {
            CommentLikeManager.getInstance().toggleVote(data, from, refer, EmptyLikeCallback())
            refreshViews()
        }
    }

    /**
     * The hint is shown before the views refresh, once the dislike is applied.
     */
    private fun likeWithHint(data: CommentBean?) {
        if (data != null) {
            CommentLikeManager.getInstance().toggleDislike(data, from, refer, object : CommentLikeManager.DoneCallback {
                override fun onDone() {
                    showDislikeHint()
                    refreshViews()
                }

            }, EmptyLikeCallback(), false)
        }
    }

    /**
     * Ignores login prompts and results; only the DoneCallback passed beside it drives a refresh.
     */
    class EmptyLikeCallback : CommentLikeManager.LikeCallback {
        override fun onLoginRequired(needLogin: Boolean) {}
        override fun onLikeResult(isSuccess: Boolean) {}
    }

    companion object {
        /**
         * Both values live in the companion, so all instances in the process share them; the count
         * is never persisted and restarts at 0 with the process.
         */
        private var dislikeHintShown = false
        private var dislikeHintCount = 0

        // Shows the hint toast at most three times, then remembers it in the preferences
        fun showDislikeHint() {
            if (!isHintShown()) {
                // While the in-memory flag is false, it is reloaded from preferences, using the
                // current flag as the default, so a value stored in an earlier run suppresses the
                // toast.
                setHintShown(AppPreferences.getPreferences().getBoolean("is_show_dislike_hint", dislikeHintShown))
            }
            // Trace: calls one to three toast and raise the count to 1, 2 and 3; on reaching 3 the
            // flag becomes true and is written, so the fourth call shows nothing.
            if (getHintCount() < 3 && !isHintShown()) {
                ToastUtils.show(StringResources.getString(R.string.disliked_like_limit_hint))
                setHintCount(getHintCount() + 1)
                if (getHintCount() == 3) {
                    setHintShown(true)
                    // apply writes asynchronously; the in-memory flag already blocks further
                    // toasts during this run.
                    AppPreferences.getPreferences().edit().putBoolean("is_show_dislike_hint", isHintShown()).apply()
                }
            }
        }

        /**
         * Plain accessors over the shared companion state; showDislikeHint reads and writes it
         * only through them.
         */
        fun getHintCount(): Int {
            return dislikeHintCount
        }

        fun isHintShown(): Boolean {
            return dislikeHintShown
        }

        fun setHintCount(count: Int) {
            dislikeHintCount = count
        }

        fun setHintShown(shown: Boolean) {
            dislikeHintShown = shown
        }
    }
}
