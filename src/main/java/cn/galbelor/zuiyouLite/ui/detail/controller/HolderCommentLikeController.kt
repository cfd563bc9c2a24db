/*
 * Drives the like, dislike and send-god-comment controls of a comment row, keeping its state in a
 * process-wide singleton. dispatchClick wires the four like and dislike views to handleClick,
 * which routes to likeComment or dislikeComment. Those send the vote through CommentLikeManager,
 * redraw with updateLikeViews, and roll back with undoLike or undoDislike when a guest cancels
 * login. updateLikeViews also slides the send button in or out based on liked and recGodrevStatus,
 * and sendGodComment swaps that button for a loading animation until its request finishes. The
 * hint fields and loadingWebpAnim are shared by every row.
 */
package cn.galbelor.zuiyouLite.ui.detail.controller


import com.jakewharton.rxbinding.view.RxView
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.drawable.Animatable
import android.net.Uri
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.facebook.imagepipeline.image.ImageInfo
import cn.galbelor.zuiyouLite.common.instance.AppStorage
import cn.galbelor.zuiyouLite.data.comment.CommentBean
import cn.galbelor.zuiyouLite.databinding.LayoutDetailHolderCommentLikeBinding
import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.ui.detail.ActivityPostDetail
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator
import cn.galbelor.zuiyouLite.ui.dialog.SendGodCommentQuestionDialog
import cn.galbelor.zuiyouLite.ui.main.dialog.LikeLoginDialogFragment
import com.solvevio.network.ClientErrorException
import util.DensityUtils
import app.comment2.CommentLikeManager
import java.util.concurrent.TimeUnit
import com.facebook.drawee.backends.pipeline.Fresco
import app.resource.StringResources
import com.facebook.drawee.controller.BaseControllerListener
import sg.selsavik.R
import app.superlike.SuperlikeAnimator
import util.ColorUtils
import util.CountFormatter
import util.ToastUtils
import rx.android.schedulers.AndroidSchedulers

internal object HolderCommentLikeController {

    /**
     * Both hint fields live for the whole process and are shared by all rows; unlikeHintShown
     * mirrors the stored preference once it has been read as true.
     */
    private var unlikeHintShown = false
    private var unlikeHintCount = 0
    /**
     * Holds the loading animation from the latest sendGodComment call; a later call on another row
     * replaces it, so the callbacks stop whichever one was set last.
     */
    private var loadingWebpAnim: Animatable? = null

