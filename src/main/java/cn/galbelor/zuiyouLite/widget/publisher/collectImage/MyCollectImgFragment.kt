/*
 * Shows a four-column grid of collected pictures, loaded page by page through
 * CollectImagePresenter, with offset counting the pictures received so far to request the next
 * page. Load results pass through LoadCallback into showImages, which refills or appends the
 * adapter and then chooses between the grid and the empty view from CollectImageSession. Picked
 * pictures arrive as an UploadImageList at setResultList and are uploaded by
 * CollectImgUploadManager; the results come back on the main thread through mHandler. A
 * CollectImageFlags event reloads from offset 0 when currentType is 0, the same condition that
 * gates uploads.
 */
package cn.galbelor.zuiyouLite.widget.publisher.collectImage

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.comment.model.AlertMessage
import app.comment.model.ToggleState
import app.comment.model.UploadImageList
import cn.galbelor.zuiyouLite.data.media.ServerImageBean
import cn.galbelor.zuiyouLite.databinding.FragmentMyCollectImgBinding
import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.feature.account.login.LoginActivity
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment
import cn.galbelor.zuiyouLite.ui.detail.ActivityPostDetail
import cn.galbelor.zuiyouLite.ui.publish.media.MediaSelectActivity
import cn.galbelor.zuiyouLite.ui.publish.media.MediaSelectForCommentActivity
import cn.galbelor.zuiyouLite.widget.publisher.CollectImgUploadManager
import cn.galbelor.zuiyouLite.widget.publisher.PublishContent
import cn.galbelor.zuiyouLite.widget.publisher.UploadCallback
import com.zhihu.matisse.ResultItem
import livebus.LiveDataBus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.resource.StringResources
import sg.selsavik.R
import userdata.ImageListJson
import util.ToastUtils

/**
 * The comment box's My stickers page: the member's collected pictures, a tap adding one to the
 * comment. The add tile picks pictures to collect (request code 102; the page hands them back as an
 * UploadImageList, which this page uploads and collects), and the delete button turns the pictures'
 * delete marks on and off.
 */
class MyCollectImgFragment : XBaseFragment() {
    var binding: FragmentMyCollectImgBinding? = null

    private val collectImageAdapter = CollectImageAdapter()
    private val collectImageModel = CollectImagePresenter()
    /**
     * Main-thread handler for upload callbacks; onDestroy clears and nulls it, and later posts
     * through mHandler?. are then skipped.
     */
    private var mHandler: Handler? = Handler(Looper.getMainLooper())
    private var dataManager: PublishContent? = null
    private var fromPage = 0
    /**
     * The CollectImageFlags reload and setResultList both act only while this is 0.
     */
    private var currentType = 0
    /**
     * Count of pictures received since the last refresh, sent as the start of the next load-more
     * request: a first page of 20 makes the next request start at 20.
     */
    private var offset = 0

    fun bindFromPage(fromPage: Int) {
        this.fromPage = fromPage
    }

    fun setCurrentType(type: Int) {
        currentType = type
    }

