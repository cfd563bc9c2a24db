/*
 * Lets the user pick one of their liked video posts and return it to the launching screen as a
 * media result. The companion's launch starts the screen for a result, passing a post id to
 * preselect, the caller's current media selection and reply details. onCreate copies these into
 * fields, wires the views in initView, then loads the first page through LikePostModel. Taps on
 * grid items go through the adapter's listener, which stores the chosen post, previews it in the
 * player and keeps changeableList in step. The next button turns the post into an MP4 ResultItem
 * and returns it with the list through setResult. replyFromPage lives in the companion, so every
 * instance shares it until onDestroy resets it.
 */
package cn.galbelor.zuiyouLite.ui.publish.mylikevideo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import analytics.log.XlogLogger
import app.data.callback.PostContent
import app.image3.ImageSources
import app.messages.MediaList
import cn.jzvd.JZVideoPlayerManager
import cn.galbelor.zuiyouLite.data.media.ServerImageBean
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.databinding.ActivitySelectMyLikeVideoBinding
import cn.galbelor.zuiyouLite.ui.base.BaseActivity
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub
import cn.galbelor.zuiyouLite.widget.publisher.SelectedMediaItem
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.ResultItem
import sg.selsavik.R
import util.ColorUtils

open class MyLikeVideoSelectActivity : BaseActivity() {
    companion object {
        const val MEDIA_SELECT_POST_ID = "MEDIA_SELECT_POST_ID"
        const val MEDIA_CHANGE_LIST = "MEDIA_CHANGE_LIST"
        const val MEDIA_REPLY_ID = "MEDIA_REPLY_ID"
        const val KEY_REPLY_NAME = "KEY_REPLY_NAME"
        const val KEY_REPLY_FROM_PAGE = "KEY_REPLY_FROM_PAGE"
        const val KEY_IS_VIDEO = "KEY_IS_VIDEO"
        const val MEDIA_RESULT_LIST = "MEDIA_RESULT_LIST"


        /**
         * Shared static value set through setReplyFromPage before launch, read in selectVideoNext
         * and reset to 0 in onDestroy, so it only holds for one screen at a time.
         */
        private var replyFromPage = 0

        fun setReplyFromPage(replyFromPage: Int) {
            this.replyFromPage = replyFromPage
        }

        /**
         * Request code used by launch; the caller matches its activity result against
         * getRequestCode().
         */
        private var mRequestCode = 101

        fun getRequestCode() = mRequestCode

        fun getReplyFromPage()= replyFromPage

        /**
         * A null replyId or replyName is stored as is; onCreate reads a missing or null reply id
         * back as 0.
         */
        fun launch(
            context: Activity,
            postId: Long,
            changeList: ArrayList<ResultItem>,
            replyId: Long?,
            replyName:String?
        ) {

            val intent = Intent(context, MyLikeVideoSelectActivity::class.java).apply {
                putExtra(MEDIA_SELECT_POST_ID, postId)
                putParcelableArrayListExtra(MEDIA_CHANGE_LIST,changeList)
                putExtra(MEDIA_REPLY_ID,replyId)
                putExtra(KEY_REPLY_NAME,replyName)
            }
            context.startActivityForResult(intent, getRequestCode())
        }
    }

    val binding: ActivitySelectMyLikeVideoBinding by lazy {
        ActivitySelectMyLikeVideoBinding.inflate(layoutInflater)
    }
    private val postListModel: LikePostModel by lazy {
        ViewModelProviders.of(this).get(LikePostModel::class.java)
    }
    private val myVideoAdapter = MyLikeVideoAdapter(this)

    private val changeableList = arrayListOf<ResultItem>()
    private var mPostSelect:PostDataBean?= null
    private var replyId:Long?= null
    private var replyName:String?= null

    /**
     * Post id the adapter should show as selected after each page load; set to 0 as soon as the
     * user toggles any item, so later pages stop reapplying the preselection.
     */
    private var mSelectPid: Long? = 0

    /**
     * Mirrors one selection toggle into changeableList. Picking a video clears the list first, so
     * afterwards the video is its only entry; picking a non-video appends. Deselecting removes an
     * entry only if the list holds one equal to the passed item under ResultItem's own equality.
     */
    private fun onResultItemChangeEvent(resultItem:SelectedMediaItem?) {
        resultItem?.let { item->
            item.mediaItem?.let {
                if (item.selected) {
                    changeableList?.let { list->
                        // A video replaces whatever was selected before
                        if (it.isVideo) {
                            list.clear()
                        }
                        list.add(item.mediaItem)
                    }
                }else{
                    changeableList?.remove(it)
                }
            }
        }
    }

