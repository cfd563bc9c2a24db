/*
 * A post action bar that extends PostOperateView with a dislike button, a share divider and a
 * fading dislike label, and picks a full or compact layout by screen width. Likes go through
 * dealLike and dislikes through onClickDislikePost. Each works out the new like value from
 * mPost.isLiked and sends it with PostOperator.likePost. When a guest must log in, it shows
 * LikeLoginDialogFragment, whose cancel rolls the state back through cancelLikeStatus or
 * cancelDislikeStatus. After each request, refreshLikeValue redraws both buttons from mPost and
 * the matching icon gets callOnClick. The like and dislike click views are disabled for the length
 * of each handler.
 */
package cn.galbelor.zuiyouLite.ui.postlist.widget

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import abtest.DislikeExpConfig
import app.analytics2.EventTracker
import app.resource.StringResources
import app.stats2.FeedViewClickLogger
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.ui.main.dialog.LikeLoginDialogFragment
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostOperator
import util.CountFormatter
import util.NetworkUtils
import util.ToastUtils
import sg.selsavik.R

class PostOperateViewT : PostOperateView {

    /**
     * Dislike icon that receives callOnClick after a dislike, and that stopDislikeAnim resets with
     * resetToIcon.
     */
    private var mDisLikeIcon: LikeImageView? = null
    private var disLikeClick: View? = null
    private var shareDivide: View? = null

