/*
 * Lets the user pick media from the device's albums, preview it, optionally crop a single image to
 * a chosen aspect, and return the picks to the calling activity. Loading runs in a fixed chain:
 * onResume gets permission and calls resetCollection, which loads albums; onAlbumLoad selects the
 * first album; onAlbumSelect starts a media load; and onAlbumMediaLoad reads the cursor on an IO
 * thread in pages of up to 400 rows before handing the items to the grid adapter on the main
 * thread. The fields hasShownCount, hasMore and isLoadMore carry paging state between the scroll
 * listener, loadMoreCollection and onAlbumMediaLoad. onClickNext returns the selection in the
 * result extra "extra_result_selection".
 */
package cn.galbelor.zuiyouLite.ui.publish.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerManager;
import cn.galbelor.aop.permission.PermissionCallback;
import cn.galbelor.aop.permission.PermissionRequester;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.publish.album.AlbumCollectionEx;
import cn.galbelor.zuiyouLite.ui.publish.edit.CutSingleFileManager;
import cn.galbelor.zuiyouLite.ui.publish.selectimg.AlbumListAdapter;
import cn.galbelor.zuiyouLite.ui.publish.selectvideo.JZVideoPlayerLite;
import cn.galbelor.zuiyouLite.ui.publish.widget.CutSingleImageView;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.layoutmanager.GridLayoutManagerImpl;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.model.AlbumCollection;
import com.zhihu.matisse.internal.model.AlbumMediaCollection;

import app.collections.CollectionUtils;

import analytics.log.ErrorLogger;
import analytics.log.XlogLogger;

import sg.selsavik.R;
import app.messages.PermissionGrantedEvent;
import app.resource.StringResources;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import util.ToastUtils;
import util.ZipUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import rx.android.schedulers.AndroidSchedulers;

import imaging.ImageCropper;
import rx.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements both loader callbacks, so album cursors arrive in onAlbumLoad and per-album media
 * cursors arrive in onAlbumMediaLoad. Each collection object is created with this activity as both
 * context and callback.
 */
public class MediaSelectActivity extends BaseActivity implements AlbumMediaCollection.AlbumMediaCallbacks, AlbumCollection.AlbumCallbacks {
    public static final int TYPE_NORMAL = 0; // 无指定，公用

    /**
     * Values of the from-type extra. Each one picks the mime set written to SelectionSpec in
     * initBasicValue and the per-item filter in onAlbumMediaLoad.
     */
    public static final int TYPE_FROM_COLLECT = 1;
    public static final int TYPE_FROM_COMMEN_IMAGE = 2;
    public static final int TYPE_FROM_COMMEN_VIDEO = 3;
    public static final int TYPE_FROM_PUBLISH_VIDEO = 4;
    public static final int TYPE_FROM_PUBLISH_IMG = 5;

    protected static final String TAG = "MediaSelectActivity";

    /**
     * Intent extra keys. openForResult writes the selected items and the from-type, and this
     * activity reads them back.
     */
    protected static final String BUNDLE_SELECTED_ITEMS = "bundle_selected_items";
    protected static final String BUNDLE_REQUEST_CODE = "bundle_request_code";
    protected static final String BUNDLE_FROM_TYPE = "bundle_from_type";
    protected static final String BUNDLE_HAS_COLLECT_IMAGE = "bundle_has_collect_image";
    protected static final String BUNDLE_MAX_COUNT = "bundle_max_count";
    /**
     * Watched by contentObserver with descendant notifications on, so a change under any child URI
     * also triggers a reload.
     */
    protected static final String URI_LOCAL_VIDEO_OBSERVER = "content://media/external/video/media";

    // 监听本地视频列表变化
    private ContentObserver contentObserver;
    /**
     * Column count of the media grid.
     */
    protected static final int GRID_COUNT = 4;