    fun setDataManager(dataManager: PublishContent) {
        this.dataManager = dataManager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyCollectImgBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = GridLayoutManager(context, 4)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The hint and no-more rows span the four columns.
                val type = collectImageAdapter.getItemViewType(position)
                return if (type == CollectImageAdapter.LongPressHintItem || type == CollectImageAdapter.NoMoreItem) 4 else 1
            }
        }
        collectImageAdapter.setCollectImageListener(object : CollectImageAdapter.CollectImageListener {
            override fun onImageClicked(imageBean: ServerImageBean) {
                addToComment(imageBean)
            }

            override fun onAddImageClicked() {
                pickImagesToCollect()
            }

            override fun onImageDeleted(position: Int) {
                deleteImage(position)
            }
        })
        binding!!.collectImageRecyclerview.layoutManager = layoutManager
        binding!!.collectImageRecyclerview.adapter = collectImageAdapter
        // Pull-to-refresh is off; loadCollectList reloads, and load-more pages on from the current
        // offset.
        binding!!.collectImageRefresh.setEnableRefresh(false)
        binding!!.collectImageRefresh.setOnLoadMoreListener {
            collectImageModel.loadImageList(LoadCallback(false), offset, false)
        }
        binding!!.collectImageAdd.setOnClickListener { pickImagesToCollect() }
        // Toggles the adapter's delete marks and mirrors the mode in the button's selected state.
        binding!!.deleteImageComplete.setOnClickListener {
            collectImageAdapter.setDeleteIconVisibility(!collectImageAdapter.isShowDeleteIcon)
            it.isSelected = collectImageAdapter.isShowDeleteIcon
        }
        binding!!.loadingText.setText(R.string.loading)
        loadCollectList()
    }

    fun loadCollectList() {
        offset = 0
        // offset is reset before the request so that showImages counts the first page from 0.
        collectImageModel.loadImageList(LoadCallback(true), offset, true)
    }

    /**
     * An answer with no content counts as no pictures; a failed first page shows the network
     * error.
     */
    inner class LoadCallback(private val isRefresh: Boolean) : CollectImagePresenter.LoadCallback {
        override fun onSuccess(imgList: ImageListJson, more: Int) {
            // Success goes straight to showImages, which also finishes load-more.
            showImages(imgList.imgList, more, isRefresh)
        }

        /**
         * Load-more is finished here in every case; a load-more that fails for any other reason
         * leaves the list as it is.
         */
        override fun onFailure(isNoContent: Boolean) {
            val binding = binding ?: return
            binding.collectImageRefresh.finishLoadMore()
            if (isNoContent) {
                showImages(null, 0, isRefresh)
            } else if (isRefresh) {
                binding.loadingCollectImage.visibility = View.GONE
                binding.collectImage.visibility = View.GONE
                binding.netErrorText.visibility = View.VISIBLE
            }
        }
    }

    private fun showImages(images: List<ServerImageBean>?, more: Int, isRefresh: Boolean) {
        val binding = binding ?: return
        binding.loadingCollectImage.visibility = View.GONE
        binding.netErrorText.visibility = View.GONE
        binding.collectImageRefresh.finishLoadMore()
        val list = images ?: ArrayList()
        // A refresh starts over with the hint and add tile, then the uploads still running.
        collectImageAdapter.addServerImageBeanList(list, if (isRefresh) CollectImgUploadManager.getPendingList() else null, isRefresh, isRefresh)
        offset += list.size
        collectImageAdapter.setHasMore(more != 0)
        // A nonzero more keeps load-more enabled; 0 disables it, and the no-more row is added
        // below.
        binding.collectImageRefresh.setEnableLoadMore(more != 0)
        if (more == 0) {
            // The last row is then the no-more row.
            collectImageAdapter.addImageBean(ServerImageBean())
        }
        showEmptyIfNone()
    }

    private fun showEmptyIfNone() {
        val binding = binding ?: return
        // Emptiness is read from CollectImageSession, not from the adapter's rows; when it is
        // empty, delete mode is switched off along with the button's selected state.
        val empty = !CollectImageSession.getInstance().hasImages()
        if (empty) {
            collectImageAdapter.setDeleteIconVisibility(false)
            binding.deleteImageComplete.isSelected = false
        }
        binding.collectImageEmpty.visibility = if (empty) View.VISIBLE else View.GONE
        binding.collectImage.visibility = if (empty) View.GONE else View.VISIBLE
    }

    private fun addToComment(imageBean: ServerImageBean) {
        val dataManager = dataManager ?: return
        // A refreshState of 12 refuses the picture, as does a media list that already holds 9
        // items.
        if (dataManager.refreshState() == 12) {
            ToastUtils.show(StringResources.getString2(R.string.cannot_add_picture_and_video_ad_same_time))
            return
        }
        if (dataManager.mediaItems != null && dataManager.mediaItems.size >= 9) {
            ToastUtils.show(StringResources.getString2(R.string.up_to_9_pictures))
            return
        }
        // One still uploading is left; one whose upload failed (state 2) is uploaded again.
        if (imageBean.isUploadImg && imageBean.state == 1) return
        // The comment item takes the first origin url and the first aspect360 url of the picture,
        // with its id, format and size; picType 1 and the upload flag are set on it.
        val item = ResultItem(imageBean.id, imageBean.imageDataList.origin.urls[0], imageBean.fmt,
                imageBean.imageDataList.aspect360.urls[0], imageBean.width, imageBean.height)
        item.picType = 1
        item.isUploadCollect = imageBean.isUploadImg
        if (imageBean.isUploadImg && imageBean.state == 2) {
            setResultList(UploadImageList(listOf(item), true, false))
            return
        }
        // A ready picture is added to the comment, then the input is told through EventBus and
        // through LiveDataBus with the comment's new summary.
        dataManager.addMedia(item)
        EventBus.getDefault().post(ToggleState(true, true))
        LiveDataBus.get().with("event_on_refresh_input_alert").value = AlertMessage(dataManager.getSummary())
    }

    private fun pickImagesToCollect() {
        val activity = activity ?: return
        // A guest is sent to login with the collect-image request code instead of the picker.
        if (Account.INSTANCE.isGuest()) {
            LoginActivity.open(activity, false, false, "guest_collect_image", ActivityPostDetail.getRequestCodeCollectImageToLogin())
            return
        }
        // fromPage is set on the picker's static field before the picker is opened with request
        // code 102.
        MediaSelectForCommentActivity.fromPage = fromPage
        MediaSelectForCommentActivity.openForResult(activity, 102, MediaSelectActivity.TYPE_FROM_COLLECT)
    }

    /**
     * A picture still uploading, or whose upload failed, is dropped from the uploads; a collected
     * one is removed from the collection.
     */
    private fun deleteImage(position: Int) {
        val imageBean = collectImageAdapter.getServerImageBean(position) ?: return
        if (imageBean.isUploadImg && imageBean.state != 0) {
            CollectImgUploadManager.removePendingImage(imageBean)
        } else {
            collectImageModel.deleteImage(object : CollectImagePresenter.DeleteCallback {
                override fun onDeleteSuccess() {
                    EventBus.getDefault().post(CollectImageFlags())
                }

                override fun onDeleteFailed() {
                    // The picture stays collected: the list shows it again.
                    loadCollectList()
                }
            }, imageBean.id)
        }
        // The row is removed at once, before the server answers; a successful delete posts
        // CollectImageFlags, which onChangeCollectImgEventMsg answers with a reload when
        // currentType is 0.
        collectImageAdapter.deleteImageBean(position)
        showEmptyIfNone()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeCollectImgEventMsg(event: CollectImageFlags?) {
        if (currentType == 0) loadCollectList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setResultList(resultList: UploadImageList) {
        // Ignores results when there is no data manager, when currentType is not 0, or when the
        // list is not flagged as a collect upload.
        if (dataManager == null || currentType != 0 || !resultList.isUploadCollectImg) return
        // Upload callbacks come off the main thread; they reach the views through mHandler, which
        // drops them once the page is gone.
        CollectImgUploadManager.upload(resultList.resultItemList, object : UploadCallback {
            override fun onPrepared(result: ServerImageBean) {
                // The upload shows at once, ahead of the first page already loaded (the session's), with no new request.
                mHandler?.post {
                    val data = CollectImageSession.getInstance().data
                    // offset restarts at 0 so that showImages sets it to the size of the session's
                    // list.
                    offset = 0
                    showImages(data?.imgList, data?.more ?: 0, true)
                }
            }

            override fun onSuccess(result: ServerImageBean?) {
                mHandler?.post {
                    // A finished upload posts CollectImageFlags so the collect-image lists reload
                    // from the server.
                    EventBus.getDefault().post(CollectImageFlags())
                    ToastUtils.show(StringResources.getString2(R.string.collect_image_success))
                }
            }

            override fun onError(result: ServerImageBean?, t: Throwable?) {
                // The failure is passed, on the main thread, to the adapter's row for that
                // picture.
                mHandler?.post { collectImageAdapter.updateNewTaskState(result, true) }
            }
        })
    }

    override fun onDestroy() {
        // Dropping queued callbacks and the handler keeps upload results that arrive later from
        // reaching the destroyed views.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        super.onDestroy()
    }
}
