/*
 * Binds the post at the top of a post-detail comment list and wires all of its interactions. The
 * parts it binds are the header, the text and image area, the multi-image grid or a single video,
 * the vote, the topic or activity row, the like/share bar, the comment list head, the survey panel
 * and a closable banner. The init block registers listeners once. bindData then stores a
 * PostDataBean in postData, and those listeners read it through PostDataSource at click time. Only
 * the first video bind sets up and autoplays the player; later binds only refresh the cover and
 * size. checkPostLocation compares screen positions only after setRecyclerView has been called,
 * and when it returns true the host can call showPostEvaluate.
 */
package cn.galbelor.zuiyouLite.ui.detail.adapter


import org.greenrobot.eventbus.EventBus
import app.analytics.DownloadDiagnostics
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JzvdBase
import cn.galbelor.zuiyouLite.common.DownloadTipDialog
import cn.galbelor.zuiyouLite.common.instance.AppStorage
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager
import cn.galbelor.zuiyouLite.data.media.ServerImageBean
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.databinding.LayoutDetailHolderPostBinding
import cn.galbelor.zuiyouLite.download.MediaDownloadUtil
import cn.galbelor.zuiyouLite.ui.commentlistofpost.widget.PostDetailAdvertise
import cn.galbelor.zuiyouLite.ui.detail.controller.PostHeadBinder
import cn.galbelor.zuiyouLite.ui.detail.controller.PostImageBinder
import cn.galbelor.zuiyouLite.ui.detail.controller.PostProvider
import cn.galbelor.zuiyouLite.ui.detail.widget.PostEvaluate
import cn.galbelor.zuiyouLite.ui.me.download.Downloading.DownloadingTaskActivity
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostOperator
import cn.galbelor.zuiyouLite.ui.postlist.widget.GoodTopicView
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostOperateActivityView
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostOperateView
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostOperateViewA
import cn.galbelor.zuiyouLite.ui.postlist.widget.ResizeMultiDrawViewSmart
import cn.galbelor.zuiyouLite.ui.preview.GPreviewBuilder
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo
import cn.galbelor.zuiyouLite.widget.TopicWithDownloadView
import commentlist.CommentListItem
import com.liulishuo.filedownloader.FileDownloader
import app.messages.SwipeBackStateEvent
import app.download.FileDownloadManager
import app.image3.ImageSources
import app.player3.VideoPlayer
import playreport.PlayReportManager
import app.resource.StringResources
import scheme.SchemeUtil
import sg.selsavik.R
import app.share.ShareCallback
import app.analytics3.StatusAnalytics
import util.CountFormatter
import util.DensityUtils
import util.NetworkUtils
import util.ToastUtils

/**
 * The init block copies the constructor's binding into the nullable field, but the listeners
 * registered there capture the non-null constructor parameter directly.
 */