    /**
     * Shown together with mEmptyMedia whenever there is no album, no media or a load error.
     */
    @BindView(R.id.video_select_close) View mEmptyPreview;
    @BindView(R.id.video_select_empty) View mEmptyMedia;
    @BindView(R.id.video_select_niv) WebImageView mImagePreview;
    @BindView(R.id.video_select_gif) GifImageView gifImageView;
    @BindView(R.id.video_select_player) JZVideoPlayerLite mVideoPreview;
    @BindView(R.id.video_select_recycler) RecyclerView mMediaRecycler;
    @BindView(R.id.video_select_album_recycler) RecyclerView albumList;
    @BindView(R.id.next) View mNext;

    @BindView(R.id.video_select_album_fun) View albumLayout;
    @BindView(R.id.video_select_album_top) View albumIcon;
    @BindView(R.id.video_select_album_info) TextView albumInfo;
    @BindView(R.id.video_select_refresh) SmartRefreshLayout refreshLayout;
    // 图片真实预览
    @BindView(R.id.video_select_scale_image) ImageView scalePreview;

    @BindView(R.id.select_scale_layout) CutSingleImageView selectScaleLayout;

    // 暂存裁切后的图片信息
    public Bitmap bitmapPreview = null;

    private CutSingleImageView.ScaleListener mCutSingleImageClick;

    // 基本属性
    protected ArrayList<Item> mSelectedItems = new ArrayList<>();
    /**
     * Stays -1 until initBasicValue reads the extra, which defaults to TYPE_NORMAL.
     */
    private int fromType = -1;
    protected boolean hasCollectImage = false;

    protected int maxCount = 9;
    /**
     * The amount hasShownCount advances after each page. It matches the 400-row cap in the read
     * loop of onAlbumMediaLoad.
     */
    protected int drawCount = 400;


    protected MediaListAdapter mediaListAdapter;
    private AlbumListAdapter albumListAdapter;
    private AlbumCollectionEx albumCollection;
    private AlbumMediaCollection albumMediaCollection;
    private boolean showAlbumList;
    /**
     * The album on display. loadMoreCollection reloads it to fetch the next page, and
     * onAlbumSelect compares against it to decide whether to scroll back to the top.
     */
    Album album;

