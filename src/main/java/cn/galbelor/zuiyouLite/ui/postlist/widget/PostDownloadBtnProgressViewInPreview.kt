/*
 * A download button for a post preview. bind stores the post, resets the view to the plain
 * download icon and registers a download callback for the post's video, or for its image at the
 * given position. The callback keeps only events whose id matches mediaId and switches the view
 * between a clamped progress display, the downloaded icon and the failed icon. A click on the root
 * either opens the downloading-task screen for a finished video or starts a download, showing a
 * toast and sending a diagnostics report the first time. A click on the progress area opens the
 * task screen. Clicks do nothing until bind has supplied a downloadable post.
 */
package cn.galbelor.zuiyouLite.ui.postlist.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.analytics.DownloadDiagnostics
import app.download.DownloadRetryHelper
import sg.selsavik.R
import app.resource.StringResources
import app.task.scheduler.AppScheduler
import cn.galbelor.base.BaseApplication
import cn.galbelor.zuiyouLite.common.DownloadTipDialog
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.databinding.PostCardDownloadViewInPreviewBinding
import cn.galbelor.zuiyouLite.download.MediaDownloadManager
import cn.galbelor.zuiyouLite.download.MediaDownloadUtil
import cn.galbelor.zuiyouLite.roomdb.MediaGeter
import cn.galbelor.zuiyouLite.ui.me.download.Downloading.DownloadingTaskActivity
import download.info.ImageDownloadInfo
import download.info.VideoDownloadInfo
import util.NetworkUtils
import util.ToastUtils
import status.cache.StatusCacheLoader

class PostDownloadBtnProgressViewInPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val tag = "PostDownloadBtnProgressViewInPreview"
    /**
     * Id of the media this view tracks. 0 means none, and every callback drops events whose id
     * differs.
     */
    private var mediaId: Long = 0
    private var postBean: PostDataBean? = null
    /**
     * Source label passed to the diagnostics reports. It is "index" until bind sets it.
     */
    private var from: String = "index"
    private var defaultListener: MediaDownloadManager.DownloadCallback? = null
    /**
     * Set true only by onFinish, and reset by bind and onWaiting. It chooses between the
     * finished-state click path and the download path, and it gates the toast.
     */
    private var downloaded = false
    private var binding: PostCardDownloadViewInPreviewBinding? = null

    init {
        binding = PostCardDownloadViewInPreviewBinding.inflate(LayoutInflater.from(context), this, true)
        setupClickListeners()
    }

    private fun updateIcon(isFinish: Boolean) {
        binding?.apply {
            if (isFinish) {
                icon.setImageResource(R.drawable.ic_player_fullscreen_downloaded)
            } else {
                icon.setImageResource(R.drawable.ic_player_fullscreen_download)
            }
        }
    }

    /**
     * Resets to the plain download icon before rebinding, so a reused view does not keep the
     * previous post's progress or finished state.
     */
    fun bind(postDataBean: PostDataBean?, fromType: String, position: Int) {
        this.postBean = postDataBean
        this.from = fromType
        downloaded = false
        showProgress(false)
        updateIcon(downloaded)
        bindProgressListener(postDataBean, position)
    }

    /**
     * The progress container and the icon never show together: one is VISIBLE while the other is
     * GONE.
     */
    private fun showProgress(showProgress: Boolean) {
        binding?.apply {
            if (showProgress) {
                progressContainer.visibility = View.VISIBLE
                icon.visibility = View.GONE
            } else {
                progressContainer.visibility = View.GONE
                icon.visibility = View.VISIBLE
            }
        }
    }

    private fun showDownloaded() {
        showProgress(false)
        updateIcon(true)

    }

    /**
     * Ends on the failure icon with the progress display hidden.
     */
    private fun showFailed() {
        showProgress(false)
        updateIcon(false)
        binding?.icon?.setImageResource(R.drawable.ic_player_fullscreen_downloadfail)
    }

    // Helper function to set progress percentage
    private fun setProgressPercent(percent: Int) {
        // Any progress update first switches the view from the icon to the progress container.
        showProgress(true)
        binding?.progress?.apply {
            // Ensure percent is between 0 and 100
            val safePercent = when {
                // For example, 130 shows as 100 and -5 shows as 0.
                percent < 0 -> 0
                percent > 100 -> 100
                else -> percent
            }
            setPercent(safePercent)
        }
    }

    /**
     * Every callback method ignores events for any id other than mediaId, and each one returns
     * false.
     */
    private val downloadListener: MediaDownloadManager.DownloadCallback =
        defaultListener ?: object : MediaDownloadManager.DownloadCallback {
        override fun onDownloading(
            total: Long,
            sofar: Long,
            progress: Int,
            id: Long,
            taskId: Long
        ): Boolean {
            if (mediaId != id) {
                return false
            }
            setProgressPercent(progress)
            return false
        }

        override fun onWaiting(
            total: Long,
            sofar: Long,
            progress: Int,
            id: Long,
            taskId: Long
        ): Boolean {
            if (mediaId != id) {
                return false
            }
            // A progress of -1 hides the progress display and leaves downloaded unchanged.
            if (-1 == progress) {
                showProgress(false)
                return false
            }
            // A waiting task counts as not downloaded, so a later click takes the download path
            // again.
            downloaded = false
            setProgressPercent(progress)
            return false
        }

        override fun onFinish(id: Long, taskId: Long): Boolean {
            if (mediaId != id) {
                return false
            }
            downloaded = true
            showDownloaded()
            return false
        }

        override fun onCancel(
            total: Long,
            sofar: Long,
            progress: Int,
            id: Long,
            taskId: Long
        ): Boolean {
            if (mediaId != id) {
                return false
            }
            // After a cancel the progress display stays visible with the last reported percent; it
            // does not revert to the icon.
            setProgressPercent(progress)
            return false
        }

        override fun onError(e: Throwable?, id: Long, taskId: Long): Boolean {
            if (mediaId != id) {
                return false
            }
            showFailed()
            return false
        }
    }

    private fun handleImageInfo(imageInfo: ImageDownloadInfo?) {
        MediaDownloadManager.downloadImage(imageInfo, downloadListener)
    }


    private fun handleVideoInfo(videoInfo: VideoDownloadInfo?) {
        // The same callback is registered twice: with the download manager and with
        // StatusCacheLoader for the item's progress.
        MediaDownloadManager.downloadVideo(videoInfo, downloadListener)
        StatusCacheLoader.loadItemProgress(videoInfo, downloadListener)
    }


    private fun bindProgressListener(postBean: PostDataBean?, position: Int) {
        // mediaId is cleared first, so with a null post nothing is rebound and no callback matches.
        mediaId = 0
        postBean ?: return
        if (postBean.canDownload()) {
            if (postBean.isVideoPost) {
                // A video post without a server video bean stops here, with mediaId still 0.
                val videoBean = postBean.getDownloadServerVideoBean() ?: return
                // Video events are matched by the bean's thumbId.
                mediaId = videoBean.thumbId
                val observable = MediaGeter.getDownloadVideoObservable(postBean)
                // Results are handled on AppScheduler's scheduler. On error, the download info is
                // built directly from the post, so a callback is still registered.
                observable?.observeOn(AppScheduler.getScheduler())
                    ?.subscribe({ o1 ->
                        handleVideoInfo(o1)
                    }, { throwable ->
                        handleVideoInfo(
                            VideoDownloadInfo.Factory.fromPost(postBean))
                    })
            } else {
                val imageBean = postBean.getDownloadServerImageBeanByPosition(position)
                    ?: return
                mediaId = imageBean.id
                // Multi-image posts look up the info for this image's id; other posts use the
                // post-level observable.
                val observable = when {
                    this.postBean != null && postBean.isMultipleImg -> MediaGeter.getDownloadImageObservable(postBean, mediaId)
                    else -> MediaGeter.getDownloadImageObservable(postBean)
                }
                observable?.observeOn(AppScheduler.getScheduler())
                    ?.subscribe({ o1 ->
                        handleImageInfo(o1)
                    }, { throwable ->
                        handleImageInfo(
                            ImageDownloadInfo.Factory.fromPost(postBean))
                    })
            }

        }
    }

    // Set up onClick listeners for the view
    private fun setupClickListeners() {
        showProgress(false)
        // Root view click listener
        binding?.root?.setOnClickListener { view ->
            handleRootClick(view)
        }

        // Progress container click listener
        binding?.progressContainer?.setOnClickListener { view ->
            handleProgressClick(view)
        }
    }

    // Handle the root view click event
    private fun handleRootClick(view: View) {
        // Nothing happens when no post is bound or the post cannot be downloaded.
        postBean?.takeIf { it.canDownload() }?.apply {
            // A finished video opens the downloading-task screen instead of starting another
            // download.
            if (downloaded && isVideoDownloaded(mediaId)) {
                DownloadDiagnostics.reportPostPage(this@PostDownloadBtnProgressViewInPreview.from)
                DownloadingTaskActivity.open(context)
                return
            }
            // When this returns true the click ends here, before any download starts.
            if (DownloadTipDialog.shouldWarnMobileDownload(this)) {
                return
            }

            // The cast requires this view to sit in an Activity context, otherwise it throws. The
            // callback passed here is empty.
            MediaDownloadUtil.downloadWithoutDialog(context as Activity, this, mediaId,{
                //noop
            },false)
            // The toast and the resource report run only while the download has not finished. The
            // toast shows net_error when there is no connection.
            if (!downloaded) {
                ToastUtils.show(
                    if (NetworkUtils.isConnected(BaseApplication.getAppContext()))
                        StringResources.getString(R.string.downloading_task_be_added)!!
                    else StringResources.getString(R.string.net_error)!!
                )
                // The type code is 2 for a single-video post and 1 otherwise.
                DownloadDiagnostics.reportResource(postId, if (isOneVideoType) 2 else 1, "Quick", this@PostDownloadBtnProgressViewInPreview.from)
            }
            // After each download attempt, any retry state kept for the video's urlWithWM is
            // cleared.
            downloadServerVideoBean?.let {
                DownloadRetryHelper.clearRetry(it.urlWithWM)
            }
        }
    }

    // Handle the progress container click event
    private fun handleProgressClick(view: View) {
        // Opens the task screen, then reports the post page with the current from label.
        DownloadingTaskActivity.open(view.context)
        DownloadDiagnostics.reportPostPage(from)
    }
}