    /**
     * One listener is shared by the four like and dislike views, so handleClick tells them apart
     * by view id. The send button instead goes through an RxView click stream, where throttleFirst
     * keeps only the first tap in each one-second window. callback.comment is read at tap time, so
     * a comment later assigned to the callback is picked up without registering again.
     */
    @JvmStatic
    fun dispatchClick(binding: LayoutDetailHolderCommentLikeBinding, callback: CommentCallback) {
        val clickListener = View.OnClickListener { v ->
            handleClick(callback, binding, v)
        }
        binding.detailHolderCommentLikeText.setOnClickListener(clickListener)
        binding.detailHolderCommentLikeIcon.setOnClickListener(clickListener)
        binding.detailHolderCommentDislikeText.setOnClickListener(clickListener)
        binding.detailHolderCommentDislikeIcon.setOnClickListener(clickListener)
        RxView.clicks(binding.sendGodComment).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            sendGodComment(binding, callback.comment)
        }
    }

    /**
     * Redraws both vote controls from the comment: liked > 0 means liked, liked < 0 disliked, and
     * 0 neither. The send button slides in only for a liked comment whose recGodrevStatus is
     * non-zero; otherwise it is collapsed. Counts at or below zero show as blank text, so upCount
     * 0 with liked 1 gives a selected icon in color c_h3 but no number. A null binding or comment
     * is ignored.
     */
    @JvmStatic
    fun updateLikeViews(b: LayoutDetailHolderCommentLikeBinding?, comment: CommentBean?) {
        if (b == null || comment == null) return
        if (comment.liked > 0) {
            if (comment.recGodrevStatus != 0) {
                animateSendGodCommentEntrance(b, comment)
            } else {
                collapseSendGodComment(b)
            }
        } else {
            collapseSendGodComment(b)
        }
        b.detailHolderCommentLikeText.setTextColor(ContextCompat.getColor(b.root.context, if (comment.liked > 0) R.color.c_h3 else R.color.ct_1))
        b.detailHolderCommentLikeText.text = if (comment.upCount <= 0) "" else CountFormatter.format(comment.upCount)
        b.detailHolderCommentLikeIcon.isSelected = comment.liked > 0
        b.detailHolderCommentDislikeText.setTextColor(ContextCompat.getColor(b.root.context, if (comment.liked < 0) R.color.c_h3 else R.color.ct_1))
        b.detailHolderCommentDislikeText.text = if (comment.downCount <= 0) "" else CountFormatter.format(comment.downCount)
        b.detailHolderCommentDislikeIcon.isSelected = comment.liked < 0
        b.detailHolderCommentLikeIcon.refreshState()
        b.detailHolderCommentDislikeIcon.refreshState()
    }

    /**
     * Skips the user's own comments and acts only inside ActivityPostDetail when postFrom is
     * "index". The dislike views become INVISIBLE rather than GONE, so they keep their space while
     * the send layout slides 52dp left over 70 ms. Afterwards the button is styled from
     * recGodrevStatus.
     */
    @JvmStatic
    fun animateSendGodCommentEntrance(binding: LayoutDetailHolderCommentLikeBinding, comment: CommentBean) {
        if (comment.mid == Account.INSTANCE.userId) return
        val context = binding.sendGodComment.context
        if (context is ActivityPostDetail && "index" == context.postFrom) {
            binding.detailHolderCommentDislikeIcon.setVisibility(View.INVISIBLE)
            binding.detailHolderCommentDislikeText.setVisibility(View.INVISIBLE)
            binding.sendGodCommentLayout.setVisibility(View.VISIBLE)
            val sendGodCommentLayoutAnim = ObjectAnimator.ofFloat(binding.sendGodCommentLayout, View.TRANSLATION_X, DensityUtils.dpToPx(0f).toFloat(), -DensityUtils.dpToPx(52f).toFloat())
            val commentAnimSet = AnimatorSet()
            commentAnimSet.interpolator = DecelerateInterpolator()
            commentAnimSet.playTogether(sendGodCommentLayoutAnim)
            commentAnimSet.duration = 70L
            commentAnimSet.start()
            updateSendGodCommentState(binding, comment.recGodrevStatus)
        }
    }

    /**
     * Acts only while the send layout is visible. It restores the dislike views and reverses the
     * entrance slide. The layout is hidden by a main-thread task scheduled 70 ms later, matching
     * the animation duration, so it stays visible while sliding back instead of vanishing at once.
     */
    fun collapseSendGodComment(binding: LayoutDetailHolderCommentLikeBinding) {
        if (binding.sendGodCommentLayout.visibility == View.VISIBLE) {
            binding.detailHolderCommentDislikeIcon.setVisibility(View.VISIBLE)
            binding.detailHolderCommentDislikeText.setVisibility(View.VISIBLE)
            val sendGodCommentLayoutAnim = ObjectAnimator.ofFloat(binding.sendGodCommentLayout, View.TRANSLATION_X, -DensityUtils.dpToPx(52f).toFloat(), DensityUtils.dpToPx(0f).toFloat())
            val commentAnimSet = AnimatorSet()
            commentAnimSet.interpolator = DecelerateInterpolator()
            commentAnimSet.playTogether(sendGodCommentLayoutAnim)
            commentAnimSet.duration = 70L
            commentAnimSet.start()
            AndroidSchedulers.mainThread().createWorker().schedule({ hideSendGodCommentLayout(binding) }, 70L, TimeUnit.MILLISECONDS)
        }
    }

    @JvmStatic
    private fun hideSendGodCommentLayout(b: LayoutDetailHolderCommentLikeBinding) {
        b.sendGodCommentLayout.visibility = View.INVISIBLE
    }

    /**
     * Status 1 shows the send label and status 2 the already-sent label, each with its own
     * background and text color. Any other value leaves the current look untouched.
     */
    @JvmStatic
    fun updateSendGodCommentState(binding: LayoutDetailHolderCommentLikeBinding, godCommentHasBeenSent: Int) {
        when (godCommentHasBeenSent) {
            1 -> {
                binding.sendGodCommentLayout.background = ColorUtils.getDrawable(R.drawable.bg_color_ffe600_radius_6)
                binding.sendGodComment.setTextColor(ColorUtils.getColor(R.color.CO_T6))
                binding.sendGodComment.setText(StringResources.getString(R.string.send_god_comment))
            }
            2 -> {
                binding.sendGodCommentLayout.background = ColorUtils.getDrawable(R.drawable.bg_color_e6e8eb_radius_6)
                binding.sendGodComment.setTextColor(ColorUtils.getColor(R.color.CO_T5))
                binding.sendGodComment.setText(StringResources.getString(R.string.god_comment_has_been_sent))
            }
        }
    }

    /**
     * 发送评神回复
     */
    @JvmStatic
    fun sendGodComment(binding: LayoutDetailHolderCommentLikeBinding, comment: CommentBean?) {
        // Only a comment with status 1 can be sent. On success the status becomes 2, so later taps
        // on the same comment stop here.
        if (comment == null) return
        if (comment.recGodrevStatus != 1) return

        val context = binding.sendGodComment.context
        // topicId falls back to 0 when the row is not inside ActivityPostDetail or that activity
        // has no post data.
        val topicId: Long = if (context is ActivityPostDetail && context.postData != null) {
            context.postData?.topic?.topicID!!
        } else 0L

        // A fresh controller is built on each call. Its listener starts the animatable once Fresco
        // sets the image and stores it so the result callbacks below can stop it.
        val controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse("asset:///loading_global_white.webp"))
                .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                    override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
                        animatable?.let {
                            it.start()
                            loadingWebpAnim = it
                        }
                    }
                })
                .build()
        binding.loadingAnim.controller = controller
        // The send label is removed and the loading animation takes its place until one of the two
        // callbacks restores both.
        binding.sendGodComment.visibility = View.GONE
        binding.loadingAnim.visibility = View.VISIBLE

        CommentLikeManager.getInstance().deleteComment(comment.postId, comment.commentId, topicId,
                object : CommentLikeManager.DeleteCallback {
                    override fun onSuccess() {
                        // The bean is updated as well as the view, so a later updateLikeViews on
                        // this comment restyles the button as already sent.
                        comment.recGodrevStatus = 2
                        updateSendGodCommentState(binding, 2)
                        binding.sendGodComment.visibility = View.VISIBLE
                        binding.loadingAnim.visibility = View.GONE
                        loadingWebpAnim?.stop()
                    }

                    override fun onFailure(th: Throwable) {
                        // Only ClientErrorException codes -4100 and -4101 get feedback. -4100
                        // opens a question dialog with qa_url from the error data, and -4101 shows
                        // the server message as a toast. Any other failure just restores the
                        // button and leaves status 1, so the user can tap again.
                        if (th is ClientErrorException) {
                            if (th.errCode() == -4100) {
                                val arg = th.errData().getString("qa_url")
                                SendGodCommentQuestionDialog.create().showDialog((binding.root.context as AppCompatActivity).supportFragmentManager, arg!!)
                            } else if (th.errCode() == -4101) {
                                ToastUtils.show(th.errMessage())
                            }
                        }
                        binding.sendGodComment.visibility = View.VISIBLE
                        binding.loadingAnim.visibility = View.GONE
                        loadingWebpAnim?.stop()
                    }
                })
    }

    /**
     * 点赞
     */
    @JvmStatic
    private fun likeComment(b: LayoutDetailHolderCommentLikeBinding, comment: CommentBean, from: String) {
        // The superlike animation plays only when the comment was not already liked (liked 0 or
        // -1); toggling off an existing like plays none.
        if (comment.liked == 0 || comment.liked == -1) {
            SuperlikeAnimator.getInstance().play((b.root.context as Activity), b.detailHolderCommentLikeIcon)
        }
        // Both callbacks show the login dialog only when needLogin is set and the account is a
        // guest.
        CommentLikeManager.getInstance().toggleVote(comment, from, PostDetailNavigator.fromSource, object : CommentLikeManager.LikeCallback {
            override fun onLikeResult(needLogin: Boolean) {
                if (needLogin && Account.INSTANCE.isGuest()) {
                    LikeLoginDialogFragment.showLoginDialog(b.root.context, object : LikeLoginDialogFragment.LikeLoginListener {
                        override fun onLoginSucceeded() {
                        }

                        override fun cancel() {
                        }
                    })
                }
            }
            // A guest who logs in from this dialog has the like sent again with like(). One who
            // cancels gets the bean's liked state and count rolled back by undoLike.
            override fun onLoginRequired(needLogin: Boolean) {
                if (needLogin && Account.INSTANCE.isGuest()) {
                    LikeLoginDialogFragment.showLoginDialog(b.root.context, object : LikeLoginDialogFragment.LikeLoginListener {
                        override fun onLoginSucceeded() {
                            CommentLikeManager.getInstance().like(comment, from, PostDetailNavigator.fromSource, object : CommentLikeManager.LikeCallback {
                                override fun onLikeResult(needLogin: Boolean) {
                                }

                                override fun onLoginRequired(needLogin: Boolean) {
                                }
                            })
                        }

                        override fun cancel() {
                            undoLike(b, comment)
                        }
                    })
                }
            }
        })
        // Redraws from the bean right after the request is issued, without waiting for any
        // callback.
        updateLikeViews(b, comment)
        b.detailHolderCommentLikeIcon.callOnClick()
    }

    /**
     * 点踩
     */
    @JvmStatic
    private fun dislikeComment(b: LayoutDetailHolderCommentLikeBinding, comment: CommentBean, from: String) {
        // Mirrors likeComment for dislikes, without the superlike animation. A guest who logs in
        // resends with dislike(), and one who cancels is rolled back by undoDislike.
        CommentLikeManager.getInstance().toggleDislike(comment, from, PostDetailNavigator.fromSource, {}, object : CommentLikeManager.LikeCallback {
            override fun onLikeResult(needLogin: Boolean) {
                if (needLogin && Account.INSTANCE.isGuest()) {
                    LikeLoginDialogFragment.showLoginDialog(b.root.context, object : LikeLoginDialogFragment.LikeLoginListener {
                        override fun onLoginSucceeded() {
                        }

                        override fun cancel() {
                        }
                    })
                }
            }
            override fun onLoginRequired(needLogin: Boolean) {
                if (needLogin && Account.INSTANCE.isGuest()) {
                    LikeLoginDialogFragment.showLoginDialog(b.root.context, object : LikeLoginDialogFragment.LikeLoginListener {
                        override fun onLoginSucceeded() {
                            CommentLikeManager.getInstance().dislike(comment, from, PostDetailNavigator.fromSource, {}, object : CommentLikeManager.LikeCallback {
                                override fun onLikeResult(needLogin: Boolean) {
                                }

                                override fun onLoginRequired(needLogin: Boolean) {
                                }
                            })
                        }

                        override fun cancel() {
                            undoDislike(b, comment)
                        }
                    })
                }
            }
        }, false)
        updateLikeViews(b, comment)
        b.detailHolderCommentDislikeIcon.callOnClick()
        // Every dislike tap passes through the hint limit below.
        showUnlikeHint()
    }

    // Shows the dislike hint up to three times, then stores that it was shown.
    @JvmStatic
    private fun showUnlikeHint() {
        // The stored flag is read only until it is true; after that the in-memory value skips the
        // preference lookup.
        if (!unlikeHintShown) {
            unlikeHintShown = AppStorage.getCommonPrefs().getBoolean("is_show_un_like_hint", false)
        }
        // With the flag unset, the first three calls each show the toast, and the count goes to 1,
        // 2 and 3. The third call also saves the flag, so no later call shows the hint, even after
        // a restart. The count itself lives only in memory, so a restart before the third show
        // starts it again from 0.
        if (unlikeHintCount < 3 && !unlikeHintShown) {
            ToastUtils.show(StringResources.getString(R.string.disliked_like_limit_hint))
            unlikeHintCount++
            if (unlikeHintCount >= 3) {
                unlikeHintShown = true
                AppStorage.getCommonPrefs().edit().putBoolean("is_show_un_like_hint", unlikeHintShown).apply()
            }
        }
    }

    /**
     * Rolls back a like only when liked > 0. For example, liked 1 with upCount 5 becomes liked 0
     * with upCount 4, and the row redraws. A null argument or an unliked comment changes nothing.
     */
    @JvmStatic
    fun undoLike(b: LayoutDetailHolderCommentLikeBinding?, comment: CommentBean?) {
        if (b == null || comment == null) return
        if (comment.liked > 0) {
            comment.upCount--
            comment.liked = 0
            updateLikeViews(b, comment)
        }
    }

    /**
     * Same rollback for a dislike: only when liked < 0 is downCount reduced by one and liked set
     * to 0 before the redraw.
     */
    @JvmStatic
    fun undoDislike(b: LayoutDetailHolderCommentLikeBinding?, comment: CommentBean?) {
        if (b == null || comment == null) return
        if (comment.liked < 0) {
            comment.downCount--
            comment.liked = 0
            updateLikeViews(b, comment)
        }
    }

    /**
     * Returns early when the callback holds no comment. The icon and text of each control share
     * one branch, and clicks from any other view id do nothing. callback.from is passed on as the
     * vote source.
     */
    @JvmStatic
    fun handleClick(callback: CommentCallback, b: LayoutDetailHolderCommentLikeBinding, v: View) {
        val comment: CommentBean = callback.comment ?: return
        when (v.id) {
            R.id.detail_holder_comment_like_icon,
            R.id.detail_holder_comment_like_text -> likeComment(b, comment, callback.from)
            R.id.detail_holder_comment_dislike_icon,
            R.id.detail_holder_comment_dislike_text -> dislikeComment(b, comment, callback.from)
        }
    }

}