    /**
     * Set true after each page is read and false once the cursor is exhausted. The scroll listener
     * only asks for more while it is true.
     */
    protected Boolean hasMore = false;
    /**
     * Number of cursor rows already consumed. It is used as the start offset of the next page, and
     * 0 marks the first page.
     */
    protected int hasShownCount = 0;
    /**
     * The running page read, which onAlbumSelect cancels when the user switches albums.
     */
    Subscription subscription;
    public int requestCode;
    /**
     * Guard that stops both paging and collection resets while a media load is in flight. Only the
     * completion paths of onAlbumMediaLoad clear it, plus onAlbumSelect when it cancels a read.
     */
    protected boolean isLoadMore = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initMediaRecycler runs before initBasicValue, so the adapter is built before fromType
        // and SelectionSpec are set. Album loading does not start here; it starts from the
        // permission callback in onResume.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_media);
        XlogLogger.logInfo(TAG, "onCreate ");
        initCutSingleImageClick();
        initAlbumRecycler();
        initRefreshLayout();
        initMediaRecycler();
        initBasicValue();
        initData();
    }

    /**
     * Empty hook, called last in onCreate once the views and from-type are set up.
     */
    public void initData() {

    }

    private void initBasicValue() {
        setFromType(getIntent().getIntExtra(BUNDLE_FROM_TYPE, TYPE_NORMAL));
        // Writes to the shared SelectionSpec instance, so the filter set here applies to the
        // collections created afterwards. The default case only clears showSingleMediaType and
        // leaves mimeTypeSet as it was before.
        switch (fromType) {
            case TYPE_FROM_COLLECT:
            case TYPE_FROM_COMMEN_IMAGE:
                SelectionSpec.getInstance().showSingleMediaType = true;
                SelectionSpec.getInstance().mimeTypeSet = MimeType.ofImage();
                break;
            case TYPE_FROM_COMMEN_VIDEO:// 只显示视频
            case TYPE_FROM_PUBLISH_VIDEO:
                SelectionSpec.getInstance().showSingleMediaType = true;
                SelectionSpec.getInstance().mimeTypeSet = MimeType.ofVideo();
                break;
            case TYPE_FROM_PUBLISH_IMG:
                SelectionSpec.getInstance().showSingleMediaType = true;
                SelectionSpec.getInstance().mimeTypeSet = MimeType.ofImage();
                break;
            case TYPE_NORMAL:
            default:
                SelectionSpec.getInstance().showSingleMediaType = false;
        }

        // A first media collection. onAlbumSelect and resetCollection later destroy and recreate
        // it before each album load.
        albumMediaCollection = new AlbumMediaCollection();
        albumMediaCollection.onCreate(this, this);
        JZMediaManager.setUserStarted(true);

        // The Handler is created on the calling thread in onCreate, so onChange runs there. Any
        // media change reloads the albums, but resetCollection ignores the call while isLoadMore
        // is set.
        contentObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                resetActivityCollection(MediaSelectActivity.this);
            }
        };
        getContentResolver().registerContentObserver(Uri.parse(URI_LOCAL_VIDEO_OBSERVER), true, contentObserver);
        showAlbumList = false;
        // Only reached when the extra itself was -1; the switch above has already handled it as
        // the default case.
        if (fromType == -1) fromType = TYPE_NORMAL;
    }

    /**
     * The showAlbumList flag drives the toggle in onClick and the early return in onBackPressed.
     */
    private void showAlbumList() {
        albumLayout.setVisibility(View.VISIBLE);
        albumIcon.setRotation(180);
        showAlbumList = true;
    }

    private void hideAlbumList() {
        albumLayout.setVisibility(View.GONE);
        albumIcon.setRotation(0);
        showAlbumList = false;
    }

    private void initAlbumRecycler() {
        albumListAdapter = new AlbumListAdapter();
        albumList.setLayoutManager(new LinearLayoutManager(this));
        albumList.setAdapter(albumListAdapter);
        // 禁用动画
        albumList.setItemAnimator(null);
        // Picking an album loads its media and collapses the list.
        albumListAdapter.setOnAlbumClickListener(album -> {
            onAlbumSelect(album);
            hideAlbumList();
        });
    }

    private void initCutSingleImageClick() {
        // Reacts to the aspect choice. "original" drops the crop; any other value decodes the
        // first selected file, crops it on an IO thread, and shows the result on the main thread
        // behind a progress hub.
        mCutSingleImageClick = new CutSingleImageView.ScaleListener() {
            @Override
            public void onScaleChanged(String scale) {
                if (scale == "original") {
                    scalePreview.setVisibility(View.GONE);
                    bitmapPreview = null;
                } else {
                    SdProgressHub.showDefault(MediaSelectActivity.this);
                    Observable.create(new Observable.OnSubscribe<Bitmap>() {
                        @Override
                        public void call(Subscriber<? super Bitmap> subscriber) {
                            // Reads mSelectedItems.get(0), so a non-original scale assumes at
                            // least one item is selected. The result is stored in bitmapPreview
                            // before emission, and onClickNext reads that field later.
                            bitmapPreview = ImageCropper.instance.crop(BitmapFactory.decodeFile(mSelectedItems.get(0).path), scale);
                            subscriber.onNext(bitmapPreview);
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Bitmap>() {
                                @Override
                                public void onNext(Bitmap bitmap) {
                                    scalePreview.setVisibility(View.VISIBLE);
                                    showScaleImage(bitmap);
                                    SdProgressHub.dismissHub(MediaSelectActivity.this);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    scalePreview.setVisibility(View.GONE);
                                    bitmapPreview = null;
                                    SdProgressHub.dismissHub(MediaSelectActivity.this);
                                }

                                @Override
                                public void onCompleted() {

                                }
                            });
                }
            }
        };
        selectScaleLayout.setListener(mCutSingleImageClick);
    }

    private void showScaleImage(Bitmap bitmap) {
        scalePreview.setImageBitmap(bitmap);
    }

    @SuppressLint("WrongConstant")
    public void initMediaRecycler() {
        if (getIntent() != null){
            // The incoming selection is copied into mSelectedItems. The adapter below receives
            // that same list, so its selection changes and this activity see one list.
            ArrayList<Item> list = getIntent().getParcelableArrayListExtra(BUNDLE_SELECTED_ITEMS);
            if (!CollectionUtils.isEmpty(list)){
                mSelectedItems.addAll(list);
            }
        }
        // Adapter callback. showScale toggles the aspect bar. A selection previews the item; a
        // deselection previews the last item still selected, or turns Next off when nothing is
        // left.
        mediaListAdapter = new MediaListAdapter(mSelectedItems,(item, isSelected, showScale) -> {
            if (showScale){
                selectScaleLayout.setVisibility(View.VISIBLE);
            }else {
                selectScaleLayout.resetScale();
                selectScaleLayout.setVisibility(View.GONE);
            }

            if (isSelected){
                mNext.setSelected(true);
                previewItem(item);
            }else {
                if (!CollectionUtils.isEmpty(mSelectedItems)){
                    mNext.setSelected(true);
                    previewItem(mSelectedItems.get(mSelectedItems.size()-1));
                }else {
                    mNext.setSelected(false);
                }
            }
        });
        // Restores the aspect bar. If the first incoming item was cropped earlier and its file
        // still exists, the crop is decoded into bitmapPreview and its scale is reselected;
        // otherwise the bar is reset to its default.
        if (mediaListAdapter.canShowScale()){
            if (mSelectedItems.size()>0&&mSelectedItems.get(0).isCrop){
                File mCutImg = new File(mSelectedItems.get(0).path);
                if (mCutImg.isFile()&&mCutImg.exists()){
                    //  本次传入的剪切过的图片存在
                    bitmapPreview = BitmapFactory.decodeFile(mSelectedItems.get(0).path);
                    showScaleImage(bitmapPreview);
                    selectScaleLayout.setSingleImgScaleSelectStatus(mSelectedItems.get(0).scale);
                    selectScaleLayout.setVisibility(View.VISIBLE);
                }else {
                    // 如果之前剪切过的图片不在了，就只显示原图
                    selectScaleLayout.resetScale();
                    selectScaleLayout.setVisibility(View.VISIBLE);
                }
            }else {
                selectScaleLayout.resetScale();
                selectScaleLayout.setVisibility(View.VISIBLE);
            }
        }else {
            selectScaleLayout.resetScale();
            selectScaleLayout.setVisibility(View.GONE);
        }

        mMediaRecycler.setLayoutManager(new GridLayoutManagerImpl(this,GRID_COUNT));
        mMediaRecycler.setAdapter(mediaListAdapter);
        mMediaRecycler.setItemAnimator(null);
        // Paging trigger. Pages are requested only after a fling settles or scrolling stops, not
        // on every scroll step.
        mMediaRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // hasMore and
                // isLoadMore keep a page from being requested while one is running or after the
                // end is reached.
                if ((newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) && hasMore && !isLoadMore) {
                    GridLayoutManager layoutManager = (GridLayoutManager) mMediaRecycler.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // Fetches the next page once the last visible position is within 50 of the
                    // rows consumed. For example, after the first page hasShownCount is 400, so
                    // reaching position 350 starts the next load.
                    if (lastVisiblePosition >= hasShownCount - 50) {
                        loadMoreCollection();
                    }
                }
            }
        });
    }

    public void initRefreshLayout() {
        // Pull-to-refresh is off. The footer's load-more flag is toggled by onAlbumSelect,
        // onResume and onAlbumMediaLoad; the paging shown here is triggered by the scroll
        // listener.
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setFooterMaxDragRate(1f);
    }

    /**
     * Sets isLoadMore before loading so scroll events cannot start a second request. It reloads
     * the same album, and onAlbumMediaLoad skips the first hasShownCount rows of the returned
     * cursor.
     */
    public void loadMoreCollection() {
        if (isLoadMore) {
            return;
        }
        isLoadMore = true;
        if (albumMediaCollection == null) {
            albumMediaCollection = new AlbumMediaCollection();
            albumMediaCollection.onCreate(this, this);
        }
        if (album != null) {
            albumMediaCollection.load(album, false);
        }
    }

    private void onAlbumSelect(Album album) {
        // Cancels an unfinished page read from the previous album and releases the guard it was
        // holding.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            isLoadMore = false;
        }
        // && binds tighter than ||, so the empty state is shown for a null album, or for the
        // all-media album when it is empty.
        if (album == null || album.isAll() && album.isEmpty()) {
            mEmptyMedia.setVisibility(View.VISIBLE);
            mEmptyPreview.setVisibility(View.VISIBLE);
            mNext.setSelected(false);
        } else {
            // Paging restarts at 0, so the next onAlbumMediaLoad replaces the adapter data instead
            // of appending.
            hasShownCount = 0;
            refreshLayout.setEnableLoadMore(true);
            if (album != this.album) {
                mMediaRecycler.scrollToPosition(0);
            }
            this.album = album;
            if (albumMediaCollection == null) {
                albumMediaCollection = new AlbumMediaCollection();
            }
            // Destroys and recreates the media collection so the load below starts on a fresh
            // loader with this activity as callback.
            albumMediaCollection.onDestroy();
            albumMediaCollection.onCreate(this, this);
            XlogLogger.logDebug(TAG, "start to load meida ");
            albumMediaCollection.load(album, false);
            albumInfo.setText(album.getDisplayName(this));
        }
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }


    /**
     * Static bridges used by the permission callback and the content observer to reach instance
     * state.
     */
    public static AlbumCollectionEx getAlbumCollection(MediaSelectActivity activity) {
        return activity.albumCollection;
    }

    public static void resetActivityCollection(MediaSelectActivity activity) {
        activity.resetCollection();
    }

    public static void showScaleImageFor(MediaSelectActivity activity, Bitmap bitmap) {
        activity.showScaleImage(bitmap);
    }

    /**
     * isLoadMore doubles as the reload guard. It is set here and cleared only when a media load
     * finishes, on a result, an error or an empty cursor. A change notification arriving mid-load is
     * dropped.
     */
    private void resetCollection() {
        if (isLoadMore) {
            return;
        }
        // Tears down the old loaders before creating new ones. loadAlbums then delivers its cursor
        // to onAlbumLoad, which starts the media chain.
        isLoadMore = true;
        if (albumCollection!=null){
            albumCollection.onDestroy();
        }
        if (albumMediaCollection!=null){
            albumMediaCollection.onDestroy();
        }
        albumCollection = new AlbumCollectionEx();
        albumCollection.onCreate(this, this);

        albumMediaCollection = new AlbumMediaCollection();
        albumMediaCollection.onCreate(this, this);

        XlogLogger.logDebug(TAG, "resetCollection call loadAlbums");
        albumCollection.loadAlbums();
    }

    @OnClick
    public void onClick(View view) {
        // A tap on the album toggle flips the list, close finishes without a result, and next goes
        // to onClickNext. A tap on the album panel itself also collapses it.
        switch (view.getId()) {
            case R.id.video_select_album_top:
                if (showAlbumList) {
                    hideAlbumList();
                } else {
                    showAlbumList();
                }
                break;
            case R.id.close:
                finish();
                break;
            case R.id.next:
                onClickNext();
                break;
            case R.id.video_select_album_fun:
                hideAlbumList();
                break;
        }
    }

    public void onClickNext() {
        // With nothing selected, Next does nothing and the activity stays open.
        if (CollectionUtils.isEmpty(mSelectedItems)) return;

        // 如果是视频的话，检测视频是否超出时间
        if (mSelectedItems.get(0).isVideo()) {
            Item mVideo = mSelectedItems.get(0);
            if (mVideo != null && mVideo.duration > 900000) {
                ToastUtils.show(StringResources.getString2(R.string.common_str_1046));
                return;
            }
            if (mVideo != null && ZipUtils.getFileSize(mVideo.path) > 300) {
                ToastUtils.show(StringResources.getString2(R.string.activityselectvideo_1001));
                return;
            }
        }
        // 更新最后选择的scale
        selectScaleLayout.updateScaleFromSelection();
        // 如果图片改过，保存bitmap，然后替换mSelectedItems中的项
        if (bitmapPreview != null && mSelectedItems.size() == 1) {
            SdProgressHub.showDefault(this);
            CutSingleFileManager.instance.saveCutImageWithBitmap(bitmapPreview, mSelectedItems.get(0), new CutSingleFileManager.SaveResultCallback() {
                @Override
                public void onSaveResult(boolean isSuccess, Item item) {
                    // If the save fails, the result is still returned, carrying the original item.
                    if (isSuccess && item != null) {
                        //新的剪切图
                        item.isCrop = true;

                        if (selectScaleLayout.getCurrentScale() != null) {
                            item.scale = selectScaleLayout.getCurrentScale().toString();
                        }
                        //判断原始值时候存在，如果原始值已经存在，说明之前的列表里已经存在替换过的图片，使用原始值
                        if (mSelectedItems.get(0).isCrop && mSelectedItems.get(0).realPath != null) {
                            item.realPath = mSelectedItems.get(0).realPath;
                        } else {
                            item.realPath = mSelectedItems.get(0).path;
                        }
                        mSelectedItems.set(0, item);
                    }

                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra(
                            "extra_result_selection", mSelectedItems);
                    setResult(RESULT_OK, intent);
                    SdProgressHub.dismissHub(MediaSelectActivity.this);
                    finish();
                }
            });

            return;
        }

        // Without a pending crop and with "original" chosen, the item's crop state is cleared and
        // its path is restored from realPath when one was kept.
        if (bitmapPreview == null && mSelectedItems.size() == 1 && selectScaleLayout.getCurrentScale() == "original") {
            // 重置裁剪状态
            mSelectedItems.get(0).isCrop = false;
            mSelectedItems.get(0).scale = "original";
            if (mSelectedItems.get(0).realPath != null) {
                mSelectedItems.get(0).path = mSelectedItems.get(0).realPath;
            }
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(
                "extra_result_selection", mSelectedItems);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both loaders and unregisters the observer that initBasicValue registered.
        if (albumCollection != null) {
            albumCollection.onDestroy();
        }
        if (albumMediaCollection != null) {
            albumMediaCollection.onDestroy();
        }
        bitmapPreview = null;
        getContentResolver().unregisterContentObserver(contentObserver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resets paging on every resume, so the next media load is treated as a first page and
        // replaces the grid.
        hasShownCount = 0;
        refreshLayout.setEnableLoadMore(true);
        // Collections are only created the first time permission is granted, while albumCollection
        // is still null. A denial finishes the activity.
        PermissionRequester.request(this, 0, new PermissionCallback() {
            @Override
            public void onGranted() {
                if (MediaSelectActivity.getAlbumCollection(MediaSelectActivity.this) == null) {
                    MediaSelectActivity.resetActivityCollection(MediaSelectActivity.this);
                }
                EventBus.getDefault().post(new PermissionGrantedEvent());
            }

            @Override
            public void onDenied() {
                finish();
            }
        });
    }

    /**
     * Shows exactly one of the three preview views. Image and GIF previews stop every running
     * player first, and still images prefer realPath so a cropped item previews its uncropped
     * source.
     */
    public void previewItem(@NonNull Item item) {
        if (item.isVideo()) {
            mImagePreview.setVisibility(View.GONE);
            gifImageView.setVisibility(View.GONE);

            mVideoPreview.setVisibility(View.VISIBLE);
            mVideoPreview.setVideoInfo(item.path, item.duration);
            mVideoPreview.startVideo();
        } else if (item.isGif()){
            JZVideoPlayerManager.completeAll();
            mVideoPreview.setVisibility(View.GONE);
            mImagePreview.setVisibility(View.GONE);

            gifImageView.setVisibility(View.VISIBLE);
            gifImageView.setImageURI(item.getDisplayUri());
        }else {
            JZVideoPlayerManager.completeAll();
            mVideoPreview.setVisibility(View.GONE);
            gifImageView.setVisibility(View.GONE);

            mImagePreview.setVisibility(View.VISIBLE);
            if (item.realPath != null) {
                mImagePreview.setImageURI(item.getDisplayUriRealPath());
            } else {
                mImagePreview.setImageURI(item.getDisplayUri());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back collapses an open album list before it closes the activity.
        if (showAlbumList) {
            hideAlbumList();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onAlbumLoad(Cursor cursor) {
        XlogLogger.logDebug(TAG, "load album ok ");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            albumListAdapter.swapCursor(cursor);
            onAlbumSelect(Album.valueOf(cursor));
        } else {
            mEmptyPreview.setVisibility(View.VISIBLE);
            mNext.setSelected(false);
        }
    }

    /**
     * 显示视频列表的监听
     *
     * @param cursor
     */
    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        XlogLogger.logInfo(TAG, "onAlbumMediaLoad: start loading ");
        if (cursor != null && cursor.getCount() > 0) {
            if (hasShownCount == 0) {
                SdProgressHub.showDefault(this);
            }
            MediaSelectActivity acitivy = MediaSelectActivity.this;
            subscription = Observable.create((Observable.OnSubscribe<List<Item>>)
                    subscriber -> {
                        XlogLogger.logInfo(TAG, "onAlbumMediaLoad: Cursor's size:" + cursor.getCount());
                        List<Item> items = new LinkedList<>();
                        // The start row of this page. Negative counts are clamped to 0.
                        int offset = acitivy.hasShownCount <= 0 ? 0 : acitivy.hasShownCount;
                        // All rows are already shown. For example, with 400 rows and hasShownCount
                        // at 400, the flags are cleared and the block returns without emitting, so
                        // the list handler below never runs.
                        if (cursor.getCount() <= acitivy.hasShownCount) {
                            SdProgressHub.dismissHub(acitivy);
                            acitivy.refreshLayout.setEnableLoadMore(false);
                            acitivy.hasMore = false;
                            acitivy.isLoadMore = false;
                            return;
                        }
                        cursor.moveToPosition(offset);
                        int count = 0;
                        // The filter depends on fromType. Image types keep valid images, video
                        // types keep valid videos, TYPE_NORMAL keeps every valid item, and any
                        // other value keeps nothing.
                        while (!cursor.isAfterLast()) {
                            Item item = Item.valueOf(cursor);
                            switch (fromType) {
                                case TYPE_FROM_COLLECT:
                                case TYPE_FROM_COMMEN_IMAGE:
                                case TYPE_FROM_PUBLISH_IMG:
                                    if (item.isValid() && item.isImage()) {
                                        items.add(item);
                                    } else {
                                        ErrorLogger.log(TAG, "Picture is filtered，type：" + item.mimeType);
                                    }
                                    break;
                                case TYPE_FROM_COMMEN_VIDEO:
                                case TYPE_FROM_PUBLISH_VIDEO:
                                    if (item.isValid() && item.isVideo()) {
                                        items.add(item);
                                    } else {
                                        ErrorLogger.log(TAG, "Video is filtered，type：" + item.mimeType);
                                    }
                                    break;
                                case TYPE_NORMAL:
                                    if (item.isValid()) {
                                        items.add(item);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // count includes filtered rows, so one page covers up to 400 cursor
                            // rows but may hold fewer items.
                            count++;
                            // Breaks before moveToNext, so the next page's offset of hasShownCount
                            // plus 400 lands on the first unread row.
                            if (count >= 400) break;
                            cursor.moveToNext();
                        }
                        acitivy.refreshLayout.setEnableLoadMore(true);
                        acitivy.hasMore = true;
                        XlogLogger.logInfo(TAG, "onAlbumMediaLoad: read data ok ");
                        subscriber.onNext(items);
                        subscriber.onCompleted();
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> {
                        // The result is dropped if the activity was destroyed while the rows were
                        // being read.
                        if (acitivy.isActivityDestroyed()) {
                            return;
                        }
                        SdProgressHub.dismissHub(acitivy);
                        boolean hasList = list != null && !list.isEmpty();
                        if (hasList) {
                            XlogLogger.logInfo(TAG, "Media list's size" + list.size());
                        }
                        if (acitivy.mEmptyMedia != null) {
                            acitivy.mEmptyMedia.setVisibility(hasList ? View.GONE : View.VISIBLE);
                        }
                        if (acitivy.mEmptyPreview != null) {
                            acitivy.mEmptyPreview.setVisibility(hasList ? View.GONE : View.VISIBLE);
                        }
                        // The first page replaces the adapter data and picks a preview. Later
                        // pages are appended.
                        if (mediaListAdapter != null && acitivy.hasShownCount == 0) {
                            mediaListAdapter.setData(list);
                            mNext.setSelected(false);
                            if (getIntent() != null) {
                                // 有已选项时预览最后一个，否则预览列表第一个
                                if (!CollectionUtils.isEmpty(mSelectedItems) && !mSelectedItems.get(mSelectedItems.size()-1).isRefPost) {
                                    mNext.setSelected(true);
                                    previewItem(mSelectedItems.get(mSelectedItems.size()-1));

                                }else if(!CollectionUtils.isEmpty(list)){
                                    previewItem(list.get(0));
                                }
                            }
                            XlogLogger.logInfo(TAG, "onAlbumMediaLoad: show the data ");
                        } else {
                            acitivy.mediaListAdapter.addData(list);
                        }
                        // 显示的数据数量
                        acitivy.hasShownCount += acitivy.drawCount;
                        // Once the offset reaches the cursor's row count, paging stops. For
                        // example, 400 against a 350-row cursor means the last page was short, so
                        // load-more is switched off.
                        if (acitivy.hasShownCount >= cursor.getCount()) {
                            acitivy.hasMore = false;
                            acitivy.refreshLayout.setEnableLoadMore(false);
                        }
                        // Releases the guard so scrolling or a content change can start the next
                        // load.
                        isLoadMore = false;
                    }, throwable -> {
                        // Clears the guard before the destroyed check, so a failed load never
                        // blocks later requests.
                        isLoadMore = false;
                        if (acitivy.isActivityDestroyed()) {
                            return;
                        }
                        SdProgressHub.dismissHub(acitivy);
                        ErrorLogger.logMessage(throwable.getMessage());
                        if (acitivy.mEmptyMedia != null) {
                            acitivy.mEmptyMedia.setVisibility(View.VISIBLE);
                        }
                        if (acitivy.mEmptyPreview != null) {
                            acitivy.mEmptyPreview.setVisibility(View.VISIBLE);
                        }
                        mNext.setSelected(false);
                    });
        } else {
            // A null or empty cursor clears the grid and shows both empty views.
            mediaListAdapter.setData(null);
            mEmptyMedia.setVisibility(View.VISIBLE);
            mEmptyPreview.setVisibility(View.VISIBLE);
            mNext.setSelected(false);
            isLoadMore = false;
        }
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    @Override
    public void onAlbumMediaReset() {

    }

    @Override
    public void onAlbumReset() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the screen leaves the foreground; previewItem restarts it for a
        // video.
        JZVideoPlayerManager.completeAll();
    }

    /**
     * Starts the picker with an explicit from-type. The result arrives in onActivityResult under
     * the given request code.
     */
    public static void openForResult(Activity activity, ArrayList<Item> selectedItems, int requestCode, int fromType) {
        Intent intent = new Intent(activity, MediaSelectActivity.class);
        intent.putParcelableArrayListExtra(BUNDLE_SELECTED_ITEMS, selectedItems);
        intent.putExtra(BUNDLE_FROM_TYPE, fromType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the overload above but without a from-type, so the picker runs as TYPE_NORMAL.
     */
    public static void openForResult(Activity activity, ArrayList<Item> selectedItems, int requestCode) {
        Intent intent = new Intent(activity, MediaSelectActivity.class);
        intent.putParcelableArrayListExtra(BUNDLE_SELECTED_ITEMS, selectedItems);
        activity.startActivityForResult(intent, requestCode);
    }

}