class HolderPost(binding: LayoutDetailHolderPostBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Assigned once in init and not cleared anywhere here; methods still reach it through safe
     * calls or !!.
     */
    private var binding: LayoutDetailHolderPostBinding? = null
    /**
     * The post last passed to bindData or refreshStaticValue; it is null before the first bind,
     * and the double-click and download handlers return early while it is null.
     */
    private var postData: PostDataBean? = null
    /**
     * Read only by checkPostLocation, which measures this holder's position against the list's
     * screen bounds.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Set true when showAdvertise() decides the banner should appear and false while still inside
     * the close interval; left unchanged when no advertise config exists.
     */
    var showAdvertise = false
        private set

    /**
     * Inflated from the layout stub the first time the banner is shown, then reused on later
     * binds.
     */
    private var advertise: PostDetailAdvertise? = null
    /**
     * Set true when the download task page is opened or the download callback fires, and reset to
     * false just before a new download is queued.
     */
    private var hasDownload = false
    /**
     * Id of the single video image, stored by dispatchVideoShow before the cover bind passes it to
     * bindVideo.
     */
    private var imageId: Long = 0
    /**
     * Tracks whether the vote view was made visible on the last bind.
     */
    private var showVote = false

    /**
     * The PostOperateViewA inserted into the operate container; it is null until the first
     * dispatchPostOperateView, which is why the like handlers check it.
     */
    private var postOperateView: PostOperateView? = null
    /**
     * Preference key under which the banner's close time is stored, in seconds since the epoch.
     */
    internal val CLOSE_TIME = "close_time"

    /**
     * Recreated on every mayAddGoodTopicView call after the container is cleared.
     */
    private var postOperateActivityView: PostOperateActivityView? = null
    private var postDetailGoodTopicView: GoodTopicView? = null

    //只有第一次需要初始化然后播放视频，其他复用
    private var isFirst = false


    init {
        this.binding = binding
        isFirst = true

        // The binders receive this provider rather than a post, so a click reads whatever post was
        // bound most recently.
        val postSource = PostDataSource()

        // Shows the like overlay and likes the post only if it is not already liked (isLiked !=
        // 1); on a liked post it just replays the bar's like animation, so a double-tap never
        // unlikes.
        val doubleClickCallback = object : PostImageBinder.ImageDoubleClickCallback {
            override fun onDoubleClick() {
                if (postData == null) return
                binding.detailHolderPostAnim.playAnimation()
                binding.detailHolderPostAnim.visibility = View.VISIBLE
                if (postData!!.isLiked != 1) {
                    if (postOperateView != null) postOperateView!!.likePostDelegate()
                } else {
                    if (postOperateView != null) postOperateView!!.likePostAnim()
                }
            }
        }

        PostHeadBinder.bindClickListeners(binding.detailHolderPostHead, postSource)
        PostImageBinder.bindDoubleClick(binding.detailHolderPostImage, doubleClickCallback, postSource)

        // The overlay starts hidden and is revealed only when a like gesture plays it.
        binding.detailHolderPostAnim.setAnimation("upanddown/doublelike.json")
        binding.detailHolderPostAnim.scaleType = ImageView.ScaleType.CENTER_INSIDE
        binding.detailHolderPostAnim.visibility = View.GONE
        // Hides the overlay when a run reaches fraction 1; INVISIBLE keeps its layout space so the
        // next play does not shift the layout.
        binding.detailHolderPostAnim.addAnimatorUpdateListener { animation ->
            if (animation.animatedFraction == 1f) {
                binding.detailHolderPostAnim.visibility = View.INVISIBLE
            }
        }
        binding.detailHolderPostMulti.setMultiClickListener(object : ResizeMultiDrawViewSmart.ClickListener {
            override fun onImageClick(
                clickImage: ServerImageBean,
                viewInfoList: List<ImageViewInfo>?
            ) {
                // Nothing opens when no post is bound or the view-info list is null or empty.
                postSource.getPost()?.let { post ->
                    if (viewInfoList != null && viewInfoList.isNotEmpty()) {
                        // The preview opens at the entry whose image id matches the clicked image,
                        // or at 0 if none matches. For example, ids [11, 12, 13] with a click on
                        // 12 give position 1; with duplicate ids the last match wins.
                        var currentPosition = 0
                        for (index in viewInfoList.indices) {
                            val info = viewInfoList[index]
                            if (info != null) {
                                if (info.serverImageBean?.id == clickImage.id) {
                                    currentPosition = index
                                }
                                // Every non-null entry is stamped with the owner type and the post
                                // and topic ids before being handed to the preview.
                                info.ownerType = 1
                                info.postId = post.postId
                                info.topicId = post.getTopicId()
                            }
                        }
                        // Both plain GIFs and GIFs stored as MP4 count as GIF for the tracking
                        // call.
                        val isGif = clickImage.imageIsGif() || clickImage.imageIsGifMp4()

                        // The cast requires the holder's context to be an AppCompatActivity;
                        // startAndTrack launches the configured preview and records the open with
                        // the ids below.
                        with(
                            GPreviewBuilder.create(binding.root.context as AppCompatActivity)
                                .setImagePaths(viewInfoList)
                                .setPost(post)
                                .setPostId(post.postId)
                                .setPosition(currentPosition)
                                .setSingleFling(true)
                                .setDrag(true)
                                .setIndicatorType(GPreviewBuilder.IndicatorType.Number)
                        ) {
                            startAndTrack(
                                clickImage.id, post.postId,
                                0L, if (post.topic != null) post.topic.topicID else post.getTopicId(),
                                post.images.size,
                                "postdetail", "post", isGif
                            )
                        }
                    }
                }
            }

            override fun onEmptyClick() {
            }

            override fun onEmptyLongPress() {
            }
        })

        // Same like-or-animate rule as the image double-click above, applied to the video player.
        binding.detailHolderPostVideo.setOnDoubleClickListener {
            if (postData == null) return@setOnDoubleClickListener
            binding.detailHolderPostAnim.playAnimation()
            binding.detailHolderPostAnim.visibility = View.VISIBLE

            if (postData!!.isLiked != 1) {
                if (postOperateView != null) postOperateView!!.likePostDelegate()
            } else {
                if (postOperateView != null) postOperateView!!.likePostAnim()
            }
        }
        // Each play-related callback pauses the shared VideoPlayer controller, and the player's
        // download button routes to tryDownloadVideo.
        binding.detailHolderPostVideo.setOnPlayClickListener(object : JzvdBase.PlayerEventListener {
            override fun onPlayClick() {
                VideoPlayer.getController().pause()
            }

            override fun onPauseClick() {
                VideoPlayer.getController().pause()
            }

            override fun onClickPlayButton() {
                VideoPlayer.getController().pause()
            }

            override fun onAutoComplete() {}
            override fun onDownload() {
                tryDownloadVideo()
            }

            override fun onClickVideoPlayButton() {
                VideoPlayer.getController().pause()
            }

        })
        // Swipe-back is turned off through EventBus while the video is fullscreen and turned back
        // on when it leaves fullscreen.
        binding.detailHolderPostVideo.setFullScreenChangekListener { isFullscreen ->
            if (isFullscreen) {
                EventBus.getDefault().post(SwipeBackStateEvent(false))
            } else {
                EventBus.getDefault().post(SwipeBackStateEvent(true))
            }
        }
    }


    /**
     * 多图显示
     */
    private fun dispatchMultiShow(postData: PostDataBean) {
        // The grid is shown whenever the post has at least one image and hidden otherwise.
        if (postData.images != null && postData.images.isNotEmpty()) {
            binding?.detailHolderPostMulti?.visibility = View.VISIBLE
            binding?.detailHolderPostMulti?.setImageHasRound(false)
            binding?.detailHolderPostMulti?.setImageList(postData.images)
        } else {
            binding?.detailHolderPostMulti?.visibility = View.GONE
        }
    }


    /**
     * 初始化视频
     */
    private fun dispatchVideoShow(postData: PostDataBean) {
        // The video layout is visible only when imageFromPostData yields a video image that has a
        // videoBean; each other path hides it. The view is sized before its cover is bound, and
        // only the first such bind starts playback and reports it.
        imageFromPostData(postData)?.let { imageBean ->
            if (!imageBean.imageIsVideo() || imageBean.videoBean == null) {
                binding?.detailHolderPostVideoLayout?.visibility = View.GONE
                return
            }
            imageId = imageBean.id
            binding?.detailHolderPostVideoLayout?.visibility = View.VISIBLE
            dispatchVideoSize(imageBean)
            dispatchVideoShow(imageBean)
            if (isFirst) {
                tryPlayVideo(imageBean)
                initReportData(imageBean)
                isFirst = false
            }
            return
        }
        binding?.detailHolderPostVideoLayout?.visibility = View.GONE
    }

    private fun dispatchVideoSize(imageBean: ServerImageBean) {
        // The height comes from the screen width and a clamped aspect ratio. At 1080px wide,
        // 1920x1080 gives 1.78, clamped to 16/9, so the height is 607. A portrait 720x1280 gives
        // 0.5625, raised to 0.75, so the height is 1440. A zero dimension gives ratio 1 and a
        // 1080px square.
        val widthPix = DensityUtils.getScreenWidth()
        val ratio =
            if (imageBean.width == 0 || imageBean.height == 0) {
                1.0f
            } else {
                imageBean.width * 1.0f / imageBean.height
            }
        var viewRatio = ratio
        if (viewRatio > MAX_WIDTH_TO_HEIGHT) {
            viewRatio = MAX_WIDTH_TO_HEIGHT
        } else if (viewRatio < MIN_WIDTH_TO_HEIGHT) {
            viewRatio = MIN_WIDTH_TO_HEIGHT
        }
        val heightPix = (widthPix / viewRatio).toInt()
        binding?.detailHolderPostVideo?.layoutParams?.width = widthPix
        binding?.detailHolderPostVideo?.layoutParams?.height = heightPix
    }

    private fun dispatchVideoShow(imageBean: ServerImageBean) {
        if (imageBean.videoBean == null) return
        val videoBean = imageBean.videoBean
        // Without cover URLs the cover falls back to the URL ImageSources builds for the image
        // itself.
        val coverUrl = if (videoBean.coverUrls == null || videoBean.coverUrls.isEmpty()) {
            val imageSource = ImageSources.createImageSource(imageBean.id, imageBean, 0)
            imageSource.getUrl()
        } else {
            videoBean.coverUrls[0]
        }
        // This ratio is not clamped, so the fifth bindVideo argument is true for videos narrower
        // than 3:4, such as 0.5625.
        val ratio =
            if (imageBean.width == 0 || imageBean.height == 0) 1.0f else imageBean.width * 1.0f / imageBean.height

        binding?.detailHolderPostVideo?.run {
            bindVideo(
                videoBean.playCount,
                0,
                videoBean.videoDur,
                coverUrl,
                ratio < MIN_WIDTH_TO_HEIGHT,
                imageId,
                adapterPosition,
                true
            )
        }
    }

    private fun tryPlayVideo(imageBean: ServerImageBean) {
        // Loads the post's play URL map and the video's native size into the player, then starts
        // it and switches it to the playing state.
        binding?.detailHolderPostVideo?.setUp(postData?.videoPlayMapUrls, 1, "")
        binding?.detailHolderPostVideo?.setOriginVideoSize(
            imageBean.width,
            imageBean.height
        )
        binding?.detailHolderPostVideo?.start(true)
        binding?.detailHolderPostVideo?.onStatePlaying()
    }


    /**
     * Returns false when the bound post is not a single-video post or the player is already in
     * state 3. Otherwise it starts playback, reports a new play start and returns true, so each
     * successful call reports once.
     */
    fun tryPlayVideo(): Boolean {
        val imageBean = imageFromPostData(postData)
        if (imageBean == null || !imageBean.imageIsVideo() || imageBean.videoBean == null) return false

        if (binding != null && binding!!.detailHolderPostVideo != null) {
            // 3: 正在播放
            if (binding!!.detailHolderPostVideo.currentState == 3) {
                return false
            }
        }
        binding?.detailHolderPostVideo?.start(true)
        initReportData(imageBean)
        return true
    }

    /**
     * Only a post with exactly one image and a non-empty videoJsons can yield a video. The video
     * is looked up by the image id as a string and written into that image's videoBean; a missing
     * key leaves videoBean null, which every caller checks.
     */
    private fun imageFromPostData(postData: PostDataBean?): ServerImageBean? {
        postData?.run {
            if (this!!.images?.size == 1 && (videoJsons?.isEmpty() == false)) {
                this!!.images[0]?.let { imageBean ->
                    if (imageBean.imageIsVideo()) {
                        imageBean.videoBean = this!!.videoJsons[imageBean.id.toString()]
                        return imageBean
                    }
                }
            }
        }

        return null
    }


    /**
     * Does nothing without a videoBean; otherwise it reports a list play start tagged
     * "postdetail"/"post" with the video's duration.
     */
    private fun initReportData(serverImageBean: ServerImageBean) {
        val bean = serverImageBean.videoBean ?: return
        val playEvent = PlayReportManager.PlayEvent(
            serverImageBean.id, postData, true,
            bean.videoDur, "postdetail", "post"
        )
        PlayReportManager.getInstance().onListStart(playEvent)
    }


    /**
     * Only items of type 0 carrying a PostDataBean are bound; any other item leaves the previous
     * state in place. postData is stored first because the video setup and the topic row read the
     * field rather than the argument.
     */
    fun bindData(itemData: CommentListItem) {
        val data = itemData.getData()
        if (itemData.getType() == 0 && data is PostDataBean) {
            val postData : PostDataBean = data
            this.postData = postData
            binding?.detailHolderListHeadSwitch?.postId = postData.postId
            dispatchMultiShow(postData)
            dispatchVideoShow(postData)
            initVoteView(postData)

            PostHeadBinder.bindHeader(binding?.detailHolderPostHead, postData)
            PostImageBinder.bind(binding?.detailHolderPostImage, postData)
            this.mayAddGoodTopicView()
            // The survey panel is cleared only when the post has no survey content; otherwise it
            // is left for showPostEvaluate to fill.
            if (postData.postSurveyInfoSt == null || postData.postSurveyInfoSt.content == null) {
                binding?.detailPostEvaluate?.removeAllViews()
                binding?.detailPostEvaluate?.visibility = View.GONE
            }
            dispatchPostOperateView(postData)
            showAdvertise()
        }
    }

    private fun initVoteView(postData: PostDataBean) {
        binding?.voteView?.apply {
            // The vote is shown only when it exists and emptyData() is false.
            if (postData.vote != null && !postData.vote!!.emptyData()) {
                showVote = true
                binding?.voteView?.showInPostDetail(postData)
                visibility = View.VISIBLE
            } else {
                showVote = false
                visibility = View.GONE
            }
        }
    }

    private fun mayAddGoodTopicView() {

        // The container is emptied on every bind so rebinding does not stack views. Then exactly
        // one case applies: a non-empty activity URL takes priority over showTopicRow == 1, and
        // otherwise both top lines are hidden.
        binding?.detailHolderGoodTopicContainer?.removeAllViews()

        if (!TextUtils.isEmpty(postData?.postActivityAction?.url)) {
            binding?.topLineWithGoodTopic?.visibility = View.GONE
            binding?.topLineWithPostOperateActivity?.visibility = View.VISIBLE
            val context = itemView.context
            postOperateActivityView = PostOperateActivityView(context).apply {
                postData?.postActivityAction?.let {
                    bind(it, DensityUtils.dpToPx(15f), DensityUtils.dpToPx(12f), DensityUtils.dpToPx(15f), DensityUtils.dpToPx(12f))
                }
                this@HolderPost.binding?.detailHolderGoodTopicContainer?.addView(this, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT))
            }
        } else if (postData?.showTopicRow == 1) {
            binding?.topLineWithGoodTopic?.visibility = View.VISIBLE
            binding?.topLineWithPostOperateActivity?.visibility = View.GONE

            // The topic row is 64dp high and inserted at index 0; only this branch updates the
            // header's link visibility.
            val height = DensityUtils.dpToPx(64f)
            postDetailGoodTopicView = GoodTopicView(itemView.context).apply {
                gravity = Gravity.CENTER_VERTICAL
                postData?.topic?.let { setData(it) }
                this@HolderPost.binding?.detailHolderGoodTopicContainer?.addView(
                    this,
                    0,
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
                )
            }
            PostHeadBinder.updateLinkVisibility(binding?.detailHolderPostHead, postData)
        } else {
            binding?.topLineWithPostOperateActivity?.visibility = View.GONE
            binding?.topLineWithGoodTopic?.visibility = View.GONE
        }
    }


    // <editor-fold defaultstate="collapsed" desc="PostOperateView">

    /**
     * 检查是否需要添加PostOperateView
     */
    private fun mayAddOperateView() {
        // Looks at the container's first child. A plain PostOperateView that is not
        // PostOperateViewA is removed and replaced, an existing PostOperateViewA is kept as it is,
        // and an empty container gets a new 46dp bar.
        val operateView = binding?.detailHolderPostOperateContainer?.getChildAt(0)
        var versionChanged = false
        if (operateView is PostOperateView && operateView !is PostOperateViewA) {
            binding?.detailHolderPostOperateContainer?.removeView(operateView)
            versionChanged = true
        }
        if (operateView is PostOperateViewA && !versionChanged) return

        val operateViewHeight = DensityUtils.dpToPx(46f)
        postOperateView = PostOperateViewA(itemView.context)
        binding?.detailHolderPostOperateContainer?.addView(
            postOperateView,
            0,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, operateViewHeight)
        )
    }

    /**
     * 检查是否需要显示
     *
     * @param postData
     */
    fun dispatchPostOperateView(postData: PostDataBean) {
        // Listeners are re-registered on every call and capture the postData passed in, so share
        // and like act on the latest refreshed post. The share dialog casts the bar's context to
        // Activity.
        mayAddOperateView()
        if (postOperateView == null) {
            return
        }

        postOperateView?.visibility = View.VISIBLE
        postOperateView?.setOperateViewData(postData, "postdetail", object : PostOperateView.OperateClickListener {
            override fun onShareClick() {
                PostOperator.getOperator().showShareDialog(
                    postOperateView?.context as Activity,
                    postData,
                    "postdetail",
                    "share_post",
                    EmptyShareCallback(),
                    true,
                    null
                )
            }

            override fun onContainerClick() {
            }

            override fun onCommentClick() {
            }

            override fun onOperateLongClick() {
            }

        })

        // The double-like overlay plays on a like click only when the post has media to cover.
        postOperateView?.setOnLikeClickListener {
            if (postData.hasMedias()) {
                binding?.detailHolderPostAnim?.playAnimation()
                binding?.detailHolderPostAnim?.visibility = View.VISIBLE
            }
        }

        postOperateView?.setClickTopicListener(object : TopicWithDownloadView.OnTopicClickListener {})
    }

    // </editor-fold>


    fun holderBottomHeight(): Int {
        // The result is the list head's height if it is visible, plus a fixed 52dp, plus a fifth
        // of the video's measured height. At density 3 with a visible head and a 600px video this
        // is 126 + 156 + 120 = 402px.
        val listHeadHeight: Int = if (binding?.detailHolderPostListHead?.visibility == View.VISIBLE) {
            DensityUtils.dpToPx(42f)
        } else {
            0
        }
        val margin = if (binding != null) binding!!.detailHolderPostVideo.measuredHeight / 5 else 0
        return listHeadHeight + DensityUtils.dpToPx(52f) + margin
    }


    /**
     * 刷新列表头的显示
     *
     * @param showListHead 是否需要显示
     * @param sortType     刷新排序方式   hot 热门 new 最新
     */
    fun refreshListHeadShow(showListHead: Boolean, sortType: String?) {
        // The title appends the CountFormatter count when comments exist, for example "Semua
        // Komentar(12)". sortType "hot" selects switch type 0 and "new" selects 1; any other
        // value, or null, leaves the switch as it was.
        if (showListHead) {
            binding?.detailHolderPostListHead?.visibility = View.VISIBLE
            val tips = if (postData != null) {
                if (postData!!.commentCount > 0) {
                    "Semua Komentar(" + CountFormatter.format(
                        postData!!.commentCount.toLong()
                    ) + ")"
                } else {
                    "Semua Komentar"
                }
            } else {
                "Semua Komentar"
            }
            binding?.detailHolderListHeadTitle?.text = tips
            if ("hot" == sortType) {
                binding?.detailHolderListHeadSwitch?.setSwitchType(0)
            }
            if ("new" == sortType) {
                binding?.detailHolderListHeadSwitch?.setSwitchType(1)
            }
            return
        }
        binding?.detailHolderPostListHead?.visibility = View.GONE

    }

    /**
     * 刷新postData, 并刷新相关显示
     *
     * @param postData
     */
    fun refreshStaticValue(postData: PostDataBean?) {
        // A null post is ignored; only the operate bar is rebound, and the other views keep the
        // data from the last bindData.
        if (postData == null) {
            return
        }
        this.postData = postData
        dispatchPostOperateView(postData)
    }

    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    /**
     * 判断帖子是否处于可展示评价问卷的位置
     */
    fun checkPostLocation(): Boolean {
        // Requires a survey that has not been shown, a set list and a laid-out root. The root's
        // vertical midpoint must be below 46dp, and its top relative to the list must be less than
        // the list height minus 47dp. At density 3, a list at y=200 that is 1800 high and a root
        // at y=400 that is 1000 high give 900 > 138 and 200 < 1659, so the result is true.
        if (postData != null) {
            if (postData!!.postSurveyInfoSt != null && recyclerView != null) {
                if (binding!!.root.height > 0) {
                    if (!postData!!.postSurveyInfoSt.hasShowPostEvaluate) {
                        val recyclerLocation = IntArray(2)
                        recyclerView!!.getLocationOnScreen(recyclerLocation)
                        val rootLocation = IntArray(2)
                        binding?.root?.getLocationOnScreen(rootLocation)
                        val position = IntArray(2)
                        position[0] = (rootLocation[1] + binding!!.root.height * 0.5).toInt()
                        position[1] = rootLocation[1] - recyclerLocation[1]
                        if (position[0] > DensityUtils.dpToPx(46f)) {
                            if (position[1] < recyclerView!!.height - DensityUtils.dpToPx(47f)) {
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    private fun showAdvertise() {
        // Without an advertise config nothing changes. The banner stays hidden while fewer than
        // intervalTime seconds have passed since the stored close: closed at 1000 with an interval
        // of 3600, it is still hidden at 2000. With the default close time of 0 it shows once the
        // current epoch seconds exceed the interval.
        val postDetailAdvertisePreference = AppStorage.getPostDetailAdvertisePrefs()
        val closeTime = postDetailAdvertisePreference.getInt(CLOSE_TIME, 0)
        val advertiseConfig = ConfigDataManager.getInstance().getPostDetailAdvertise()
        advertiseConfig?.let {
            if (System.currentTimeMillis() / 1000 - closeTime < it.intervalTime) {
                advertise?.visibility = View.GONE
                showAdvertise = false
                return
            }
            if (advertise == null) {
                advertise = binding?.layoutPostDetailAdvertise?.inflate() as PostDetailAdvertise
            }
            showAdvertise = true
            advertise?.setImgUrl(it.imgUrl)
            advertise?.setAdvertiseClickListener {
                SchemeUtil.open(binding!!.root.context as Activity, it.scheme, null)
            }
            advertise?.setAdvertiseClose {
                postDetailAdvertisePreference.edit()
                    .putInt(CLOSE_TIME, (System.currentTimeMillis() / 1000).toInt())
                    .apply()
                // Closing stores the current time in seconds and collapses the banner from 82dp to
                // 0 over 200ms.
                showAdvertiseAnimation(advertise!!, 82f, 0f, 200L)
            }
        }
    }

    /**
     * Animates the view's height in pixels and its alpha together for dur milliseconds. Only an
     * expansion sets VISIBLE up front. A collapse removes the children and hides the view once the
     * height reaches 0. An expansion switches to WRAP_CONTENT once it reaches the target, so the
     * content can size itself.
     */
    fun showAdvertiseAnimation(view: ViewGroup, start: Float, end: Float, dur: Long) {
        if (end > start) {
            view.visibility = View.VISIBLE
        }
        val animator = ValueAnimator.ofInt(DensityUtils.dpToPx(start), DensityUtils.dpToPx(end))
        animator.addUpdateListener { animation ->
            val height = animation.animatedValue as Int
            val layoutParams = view.layoutParams
            layoutParams.height = height
            view.layoutParams = layoutParams
            if (start > end && height <= 0) {
                view.removeAllViews()
                view.visibility = View.GONE
            }
            if (end > start && end <= height) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view.layoutParams = layoutParams
            }
        }
        animator.duration = dur
        val alphaAnimator = if (start > end) {
            ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        } else {
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        }
        alphaAnimator.duration = dur
        val set = AnimatorSet()
        set.playTogether(animator, alphaAnimator)
        set.start()
    }

    /**
     * A panel is added only while the container is empty, so repeated calls do not stack panels.
     * Setting hasShowPostEvaluate makes checkPostLocation return false from then on. The panel
     * expands from 0 to 102dp, and on close collapses from 102dp when publishType is 0 or from
     * 114dp when it is 1 or more; each step is tracked.
     */
    fun showPostEvaluate() {
        if (binding != null) {
            if (postData != null) {
                if (postData!!.postSurveyInfoSt != null) {
                    if (binding!!.detailPostEvaluate.childCount < 1) {
                        val context = binding!!.root.context
                        val evaluate = PostEvaluate(context)
                        val surveyInfo = postData!!.postSurveyInfoSt
                        surveyInfo.hasShowPostEvaluate = true
                        surveyInfo.setFrom("postdetail")
                        surveyInfo.pid = postData!!.postId
                        evaluate.setData(surveyInfo, object : PostEvaluate.CloseCallback {
                            override fun close() {
                                binding?.detailPostEvaluate?.removeAllViews()
                                if (surveyInfo.publishType == 0) {
                                    showAdvertiseAnimation(binding!!.detailPostEvaluate, 102f, 0f, 200L)
                                } else if (surveyInfo.publishType >= 1) {
                                    showAdvertiseAnimation(binding!!.detailPostEvaluate, 114f, 0f, 200L)
                                }
                                StatusAnalytics.trackPostSurvey(binding!!.root.context, "close", "post", "surveydialog", postData)
                            }
                        })
                        binding?.detailPostEvaluate?.addView(evaluate)
                        showAdvertiseAnimation(binding!!.detailPostEvaluate, 0f, 102f, 200L)
                        StatusAnalytics.trackPostSurvey(binding!!.root.context, "expose", "post", "surveydialog", postData)
                    }
                }
            }
        }
    }

    /**
     * Acts only for a downloadable post with a single video. When the task already has the status
     * checked below, the download task page opens instead. A pending mobile-data warning stops the
     * download. Otherwise the download is queued, a toast chosen by the current connection is
     * shown, and the download is reported.
     */
    private fun tryDownloadVideo() {
        if (postData != null && binding != null) {
            if (postData!!.canDownload()) {
                val imageBean = imageFromPostData(postData)
                if (imageBean?.videoBean != null && imageBean.imageIsVideo()) {
                    val downloadId = FileDownloadManager.getVideoTaskId(imageBean.videoBean.urlWithWM)
                    // 状态为 -3 时打开下载任务页
                    if (FileDownloader.getImpl().getStatus(
                            downloadId,
                            AppStorage.getDownloadDir() + imageBean.videoBean.thumbId + ".mp4"
                        ) == (-3).toByte()
                    ) {
                        DownloadDiagnostics.reportOpenDownloadList("postdetail")
                        DownloadingTaskActivity.open(binding!!.root.context)
                        hasDownload = true
                        return
                    }
                    if (DownloadTipDialog.shouldWarnMobileDownload(postData!!)) {
                        return
                    }
                    hasDownload = false
                    MediaDownloadUtil.downloadWithoutDialogDefault(binding!!.root.context, postData, {
                        binding?.detailHolderPostVideo?.setDownloadIconStatus(true)
                        hasDownload = true
                    }, false)
                    if (NetworkUtils.isConnected(binding!!.root.context)) {
                        ToastUtils.show(StringResources.getString(R.string.downloading_task_be_added))
                    } else {
                        ToastUtils.show(StringResources.getString(R.string.net_error))
                    }
                    DownloadDiagnostics.reportDownload(postData!!.postId, 2, "Quick", "postdetail")
                }
            }
        }
    }


    companion object {

        /**
         * Width-to-height bounds used to clamp the video view: 16:9 at the widest and 3:4 at the
         * narrowest.
         */
        private const val MAX_WIDTH_TO_HEIGHT = 16f / 9
        private const val MIN_WIDTH_TO_HEIGHT = 3f / 4

    }
    /**
     * Passed to the share dialog when this holder needs no completion action.
     */
    class EmptyShareCallback : ShareCallback {
        override fun onComplete() {
        }
    }

    /**
     * Returns the current postData on every call, so listeners registered in init see later binds.
     */
    inner class PostDataSource : PostProvider {
        override fun getPost(): PostDataBean? {
            return postData
        }
    }

}