    // 点踩动画
    private var mLikeDownView: TextView? = null
    /**
     * Created lazily on the first dislike that leaves the post disliked, then reused for later
     * ones.
     */
    private var likeDownAnimation: TextFadeAnimator? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Layout choice is by raw pixel width: a 1080 px or 720 px wide screen gets
     * layout_post_operate_view_t, and a 480 px screen gets the _min variant.
     */
    override fun initOperateView() {
        val metrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
            metrics
        )
        val width = metrics.widthPixels
        if (width >= 720) {
            LayoutInflater.from(context).inflate(R.layout.layout_post_operate_view_t, this)
        } else {
            LayoutInflater.from(context).inflate(R.layout.layout_post_operate_view_t_min, this)
        }
        // Order matters: initView must find the views before initClick attaches listeners to them.
        initView()
        initAnim()
        initClick()
    }

    override fun initView() {
        super.initView()
        disLikeClick = findViewById(R.id.operate_dislike_click)
        shareDivide = findViewById(R.id.operate_share_divide)
        // 点踩动画相关
        mLikeDownView = findViewById(R.id.like_down_text)
        mDisLikeIcon = findViewById(R.id.operate_dislike_icon)
        // The dislike label starts hidden and is only shown by likeDownAnimation after a dislike.
        mLikeDownView?.visibility = GONE
    }

    override fun initClick() {
        super.initClick()
        disLikeClick?.setOnClickListener { v: View? ->
            onClickDislikePost()
            FeedViewClickLogger.logFeedViewClick(mFrom, mPost, "dislike icon")
        }
    }

    /**
     * 刷新点赞点踩数据
     */
    override fun refreshLikeValue() {
        val likeCount = mPost.upCount
        // Any negative count shows the literal "-1", so -5 also reads "-1". Zero and above go
        // through CountFormatter.
        val likeCountValue = if (likeCount <= -1) "-1" else CountFormatter.format(likeCount)
        mLikeCount?.text = likeCountValue
        // Both selection states are read from the same isLiked field, so like and dislike reflect
        // one shared state rather than two flags.
        mLikeClick?.isSelected =
            mPost != null && PostDataBean.isLikedState(mPost.isLiked)
        disLikeClick?.isSelected =
            mPost != null && PostDataBean.isDisLikedState(mPost.isLiked)
    }

    override fun hideLikeDown() {
        mLikeDownView?.visibility = GONE
    }

    /**
     * 处理点赞
     */
    override fun dealLike(isClickLike: Boolean) {
        // Without a network connection, the handler only shows a toast and returns before the
        // buttons are disabled or any request is made.
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.show(StringResources.getString2(R.string.error_net))
            return
        }
        if(isClickLike){
            //点赞
            likeClick?.isEnabled = false
            disLikeClick?.isEnabled = false
            // The value sent toggles: isLiked 1 sends 0 (unlike), and 0 or -1 sends 1 (like).
            val mLikeValue = if(mPost.isLiked==1) 0 else 1
            // onLikeStart and the tracking event fire only when the post was not already liked,
            // that is, on a new like.
            if (mPost.isLiked == -1 || mPost.isLiked == 0) {
                EventTracker.trackComment()
                mLikeListener?.onLikeStart()
            }
            PostOperator.getOperator().likePost(mPost, mFrom, mRefer, mLikeValue,
                object : PostOperator.LikeCallback {
                    override fun onFailure(needLogin: Boolean) {
                        // The login dialog is shown only when the request asks for login and the
                        // account is a guest. After login, loginSuccessLike repeats the request
                        // with the same value.
                        if (needLogin && Account.INSTANCE.isGuest()) {
                            LikeLoginDialogFragment.showLoginDialog(
                                context,
                                object : LikeLoginDialogFragment.LikeLoginListener {
                                    override fun onLoginSucceeded() {
                                        PostOperator.getOperator()
                                            .loginSuccessLike(
                                                mPost,
                                                mFrom,
                                                mRefer,
                                                mLikeValue,
                                                object :
                                                    PostOperator.LikeCallback {
                                                    override fun onFailure(
                                                        needLogin: Boolean
                                                    ) {
                                                    }

                                                    override fun onSuccess(
                                                        needLogin: Boolean
                                                    ) {
                                                    }
                                                }, context
                                            )
                                    }

                                    // Dismissing the dialog undoes the like shown locally through
                                    // cancelLikeStatus.
                                    override fun cancel() {
                                        cancelLikeStatus()
                                    }
                                })
                        }
                    }

                    override fun onSuccess(needLogin: Boolean) {
                        if (mPost == null) return
                        if (needLogin && Account.INSTANCE.isGuest()) {
                            LikeLoginDialogFragment.showLoginDialog(
                                context,
                                object : LikeLoginDialogFragment.LikeLoginListener {
                                    override fun onLoginSucceeded() {}
                                    override fun cancel() {}
                                })
                        }
                    }
                }, context
            )
            // refreshLikeValue reads mPost right after likePost returns, so the buttons show
            // whatever state likePost has left on mPost by then.
            refreshLikeValue()
            mLikeIcon.callOnClick()
        }else{
            // When isClickLike is false, the value sent is always 1, whatever the current state.
            PostOperator.getOperator().likePost(mPost, mFrom, mRefer, 1,
                object : PostOperator.LikeCallback {
                    override fun onFailure(needLogin: Boolean) {
                        if (needLogin && Account.INSTANCE.isGuest()) {
                            LikeLoginDialogFragment.showLoginDialog(
                                context,
                                object : LikeLoginDialogFragment.LikeLoginListener {
                                    override fun onLoginSucceeded() {}
                                    override fun cancel() {
                                        cancelLikeStatus()
                                    }
                                })
                        }
                    }

                    override fun onSuccess(needLogin: Boolean) {
                        if (mPost == null) return
                        if (needLogin && Account.INSTANCE.isGuest()) {
                            LikeLoginDialogFragment.showLoginDialog(
                                context,
                                object : LikeLoginDialogFragment.LikeLoginListener {
                                    override fun onLoginSucceeded() {}
                                    override fun cancel() {}
                                })
                        }
                    }
                }, context
            )
            refreshLikeValue()
            mLikeIcon.callOnClick()
        }
        // The buttons are re-enabled as soon as likePost returns, not from its callbacks, so the
        // lock covers only this synchronous part.
        likeClick?.isEnabled = true
        disLikeClick?.isEnabled = true
    }

    override fun refreshShareValue() {
        super.refreshShareValue()
        // The divider next to the share count is hidden when the count is zero or negative.
        if (mPost.shareCount <= 0) {
            if (shareDivide != null) shareDivide!!.visibility = GONE
        } else {
            if (shareDivide != null) shareDivide!!.visibility = VISIBLE
        }
    }

    /**
     * Lets the owner reset the dislike icon from outside, through resetToIcon on mDisLikeIcon.
     */
    fun stopDislikeAnim() {
        mDisLikeIcon?.resetToIcon()
    }

    /**
     * 点击踩
     */
    private fun onClickDislikePost() {
        disLikeClick?.isEnabled = false
        likeClick?.isEnabled = false
        // The dislike toggles: isLiked -1 sends 0 (removes the dislike), and 1 or 0 sends -1
        // (dislikes).
        val mLikeValue = if (mPost.isLiked == -1) 0 else -1
        PostOperator.getOperator().likePost(mPost, mFrom, mRefer, mLikeValue,
            object : PostOperator.LikeCallback {
                override fun onFailure(needLogin: Boolean) {
                    if (needLogin && Account.INSTANCE.isGuest()) {
                        LikeLoginDialogFragment.showLoginDialog(
                            context,
                            object : LikeLoginDialogFragment.LikeLoginListener {
                                // After a guest logs in, the same dislike value is sent again
                                // through likePost.
                                override fun onLoginSucceeded() {
                                    PostOperator.getOperator()
                                        .likePost(
                                            mPost,
                                            mFrom,
                                            mRefer,
                                            mLikeValue,
                                            object :
                                                PostOperator.LikeCallback {
                                                override fun onFailure(
                                                    needLogin: Boolean,
                                                ) {
                                                }

                                                override fun onSuccess(
                                                    needLogin: Boolean,
                                                ) {
                                                }
                                            }, context
                                        )
                                }

                                override fun cancel() {
                                    cancelDislikeStatus()
                                }
                            })
                    }
                }

                override fun onSuccess(needLogin: Boolean) {
                    if (mPost == null) return
                    if (needLogin && Account.INSTANCE.isGuest()) {
                        LikeLoginDialogFragment.showLoginDialog(
                            context,
                            object : LikeLoginDialogFragment.LikeLoginListener {
                                override fun onLoginSucceeded() {}
                                override fun cancel() {}
                            })
                    }
                    // The success toast appears only for a new dislike (value -1), not when one is
                    // removed, and only if DislikeExpConfig does not hide it.
                    if (mLikeValue == -1 && !DislikeExpConfig.isDislikeToastHidden()) {
                        ToastUtils.show(StringResources.getString2(R.string.on_click_dislike_success))
                    }
                }
            }, context
        )
        refreshLikeValue()
        mDisLikeIcon?.callOnClick()

        // 点踩动画展现
        mLikeDownView?.let {
            if (mPost != null && PostDataBean.isDisLikedState(mPost.isLiked)) {
                if (likeDownAnimation == null) {
                    likeDownAnimation = TextFadeAnimator(mLikeDownView!!)
                }
                // hide is called before show on every dislike, so the shared animator is reset
                // before the label is shown again.
                likeDownAnimation?.hide()
                likeDownAnimation?.show()
            }
        }
        // The buttons are re-enabled before the callbacks run, the same as at the end of dealLike.
        disLikeClick?.isEnabled = true
        likeClick?.isEnabled = true
    }
}
