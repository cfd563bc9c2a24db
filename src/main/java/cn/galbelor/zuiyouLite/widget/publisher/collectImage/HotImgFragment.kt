/*
 * Shows a four-column grid of server images plus pending uploads, and lets a tap add a picture to
 * the PublishContent held in dataManager. Startup runs in order: onCreate registers with EventBus,
 * onCreateView inflates binding, and onViewCreated calls initFragment, which creates the presenter
 * and adapter that every later load needs. loadCollectList takes the list from the server, the
 * in-memory CollectImageSession, or the presenter's cache. Results go to loadImageListSuccess,
 * which merges CollectImgUploadManager's pending list and advances offset for load-more; failures
 * go to loadImageListFail. EventBus events for network changes, reload flags and upload lists
 * re-enter this path, and loadSuccess (0 none yet, 1 loaded, 2 failed) is the state they share.
 */
package cn.galbelor.zuiyouLite.widget.publisher.collectImage



import org.greenrobot.eventbus.EventBus
import livebus.LiveDataBus
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.imagepipeline.image.ImageInfo
import cn.galbelor.base.BaseApplication
import cn.galbelor.zuiyouLite.data.media.ServerImageBean
import cn.galbelor.zuiyouLite.databinding.FragmentHotImgBinding
import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.roomdb.MainDbService
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment
import cn.galbelor.zuiyouLite.ui.dialog.ImagePreviewPopup
import cn.galbelor.zuiyouLite.ui.main.MainActivity
import cn.galbelor.zuiyouLite.widget.publisher.CollectImgUploadManager
import cn.galbelor.zuiyouLite.widget.publisher.IPublisher
import cn.galbelor.zuiyouLite.widget.publisher.PublishContent
import cn.galbelor.zuiyouLite.widget.publisher.PublisherMarker
import cn.galbelor.zuiyouLite.widget.publisher.UploadCallback
import com.zhihu.matisse.ResultItem
import rx.schedulers.Schedulers
import app.collections.CollectionUtils
import app.comment.model.AlertMessage
import app.comment.model.CommentStatus
import app.comment.model.ToggleState
import app.comment.model.UploadImageList
import userdata.ImageListJson
import org.greenrobot.eventbus.Subscribe
import com.facebook.drawee.backends.pipeline.Fresco
import org.greenrobot.eventbus.ThreadMode
import util.NetworkUtils
import util.ToastUtils
import com.facebook.drawee.controller.BaseControllerListener
import sg.selsavik.R
import app.resource.StringResources
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class HotImgFragment : XBaseFragment(), IPublisher {
    /**
     * Null until onCreateView runs; most methods dereference it with !!, so they rely on the view
     * already existing.
     */
    var binding: FragmentHotImgBinding? = null

    private var hotImageAdapter: HotImageAdapter? = null
    private var collectImageModel: CollectImagePresenter? = null
    private var dataManager: PublishContent? = null
    private var fromPage = 0
    /**
     * Only type 0 reacts to the CollectImageFlags and UploadImageList events below; any other
     * value makes both handlers return at once.
     */
    private var currentType = 0
    private var publisherListener: PublisherMarker? = null
    private var presentStatus = 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setPublisherListener(listener: PublisherBridge) {
        // Subscribed only; the event is not used here.
    }

    override fun hasOther(): Boolean {
        return presentStatus == 12 || presentStatus == 11
    }

    /**
     * Runs at construction, so dataManager is never null before setDataManager can swap in a
     * shared instance.
     */
    init {
        initBasicValue()
    }

    private fun initBasicValue() {
        dataManager = PublishContent(this)
    }

    /**
     * 文案 badge, 投稿按钮显示逻辑
     */
    private fun updateShowTextWhenDataChange() {
        // Both flags in ToggleState carry the same value, "has content", and the summary from
        // dataManager is pushed to the input-alert LiveData key.
        val isCurrentPublishContentEmpty = dataManager?.isEmpty ?: false
        EventBus.getDefault().post(ToggleState(!isCurrentPublishContentEmpty, !isCurrentPublishContentEmpty))
        LiveDataBus.get().with("event_on_refresh_input_alert").value = AlertMessage(dataManager!!.getSummary())
    }

    fun bindFromPage(fromPage: Int) {
        this.fromPage = fromPage
    }

    fun setCurrentType(type: Int) {
        currentType = type
    }

    /**
     * Replaces the instance built in init, so later taps and result lists change the caller's
     * PublishContent.
     */
    fun setDataManager(dataManager: PublishContent) {
        this.dataManager = dataManager
    }

    private var loadSuccess = 0
    private var webpAnim: Animatable? = null
    /**
     * Main-looper handler that upload callbacks post through; onDestroy clears and nulls it, so
     * callbacks arriving later do nothing.
     */
    private var mHandler: Handler? = null
    private var hasVideo = false
    private var needRefreshMediaList = true
    fun initFragment() {
        if (mHandler == null) {
            mHandler = Handler(Looper.getMainLooper())
        }
        collectImageModel = CollectImagePresenter()
        // Four columns. The span lookup gives an item of view type 3 the whole row and every other
        // item one cell, so a type-3 item at position 8 sits alone on its row.
        val mLayoutManager = GridLayoutManager(context, 4)
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (hotImageAdapter != null && hotImageAdapter!!.getItemViewType(position) == 3) 4 else 1
            }
        }
        binding?.collectImageRecyclerview?.layoutManager = mLayoutManager
        hotImageAdapter = HotImageAdapter().apply {
            setCollectImageListener(object : CollectImageAdapter.CollectImageListener {
                override fun onImageClicked(imageBean: ServerImageBean) {
                    // 10 is the state used when there is no dataManager; only state 12 changes the
                    // branches below.
                    var refreshState = 10
                    if (dataManager != null) {
                        refreshState = dataManager!!.refreshState()
                    }
                    // At 9 or more media items nothing is added. State 12 shows the
                    // picture-and-video message instead of the 9-picture limit.
                    if (dataManager != null && dataManager!!.mediaItems != null && dataManager!!.mediaItems.size >= 9) {
                        if (refreshState == 12) {
                            ToastUtils.show(StringResources.getString2(R.string.cannot_add_picture_and_video_ad_same_time))
                        } else {
                            ToastUtils.show(StringResources.getString2(R.string.up_to_9_pictures))
                        }
                        return
                    }
                    if (dataManager != null && refreshState != 12) {
                        val item = ResultItem()
                        // The first origin URL becomes the path and the first 360-aspect URL the
                        // thumbnail, so both lists must hold at least one entry.
                        item.path = imageBean.imageDataList.origin.urls[0]
                        item.thumbnailPath = imageBean.imageDataList.aspect360.urls[0]
                        item.picType = 1
                        item.id = imageBean.id
                        item.width = imageBean.width
                        item.height = imageBean.height
                        item.mimeType = imageBean.fmt
                        item.isUploadCollect = imageBean.isUploadImg
                        val resultItemList: MutableList<ResultItem> = ArrayList()
                        resultItemList.add(item)
                        // An uploaded image in state 2 is sent to setResultList as a single-item
                        // list and is not added to dataManager here. One in state 1 is ignored.
                        if (imageBean.isUploadImg && imageBean.state == 2) {
                            setResultList(UploadImageList(resultItemList, true, false))
                            return
                        } else if (imageBean.isUploadImg && imageBean.state == 1) {
                            return
                        }
                        needRefreshMediaList = true
                        dataManager!!.addMedia(item)
                        updateShowTextWhenDataChange()
                        return
                    }
                    if (dataManager != null && dataManager!!.mediaItems != null && dataManager!!.mediaItems.size >= 9) {
                        if (refreshState != 12) {
                            ToastUtils.show(StringResources.getString2(R.string.up_to_9_pictures))
                            return
                        }
                    }
                    // Reached when the state is 12 or there is no dataManager; only state 12 gives
                    // the user feedback.
                    if (refreshState == 12) {
                        ToastUtils.show(StringResources.getString2(R.string.cannot_add_picture_and_video_ad_same_time))
                    }
                }

                override fun onAddImageClicked() {
                }

                override fun onImageDeleted(position: Int) {
                }
            })
        }
        binding!!.collectImageRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any scroll state change hides an open image preview.
                ImagePreviewPopup.hide()
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        // Both gestures start off; loadImageListSuccess enables load-more when the server says
        // more != 0.
        binding!!.collectImageRefresh.setEnableRefresh(false)
        binding!!.collectImageRefresh.setEnableLoadMore(false)
        binding!!.collectImageRefresh.setOnLoadMoreListener {
            // Load-more appends. CollectListCallback routes into the two-argument
            // loadImageListSuccess, which passes isFirstLoad false, and requests from the current
            // offset.
            collectImageModel!!.loadImageList(CollectListCallback(this),
                    offset, false)
        }
        binding!!.collectImageRecyclerview.setAdapter(hotImageAdapter)
        // Outside MainActivity the list always comes from the server; inside it, only when the
        // cache for the current user is missing.
        val isInEditPage = context !is MainActivity
        val needLoadFromServer = isInEditPage || collectImageModel!!.isCacheMissing(Account.INSTANCE.userId)
        loadCollectList(needLoadFromServer)
        val ctrl = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse("asset:///loading_global_green.webp"))
                .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                    override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
                        if (animatable != null) {
                            if (binding!!.loadingHotImage.getVisibility() == View.VISIBLE && !animatable.isRunning()) {
                                animatable.start()
                            }
                            webpAnim = animatable
                        }
                    }
                })
                .build()
        binding!!.loadingAnim.setController(ctrl)
        binding!!.loadingText.setText(R.string.loading)
        // Applies the current network state once at startup; the empty bundle is never read by
        // updateNetError.
        updateNetError(CollectImageBundle())
    }

    /**
     * Remembers that the last check was offline, so the first check that finds the network again
     * triggers a reload.
     */
    private var netErrorLastTime = false
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateNetError(eventChangeCollectImg: CollectImageBundle) {
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            netErrorLastTime = true
            binding!!.collectImage.visibility = View.GONE
            binding?.netErrorText?.visibility = View.VISIBLE
        } else {
            binding!!.collectImage.visibility = View.VISIBLE
            binding?.netErrorText?.visibility = View.GONE
            if (netErrorLastTime) { //网络由无到有时
                netErrorLastTime = false
                // After reconnecting, the server is used only when there is no cache for the user;
                // otherwise session or cache data is shown.
                val isFirstLoad = !CollectImageCache().hasCache(Account.INSTANCE.userId)
                loadCollectList(isFirstLoad)
            }
            // With an empty session, loadSuccess 0 (nothing has finished) restarts the animation
            // and forces a server load, which may overlap the load started in initFragment. A
            // value of 2 (last load failed) keeps the error text shown.
            if (!CollectImageSession.getInstance().hasImages()) {
                if (loadSuccess == 0) {
                    if (webpAnim != null && !webpAnim!!.isRunning()) {
                        webpAnim!!.start()
                    }
                    loadCollectList(true)
                } else if (loadSuccess == 2) {
                    binding?.netErrorText?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Count of server items received since the last reset. For example, a first page of 20 items
     * moves it to 20, and the next load-more asks from 20.
     */
    private var offset = 0

    /**
     * Used only for load-more. A failure just stops the load-more spinner and leaves the items
     * already shown.
     */
    class CollectListCallback(private val fragment: HotImgFragment) : CollectImagePresenter.LoadCallback {
        override fun onSuccess(favoriteImageJson: ImageListJson, hasMore: Int) {
            fragment.loadImageListSuccess(favoriteImageJson.recommendList, hasMore)
        }

        override fun onFailure(isEmptyData: Boolean) {
            fragment.binding!!.collectImageRefresh.finishLoadMore()
        }
    }

    fun loadCollectList(needLoadFromServer: Boolean) {
        // Every call starts the list over from the first item.
        offset = 0
        if (needLoadFromServer) {
            collectImageModel!!.loadImageList(object : CollectImagePresenter.LoadCallback {
                override fun onSuccess(favoriteImageJson: ImageListJson, hasMore: Int) {
                    loadImageListSuccess(favoriteImageJson.recommendList, hasMore, true)
                }

                override fun onFailure(isEmptyData: Boolean) {
                    // An empty answer while uploads are pending still shows the list with just
                    // those uploads; any other failure shows the error view.
                    if (isEmptyData && CollectImgUploadManager.hasPendingImages()) {
                        loadImageListSuccess(null, 0)
                    } else
                        loadImageListFail()
                }
            }, offset, true)
        } else {
            // Lookup order: in-memory session data, then the presenter's cache for the user, and
            // if neither exists it counts as a failure.
            if (CollectImageSession.getInstance().data != null) {
                loadImageListSuccess(CollectImageSession.getInstance().data!!.recommendList, CollectImageSession.getInstance().data!!.more, true)
            } else if (!collectImageModel!!.isCacheMissing(Account.INSTANCE.userId)) {
                collectImageModel!!.loadFromCache(object : CollectImagePresenter.LoadCallback {
                    override fun onSuccess(favoriteImageJson: ImageListJson, hasMore: Int) {
                        loadImageListSuccess(favoriteImageJson.recommendList, hasMore, true)
                    }

                    override fun onFailure(isEmptyData: Boolean) {
                        if (isEmptyData && CollectImgUploadManager.hasPendingImages()) {
                            loadImageListSuccess(null, 0)
                        } else
                            loadImageListFail()
                    }
                }, Account.INSTANCE.userId)
            } else
                loadImageListFail()
        }
    }

    /**
     * Append variant, used by load-more and by the pending-uploads-only path.
     */
    fun loadImageListSuccess(favoriteImageJsonList: List<ServerImageBean?>?, more: Int) {
        loadImageListSuccess(favoriteImageJsonList, more, false)
    }

    fun loadImageListSuccess(favoriteImageJsonList: List<ServerImageBean?>?, more: Int, isFirstLoad: Boolean) {
        // Results arriving before initFragment has built the adapter are dropped, and loadSuccess
        // stays as it was.
        if (hotImageAdapter == null) {
            return
        }
        loadSuccess = 1
        if (binding?.collectImageRefresh != null) {
            binding!!.collectImageRefresh.finishLoadMore()
        }
        // A null list, as passed for pending-uploads-only results, is treated as empty.
        val result = favoriteImageJsonList ?: ArrayList()
        // A first load replaces the list, so it starts again from offset 0 even when an earlier
        // load's answer (the reload while the first is pending) already moved it on.
        if (isFirstLoad) offset = 0
        // True when nothing has been received yet; the adapter uses it together with isFirstLoad
        // to decide how to merge.
        val isOffsetInit = offset == 0
        val pendingList = CollectImgUploadManager.getPendingList()
        hotImageAdapter!!.addServerImageBeanList(result, pendingList, isFirstLoad, isOffsetInit)
        // When the server reports no more, load-more is turned off. The adapter's no-more state is
        // set only when something is shown, so an empty grid with no pending uploads keeps its
        // previous footer state.
        if (more == 0) {
            binding!!.collectImageRefresh.setEnableLoadMore(false)
            if (result.isNotEmpty() || CollectionUtils.isNotEmpty(pendingList)) {
                hotImageAdapter!!.setHasMore(false)
            }
        } else {
            binding!!.collectImageRefresh.setEnableLoadMore(true)
            hotImageAdapter!!.setHasMore(true)
        }
        // Advanced only by server items; pending uploads never count toward the offset.
        offset += result.size
        binding!!.collectImageRefresh.visibility = View.VISIBLE
        binding!!.loadingHotImage.visibility = View.GONE
        if (webpAnim != null && webpAnim!!.isRunning()) {
            webpAnim!!.stop()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeCollectImgEventMsg(event: CollectImageFlags?) {
        if (currentType != 0) return
        loadCollectList(true)
    }

    fun loadImageListFail() {
        // The value 2 is what updateNetError checks to keep the error text visible.
        loadSuccess = 2
        binding!!.collectImageRefresh.visibility = View.GONE
        binding!!.loadingHotImage.visibility = View.GONE
        if (webpAnim != null && webpAnim!!.isRunning()) {
            webpAnim!!.stop()
        }
        binding!!.netErrorText.visibility = View.VISIBLE
    }

    override fun onCreate() {
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFragment()
    }

    /**
     * Working copy of the last non-upload result list; its items are changed in place on the IO
     * thread.
     */
    private var changeableList: MutableList<ResultItem> = ArrayList()
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setResultList(resultList: UploadImageList) {
        // Ignored when there is no dataManager or the fragment shows another type.
        if (dataManager == null || currentType != 0) return
        if (resultList.isUploadCollectImg) {
            // Each upload callback posts its work through mHandler so the UI changes run on the
            // main thread.
            CollectImgUploadManager.upload(resultList.resultItemList,
                    object : UploadCallback {
                        override fun onPrepared(result: ServerImageBean) {
                            if (mHandler != null) {
                                mHandler!!.post {
                                    binding!!.collectImageRefresh.visibility = View.VISIBLE
                                    if (hotImageAdapter == null || result == null) return@post
                                    // Re-reads session or cache data without a server call so the
                                    // prepared item shows up in the grid.
                                    loadCollectList(false)
                                }
                            }
                        }

                        override fun onSuccess(result: ServerImageBean?) {
                            if (mHandler != null) {
                                mHandler!!.post {
                                    if (hotImageAdapter == null || result == null) return@post
                                    EventBus.getDefault().post(CollectImageFlags())
                                    ToastUtils.show(StringResources.getString2(R.string.collect_image_success))
                                }
                            }
                        }

                        override fun onError(result: ServerImageBean?, t: Throwable?) {
                            if (mHandler != null) {
                                mHandler!!.post {
                                    if (hotImageAdapter == null || result == null) {
                                        return@post
                                    }
                                    // A failed upload is marked on its task in the adapter rather
                                    // than removed.
                                    hotImageAdapter!!.updateNewTaskState(result, true)
                                }
                            }
                        }
                    })
        } else {
            changeableList = ArrayList(resultList.resultItemList)
            if (CollectionUtils.isEmpty(changeableList)) return
            // Items whose local path already has an uploaded id are marked as collected images
            Observable.create<List<ResultItem>> { subscriber ->
                try {
                    // Each local path is looked up in the download database on the IO thread. An
                    // item with a stored mediaId gets that id, picType 1 and isUploadCollect true,
                    // the same values a tapped server image gets.
                    for (i in changeableList.indices) {
                        val item = changeableList[i]
                        val mediaItem = MainDbService.getDownloadInfoByPath(item.path)
                        if (mediaItem != null) {
                            val downloadInfo = mediaItem.downloadInfo
                            if (downloadInfo?.mediaId != null) {
                                item.id = downloadInfo.mediaId
                                item.picType = 1
                                item.isUploadCollect = true
                            }
                        }
                    }
                    subscriber.onNext(changeableList)
                } catch (e: Throwable) {
                    e.printStackTrace()
                } finally {
                    subscriber.onCompleted()
                }
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ list: List<ResultItem>? ->
                needRefreshMediaList = true
                // Replaces the whole media list on the main thread, then refreshes the badge and
                // submit state.
                dataManager!!.mediaItems = list
                updateShowTextWhenDataChange()
                hasVideo = resultList.hasVideo
            }) { throwable: Throwable -> throwable.printStackTrace() }
        }
    }

    /**
     * Forwards the status to other components as a CommentStatus event.
     */
    override fun refreshStatus(status: Int) {
        EventBus.getDefault().post(CommentStatus(status))
    }

    override fun onDestroy() {
        // Status 0 is posted before unregistering. Pending handler work is cleared so upload
        // callbacks cannot touch a destroyed view.
        refreshStatus(0)
        EventBus.getDefault().unregister(this)
        if (mHandler != null) {
            mHandler!!.removeCallbacksAndMessages(null)
        }
        mHandler = null
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is returned unattached, and the container is left to the fragment framework.
        binding = FragmentHotImgBinding.inflate(layoutInflater)
        return binding!!.root
    }
}
