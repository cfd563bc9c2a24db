/*
 * Plays a looping like-animation hint and decides, from stored preferences, whether that hint is
 * due. Both constructors load the same animation asset, centre it inside the view and set it to
 * repeat. show makes the view visible and starts the animation, hide removes it from layout and
 * cancels it, and isPlaying reports whether it is still animating. The companion checker only
 * reads preferences and never records that the hint was shown.
 */
package cn.galbelor.zuiyouLite.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import cn.galbelor.zuiyouLite.common.instance.AppStorage
import cn.galbelor.zuiyouLite.databinding.LayoutCommentLikeHintBinding
import sg.selsavik.R

class CommentLikeHintView : LinearLayout {
    private var binding: LayoutCommentLikeHintBinding? = null

    constructor(context: Context?) : super(context) {
        View.inflate(getContext(), R.layout.layout_comment_like_hint, this)
        binding = LayoutCommentLikeHintBinding.bind(this)
        binding?.likeAnimationGuide?.setAnimation("like/hint/fullscreen_like.json")
        binding?.likeAnimationGuide?.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // Int.MAX_VALUE repeats keep the animation looping until hide cancels it.
        binding?.likeAnimationGuide?.repeatCount = Int.MAX_VALUE
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(getContext(), R.layout.layout_comment_like_hint, this)
        binding = LayoutCommentLikeHintBinding.bind(this)
        binding?.likeAnimationGuide?.setAnimation("like/hint/fullscreen_like.json")
        binding?.likeAnimationGuide?.scaleType = ImageView.ScaleType.CENTER_INSIDE
        binding?.likeAnimationGuide?.repeatCount = Int.MAX_VALUE
    }


    fun show() {
        visibility = View.VISIBLE
        binding?.likeAnimationGuide?.playAnimation()
    }

    fun hide() {
        visibility = View.GONE
        binding?.likeAnimationGuide?.cancelAnimation()
    }

    fun isPlaying(): Boolean {
        // Falls back to false when the binding or the animation view is null.
        return binding?.likeAnimationGuide?.isAnimating ?: false
    }

    companion object HintShowChecker {
        /**
         * Returns true only when all of these hold: the comment_like_hint flag is unset or false,
         * LikeHintView reports its hint as shown, a last show time was stored (the 0 default means
         * none), and a full day has passed since then. For example, a time stored 23 hours ago
         * gives false, while one stored 25 hours ago gives true if the other conditions hold.
         */
        fun shouldShow(): Boolean {
            val lastCommentHintShowTime = AppStorage.getCommonPrefs().getLong("like_hint_show_last_time", 0L)
            // at least one day (in ms) since the like hint was last shown
            val shouldShowHint = !AppStorage.getCommonPrefs().getBoolean("comment_like_hint", false)
                    && LikeHintView.isHintShown()
                    && lastCommentHintShowTime > 0
                    && (System.currentTimeMillis() - lastCommentHintShowTime) >= 86400000L;
            return shouldShowHint
        }
    }
}
