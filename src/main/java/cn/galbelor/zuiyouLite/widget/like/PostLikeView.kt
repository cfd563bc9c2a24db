/*
 * Shows a like button and a dislike button for one post, each with a count, and sends vote changes
 * through PostOperator. The constructor reads sizes, icons and colors from the PostLikeView
 * attributes and applies them to the inflated binding. bindPost stores the post and calls
 * updateViews, which sets selection, colors, texts and click handlers from the post's isLiked
 * value and its counts. A click runs toggleLike, toggleDislike, cancelLike or resetLikeState; each
 * asks PostOperator to change the vote, redraws at once, and redraws again when the callback
 * reports success or a forced login.
 */
package cn.galbelor.zuiyouLite.widget.like

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import cn.galbelor.base.BaseApplication
import cn.galbelor.zuiyouLite.R.styleable
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.databinding.LayoutPostLikeWithDislikeStyleABinding
import cn.galbelor.zuiyouLite.ui.main.dialog.LikeLoginDialogFragment
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostOperator
import cn.galbelor.zuiyouLite.widget.publisher.PostDetailCommentApproveView
import app.analytics2.EventTracker
import sg.selsavik.R
import app.resource.StringResources
import util.ColorUtils
import util.CountFormatter
import util.DensityUtils
import util.NetworkUtils
import utils.VibrateHelper
import util.ToastUtils

class PostLikeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The post currently shown, shared by every handler; it stays null until bindPost receives a
     * non-null post.
     */
    var postData: PostDataBean? = null
    /**
     * Source tag passed with every vote request; bindPost overwrites it.
     */
    var from: String = "postdetail"

    /**
     * Unselected color for both counts, taken from attributes; updateViews restores it whenever a
     * button is not selected.
     */
    var textColor: Int = 0


    var needShowEmpty: Boolean = false // 是否显示空点赞状态，默认为false

    /**
     * Assigned once in init, so it is non-null after construction.
     */
    var binding: LayoutPostLikeWithDislikeStyleABinding? = null

    init {
        // Attributes are read by styleable index. When unset, icons and the spacer default to
        // 22dp, text size to 12, text top margin to 4dp and count width to 46dp.
        val a = context.obtainStyledAttributes(attrs, styleable.PostLikeView)
        val iconWidth = a.getDimension(6, DensityUtils.dpToPx(22f).toFloat())
        val iconHeight = a.getDimension(4, DensityUtils.dpToPx(22f).toFloat())
        val textSize = a.getInteger(7, 12)
        val spaceWidth =
            a.getDimension(10, DensityUtils.dpToPx(22f).toFloat())
        val textTopMargin =
            a.getDimension(2, DensityUtils.dpToPx(4f).toFloat())
        val iconResource = a.getResourceId(5, R.drawable.selector_ic_post_like_hand)
        val disLikeIconResource = a.getResourceId(0, R.drawable.selector_ic_post_like_hand_dislike)
        val countTextViewWidth =
            a.getDimension(9, DensityUtils.dpToPx(46f).toFloat())
        textColor = a.getColor(8, ColorUtils.getColor(R.color.CO_T2))
        needShowEmpty = a.getBoolean(3, false)

        // Must come after the last read from the typed array, because the array is returned to the
        // pool.
        a.recycle()

        // The layout is inflated straight into this LinearLayout, so its views become this view's
        // children.
        binding = LayoutPostLikeWithDislikeStyleABinding.inflate(LayoutInflater.from(context), this)
        binding?.apply {
            setIconView(likePost, iconWidth, iconHeight, iconResource)
            setIconView(dislikePost, iconWidth, iconHeight, disLikeIconResource)
            setCountTextStyle(postLikes, textSize, countTextViewWidth)
            setCountTextStyle(postDislikes, textSize, countTextViewWidth)
            setViewWidth(postLikeSpace, spaceWidth)
            // The top margin and base color are applied once here; updateViews later changes only
            // the color.
            styleTextView(postLikes, textTopMargin, textColor)
            styleTextView(postDislikes, textTopMargin, textColor)
        }
    }

    /**
     * 设置帖子投票数据
     * @param post 帖子数据
     * @param from 上报from字段
     */
    fun bindPost(post: PostDataBean?, from: String) {
        // The tag is stored even when post is null, so later requests use it.
        this.from = from
        postData = post

        // With a null post the views keep whatever they showed before.
        postData?.also { updateViews() }
    }

    var likeClickListener: LikeClickListener?
        get() = null
        set(value) {}

    var likeListener: LikeListener?
        get() = null
        set(value) {}

    var likeEventListener: PostDetailCommentApproveView.LikeListener?
        get() = null
        set(value) {}

    fun clearViews() {
    }

    fun updateViews() {
        val post = postData ?: return
        binding?.apply {
            // isLiked is 1 for liked and -1 for disliked; any other value shows neither button
            // selected.
            if (post.isLiked == 1) {
                likePost.isSelected = true
                // Handlers read postData when clicked, not the post captured here, so a later
                // bindPost is honoured without rebinding listeners.
                likePostContainer.setOnClickListener {
                    VibrateHelper.vibrate(50)
                    cancelLike(postData!!)
                }
                postLikes.setTextColor(postLikes.resources.getColor(R.color.CO_H3))
            } else {
                likePost.isSelected = false
                likePostContainer.setOnClickListener {
                    VibrateHelper.vibrate(50)
                    toggleLike(postData!!)
                }
                postLikes.setTextColor(textColor)
            }
            // A positive count is shown formatted; zero or less shows the label instead, so a post
            // with upCount 0 reads as the like_post string.
            if (post.upCount!! > 0) {
                postLikes.text = CountFormatter.format(post.upCount!!)
                postLikes.visibility = View.VISIBLE
            } else {
                postLikes.text = StringResources.getString2(R.string.like_post)
            }

            postLikeSpace.visibility = View.VISIBLE

            if (post.isLiked == -1) {
                dislikePost.isSelected = true
                dislikePostContainer.setOnClickListener {
                    VibrateHelper.vibrate(50)
                    // Clicking an active dislike sends a zero vote through resetLikeState.
                    resetLikeState(postData!!)
                }
                postDislikes.setTextColor(postLikes.resources.getColor(R.color.CO_H3))
            } else {
                dislikePost.isSelected = false
                dislikePostContainer.setOnClickListener {
                    VibrateHelper.vibrate(50)
                    toggleDislike(postData!!)
                }
                postDislikes.setTextColor(textColor)
            }

            if (post.downCount!! > 0) {
                postDislikes.text = CountFormatter.format(post.downCount!!)
                postDislikes.visibility = View.VISIBLE
            } else {
                postDislikes.text = StringResources.getString2(R.string.dislike_post)
            }
        }
    }

    val likeContainer: View?
        get() = binding?.likePostContainer

    val likeView: View?
        get() = binding?.likePost

    /**
     * The view must already have layout params, which inflation into this layout gives it.
     */
    fun setViewWidth(view: View?, spaceWidth: Float) {
        view?.apply {
            val params = this.layoutParams
            params.apply {
                width = spaceWidth.toInt()
            }
            this.layoutParams = params
        }
    }

    fun styleTextView(txtView: TextView, space: Float, color: Int) {
        // Only LinearLayout params receive the top margin; the color is set either way.
        val params = txtView.layoutParams as? LayoutParams
        params?.apply {
            topMargin = space.toInt()
        }
        txtView.layoutParams = params
        txtView.setTextColor(color)
    }

    /**
     * Sets the icon size in pixels and its drawable, which is expected to be a selector driven by
     * isSelected in updateViews.
     */
    fun setIconView(
        view: ImageView?,
        iconWith: Float,
        iconHeight: Float,
        iconResource: Int,
    ) {
        view?.apply {
            val params = this.layoutParams
            params.apply {
                width = iconWith.toInt()
                height = iconHeight.toInt()
            }
            this.layoutParams = params
            this.setImageResource(iconResource)
        }
    }

    /**
     * The size goes through setTextSize(float), so it is read as sp.
     */
    fun setCountTextStyle(view: AppCompatTextView?, textSize: Int, textWidth: Float) {
        view?.setTextSize(textSize.toFloat())

        view?.apply {
            val params = this.layoutParams
            params.apply {
                width = textWidth.toInt()
            }
            this.layoutParams = params
        }
    }

    /**
     * Likes the bound post unless it is liked already (the double tap on a post).
     */
    fun likePost() {
        val post = postData ?: return
        // Unlike a click on the like button, an already liked post is never un-liked here.
        if (post.isLiked != 1) {
            toggleLike(post)
        }
    }

    fun toggleLike(post: PostDataBean?) {
        if (post != null) {
            // When offline it shows a toast and returns before any request or redraw.
            if (NetworkUtils.isNetworkConnected(BaseApplication.getAppContext())
                .not()
            ) {
                ToastUtils.show(StringResources.getString2(R.string.error_net))
                return
            }
            // Sends 1 to like and 0 to clear; for example, isLiked 1 gives 0.
            val requestForUpCount: Int = if (post.isLiked == 1) {
                0
            } else {
                1
            }
            PostOperator.getOperator().likePost(
                post,
                from,
                requestForUpCount,
                object : PostOperator.LikeCallback {
                    override fun onFailure(needForceLogin: Boolean) {
                        // Other failures leave the post and views unchanged.
                        if (needForceLogin) {
                            showLoginDialog()
                            post?.run {
                                // For example, isLiked 1 with upCount 5 becomes isLiked 0 with
                                // upCount 4, while isLiked 0 with upCount 5 becomes upCount 6.
                                upCount += if (isLiked == 0) 1 else -1
                                isLiked = 0
                            }
                            refreshLikeState(this@PostLikeView)
                        }
                    }

                    override fun onSuccess(needForceLogin: Boolean) {
                        // Only like successes are tracked; the dislike and clear paths do not call
                        // the tracker.
                        EventTracker.trackComment()
                        refreshLikeState(this@PostLikeView)
                        if (needForceLogin) {
                            showLoginDialog()
                        }
                    }
                },
                context
            )
            // Redraws from the post's fields as they stand right after the request is issued; the
            // callbacks redraw again later.
            updateViews()
        }
    }

    fun toggleDislike(post: PostDataBean?) {
        if (post != null) {
            if (NetworkUtils.isNetworkConnected(BaseApplication.getAppContext())
                .not()
            ) {
                ToastUtils.show(StringResources.getString2(R.string.error_net))
                return
            }
            // Sends -1 to dislike and 0 to clear; for example, isLiked 0 gives -1.
            val requestForDownCount: Int = if (post.isLiked == -1) {
                0
            } else {
                -1
            }
            PostOperator.getOperator().likePost(
                post,
                from,
                requestForDownCount,
                object : PostOperator.LikeCallback {
                    override fun onFailure(needForceLogin: Boolean) {
                        if (needForceLogin) {
                            showLoginDialog()
                            post?.run {
                                // Here downCount is adjusted by the same rule, then the vote is
                                // cleared.
                                downCount += if (isLiked == 0) 1 else -1
                                isLiked = 0
                            }
                            refreshLikeState(this@PostLikeView)
                        }
                    }

                    override fun onSuccess(needForceLogin: Boolean) {
                        refreshLikeState(this@PostLikeView)
                        if (needForceLogin) {
                            showLoginDialog()
                        }
                    }
                },
                context
            )
            updateViews()
        }
    }

    /**
     * Sends a zero vote with no network check and is reached by clicking an active dislike.
     */
    fun resetLikeState(post: PostDataBean?) {
        if (post != null) {
            PostOperator.getOperator().likePost(
                post,
                from,
                0,
                object : PostOperator.LikeCallback {
                    override fun onFailure(needForceLogin: Boolean) {
                        if (needForceLogin) {
                            showLoginDialog()
                            post?.run {
                                // On a forced login, downCount moves by one using the same isLiked
                                // test as the other paths.
                                downCount += if (isLiked == 0) 1 else -1
                                isLiked = 0
                            }
                            refreshLikeState(this@PostLikeView)
                        }
                    }

                    override fun onSuccess(needForceLogin: Boolean) {
                        refreshLikeState(this@PostLikeView)
                        if (needForceLogin) {
                            showLoginDialog()
                        }
                    }
                },
                context
            )
            updateViews()
        }
    }

    private fun showLoginDialog() {
        LikeLoginDialogFragment.showLoginDialog(
            context
        )
    }

    /**
     * Takes the view as a parameter so the anonymous callbacks can pass this@PostLikeView.
     */
    private fun refreshLikeState(view: PostLikeView?) {
        view?.updateViews()
    }

    /**
     * Sends a zero vote with no network check and is reached by clicking an active like.
     */
    fun cancelLike(post: PostDataBean?) {
        if (post != null) {
            PostOperator.getOperator().likePost(
                post,
                from,
                0,
                object : PostOperator.LikeCallback {
                    override fun onFailure(needForceLogin: Boolean) {
                        if (needForceLogin) {
                            showLoginDialog()
                            post?.run {
                                // On a forced login, upCount moves by one and isLiked is set to 0
                                // before the redraw.
                                upCount += if (isLiked == 0) 1 else -1
                                isLiked = 0
                            }
                            refreshLikeState(this@PostLikeView)
                        }
                    }

                    override fun onSuccess(needForceLogin: Boolean) {
                        refreshLikeState(this@PostLikeView)
                        if (needForceLogin) {
                            showLoginDialog()
                        }
                    }
                },
                context
            )
            updateViews()
        }
    }

    /**
     * Both interfaces have no members.
     */
    interface LikeClickListener
    interface LikeListener
}