    /**
     * Builds the item from the post's first image, which must be a ServerImageBean, and attaches
     * the video JSON keyed by that image's id as a string. For example, an image id of 42 reads
     * videoJsons["42"].
     */
    private fun selectVideoEvent(postDataBean: PostDataBean?,addOrRemove:Boolean) {
        postDataBean?.let {
            val resultItem = ResultItem()
            val bean = it.images[0] as ServerImageBean
            bean.videoBean = it.videoJsons[bean.id.toString()]
            resultItem.path = it.displayUrlInVideoPost
            resultItem.thumbnailPath = it.displayUrlInVideoPost
            resultItem.picType = 0
            resultItem.id = bean.id
            resultItem.width = bean.width
            resultItem.height = bean.height
            resultItem.mimeType = MimeType.MP4.toString()
            // These fields link the item back to the liked post it came from.
            resultItem.isRefPost = true
            resultItem.refPostId = it.postId
            resultItem.refPostMid = it.memberId
            resultItem.refPostVideoId = bean.id
            onResultItemChangeEvent(SelectedMediaItem(resultItem,addOrRemove))
        }
    }

    /**
     * Builds a plain MP4 item, without the reference-post fields, and returns it as a one-item
     * MEDIA_RESULT_LIST alongside the whole changeableList. If building it throws, the error is
     * logged and the screen closes without setResult, so the caller receives the default cancelled
     * result.
     */
    private fun selectVideoNext(postDataBean: PostDataBean?) {
        postDataBean?.let {
            try {
                val resultItem = ResultItem()
                val bean = it.images[0] as ServerImageBean
                bean.videoBean = it.videoJsons[bean.id.toString()]
                resultItem.path = it.displayUrlInVideoPost
                resultItem.thumbnailPath = it.displayUrlInVideoPost
                resultItem.picType = 0
                resultItem.id = bean.id
                resultItem.width = bean.width
                resultItem.height = bean.height
                resultItem.mimeType = MimeType.MP4.toString()
                val singleResultItemList = arrayListOf<ResultItem>()
                singleResultItemList.add(resultItem)
                val mediaList = MediaList(singleResultItemList)
                mediaList.replyFromPage = replyFromPage
                mediaList.isVideo = true
                val intent = Intent().apply {
                    putParcelableArrayListExtra(MEDIA_CHANGE_LIST,changeableList)
                    putParcelableArrayListExtra(MEDIA_RESULT_LIST,singleResultItemList)
                    putExtra(KEY_IS_VIDEO,true)
                    putExtra(KEY_REPLY_FROM_PAGE,replyFromPage)
                    putExtra(MEDIA_REPLY_ID,replyId)
                    putExtra(KEY_REPLY_NAME,replyName)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }catch (e:Throwable){
                XlogLogger.logError("MyLikeVideoSelectActivity", "selectVideoNext error message is \u3010${e.message}\u3011")
                finish()
            }

        }
    }

    /**
     * Load-more path. It appends the next page to the adapter, turns off further load-more once
     * hasMore is false, and reapplies mSelectPid so a preselected post on a later page is also
     * marked.
     */
    fun appendPostList() {
        postListModel?.appendMyLikedVideoPostList(object : LikePostModel.LoadCallback {
            override fun onLoaded(postVisitableList: List<PostContent>?, hasMore: Boolean) {
                binding?.refreshLayout?.finishLoadMore()
                if (!hasMore) {
                    binding?.refreshLayout?.setEnableLoadMore(false)
                }
                myVideoAdapter?.appendPostData(postVisitableList)
                myVideoAdapter?.setSelectPost(mSelectPid)
            }

            override fun onLoadFailed() {
                binding?.refreshLayout?.finishLoadMore()
            }
        })
    }

    /**
     * First-page load behind a progress hub. On success it replaces the adapter's data and
     * previews the adapter's chosen post. On failure it shows the empty view, whose click runs
     * initData again.
     */
    fun initData() {
        SdProgressHub.showDefault(this)
        postListModel?.loadMyLikedVideoPostServerValue(object : LikePostModel.LoadCallback {

            override fun onLoaded(postVisitableList: List<PostContent>?, hasMore: Boolean) {
                if (!hasMore) {
                    binding?.refreshLayout?.setEnableLoadMore(false)
                }
                myVideoAdapter?.setPostData(postVisitableList)
                startupPostVideo(myVideoAdapter?.getPreviewVideoPost())
                SdProgressHub.dismissHub(this@MyLikeVideoSelectActivity)
                // A null list fails this check, so it shows the list instead of the empty view.
                if (postVisitableList?.isEmpty() == true) {
                    switchEmpty(true)
                } else {
                    switchEmpty(false)
                }

                myVideoAdapter?.setSelectPost(mSelectPid)
            }

            override fun onLoadFailed() {
                SdProgressHub.dismissHub(this@MyLikeVideoSelectActivity)
                switchEmpty(true)
            }

        })
    }

    /**
     * Pull-to-refresh is disabled; the grid only grows through load-more, which calls
     * appendPostList.
     */
    fun initView() {
        binding?.close?.setOnClickListener {
            finish()
        }

        binding?.refreshLayout?.setOnLoadMoreListener {
            appendPostList()
        }
        binding?.refreshLayout?.setEnableRefresh(false)


        val gridLayoutManager = GridLayoutManager(this, 4);
        binding?.recyclerView?.setLayoutManager(gridLayoutManager)
        binding?.recyclerView?.setAdapter(myVideoAdapter)

        // The next button's selected state tracks whether a post is currently held. Every toggle
        // also clears mSelectPid and updates changeableList through selectVideoEvent.
        myVideoAdapter?.mSelectListener = object : MyLikeVideoAdapter.SelectListener {
            override fun onSelectionChanged(post: PostDataBean, addOrRemove:Boolean) {
                if (addOrRemove) {
                    mPostSelect = post
                    binding?.next?.isSelected = (mPostSelect != null)
                    startupPostVideo(post)
                }else{
                    binding?.next?.isSelected = false
                    mPostSelect = null
                }
                mSelectPid = 0
                selectVideoEvent(post,addOrRemove)
            }

        }

        // The player stays hidden until startupPostVideo first binds a post.
        binding?.videoPlayer?.visibility = View.INVISIBLE
        binding?.videoPlayer?.setThumbPlaceHolder(ColorUtils.getColor(R.color.CO_B1))

        binding?.next?.setOnClickListener {
            selectVideoNext(mPostSelect)
        }

        binding?.emptyView?.visibility = View.GONE
        binding?.emptyView?.setup()
        binding?.emptyView?.setOnClickListener {
            initData()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // An absent post id defaults to 0.
        mSelectPid = intent?.getLongExtra(MEDIA_SELECT_POST_ID,0)
        val items = intent?.getParcelableArrayListExtra<ResultItem>(MEDIA_CHANGE_LIST)
        replyId = intent?.getLongExtra(MEDIA_REPLY_ID,0)
        replyName = intent?.getStringExtra(KEY_REPLY_NAME)
        // Seeds changeableList with the caller's current selection, so the list returned by
        // selectVideoNext reflects both earlier picks and changes made here.
        items?.let {
            changeableList.clear()
            changeableList.addAll(it)
        }
        // initView must run before initData, so the adapter, layout manager and listener are
        // attached before the load callback fills the grid.
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops every player so the preview does not keep playing after the screen closes.
        JZVideoPlayerManager.completeAll()
        replyFromPage = 0
    }

    override fun enableSwipeBack(): Boolean {
        return false
    }

    /**
     * Async load callbacks can call this after the activity is gone, so it returns early then.
     * Otherwise it stops all players and binds the post. The poster is the first cover URL if
     * there is one, or else a URL built from the image id.
     */
    fun startupPostVideo(postDataBean: PostDataBean?){
        if (isActivityDestroyed()) {
            return
        }
        if (postDataBean == null) return
        JZVideoPlayerManager.completeAll()
        val resultItem = postDataBean.images[0] as ServerImageBean
        resultItem?.videoBean = postDataBean.videoJsons[resultItem.id.toString()]
        val posterUrl = if (!resultItem.videoBean.coverUrls.isNullOrEmpty()) resultItem.videoBean.coverUrls[0] else ImageSources.createImageSource(resultItem.id, resultItem, 0).getUrl()

        binding?.videoPlayer?.bindVideo(
            resultItem.videoBean.playCount,
            resultItem.danmuCount,
            resultItem.videoBean.videoDur,
            posterUrl,
            false,
            resultItem.id,
            0,
            false
        )
        binding?.videoPlayer?.setUp(postDataBean.getVideoPlayMapUrls(), 1, "")

        binding?.videoPlayer?.setOriginVideoSize(resultItem.width, resultItem.height)
        binding?.videoPlayer?.visibility = View.VISIBLE
        binding?.videoPlayer?.showNormalState()
        // Playback starts in a posted message 20 ms later, after the state reset above has been
        // applied.
        binding?.videoPlayer?.postDelayed({
            binding?.videoPlayer?.start(true);
        }, 20);
    }

    /**
     * Empty mode hides both the player container and the grid and shows the empty view; the other
     * mode does the reverse.
     */
    fun switchEmpty(empty: Boolean) {
        if (empty) {
            binding?.videoPlayerContainer?.visibility = View.GONE
            binding?.refreshLayout?.visibility = View.GONE
            binding?.emptyView?.showEmpty()
        } else {
            binding?.videoPlayerContainer?.visibility = View.VISIBLE
            binding?.refreshLayout?.visibility = View.VISIBLE
            binding?.emptyView?.hideEmpty()
        }
    }


}
