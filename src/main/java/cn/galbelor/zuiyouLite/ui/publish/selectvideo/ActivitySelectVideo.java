/*
 * Lets the user pick one local video and returns it to the caller as a one-item ResultItem list.
 * Albums and videos are loaded from MediaStore through AlbumCollection and AlbumMediaCollection,
 * whose callbacks come back to this activity. onAlbumLoad picks the first album, that album's
 * media load reaches onAlbumMediaLoad, and loadSelectItem then chooses and plays a video.
 * selectItem is the shared state: it is seeded from SelectionSpec, overwritten by
 * turnItemToResult, cleared by resetCollection when the observed video store changes, and checked
 * by the Next and Edit buttons.
 */
package cn.galbelor.zuiyouLite.ui.publish.selectvideo;


import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerManager;
import cn.galbelor.aop.permission.PermissionCallback;
import cn.galbelor.aop.permission.PermissionRequester;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.publish.selectimg.AlbumListAdapter;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;
import cn.galbelor.zuiyouLite.widget.layoutmanager.GridLayoutManagerImpl;

import com.zhihu.matisse.ResultItem;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.model.AlbumCollection;
import com.zhihu.matisse.internal.model.AlbumMediaCollection;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import analytics.log.ErrorLogger;

import sg.selsavik.R;
import app.messages.PermissionGrantedEvent;
import app.resource.StringResources;

import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import util.ToastUtils;
import util.ZipUtils;

import rx.Observable;
import rx.Subscriber;

import app.task.scheduler.AppScheduler;

import rx.functions.Action1;
import rx.functions.Action0;

public class ActivitySelectVideo extends BaseActivity implements View.OnClickListener,
        AlbumCollection.AlbumCallbacks, VideoListAdapter.OnVideoItemClickListener, AlbumMediaCollection.AlbumMediaCallbacks {

    @Override
    public boolean enableSwipeBack() {
        return false;
    }


    /**
     * Column count of the video grid.
     */
    private static final int GRID_COUNT = 4;
    /**
     * Request code passed to the capture intent and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_CAPTURE = 24;

    /**
     * Watched with descendants included, so a change anywhere under this URI triggers
     * resetCollection.
     */
    private static final String URI_LOCAL_VIDEO_OBSERVER = "content://media/external/video/media";

    @BindView(R.id.video_select_play)
    JZVideoPlayerLite playerView;
    @BindView(R.id.video_select_list)
    RecyclerView recyclerView;
    @BindView(R.id.video_select_cover)
    View select;
    @BindView(R.id.video_select_edit)
    View edit;
    @BindView(R.id.video_select_empty)
    View empty;
    @BindView(R.id.video_select_close)
    View close;
    @BindView(R.id.video_select_capture_ratio)
    AspectRatioFrameLayout ratioFrameLayout;
    @BindView(R.id.video_select_album_empty)
    View emptyAlbum;
    @BindView(R.id.video_select_next_t)
    View nextT;
    @BindView(R.id.video_select_next_f)
    View nextF;
    @BindView(R.id.video_select_album_list)
    RecyclerView albumList;
    @BindView(R.id.video_select_album_layout)
    View albumLayout;
    @BindView(R.id.video_select_album_info)
    TextView albumInfo;
    @BindView(R.id.video_select_album_icon)
    View albumIcon;

    /**
     * Mirrors whether albumLayout is showing; showAlbumList and hideAlbumList keep it in step, and
     * back handling and the album header click read it.
     */
    private boolean showAlbumList;

    private AlbumCollection albumCollection;
    private AlbumMediaCollection albumMediaCollection;
    private VideoListAdapter videoListAdapter;
    private AlbumListAdapter albumListAdapter;
    /**
     * Created only when SelectionSpec enables capture; onCapture and the capture branch of
     * onActivityResult do nothing without it.
     */
    private MediaStoreCompat mediaStoreCompat;
    private ContentObserver contentObserver;

    /**
     * The video to be returned. It may start as a wrapper of the first preselected item, is filled
     * by turnItemToResult, and is set to null by resetCollection.
     */
    private ResultItem selectItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video);
        initActivity(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the loaders and the observer registered in initBasicValue, so no reload fires
        // after the screen is gone.
        albumCollection.onDestroy();
        albumMediaCollection.onDestroy();
        getContentResolver().unregisterContentObserver(contentObserver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback while the screen is not in the foreground.
        JZVideoPlayerManager.completeAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so albums are reloaded each time the screen returns; a refusal
        // closes the screen.
        PermissionRequester.request(this, 0, new PermissionCallback() {
            @Override
            public void onGranted() {
                albumCollection.loadAlbums();
                EventBus.getDefault().post(new PermissionGrantedEvent());
            }

            @Override
            public void onDenied() {
                finish();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets AlbumCollection keep its state across recreation; initBasicValue reads it back.
        albumCollection.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open album list instead of leaving the screen.
        if (showAlbumList) {
            hideAlbumList();
            return;
        }
        super.onBackPressed();
    }

    private void initActivity(Bundle savedInstanceState) {
        // Views and adapters are set up before the collections that feed them are created.
        initRecyclerView();
        initBasicView();
        initBasicValue(savedInstanceState);
    }

    private void initBasicValue(Bundle savedInstanceState) {
        albumCollection = new AlbumCollection();
        albumCollection.onCreate(this, this);
        albumCollection.onRestoreInstanceState(savedInstanceState);

        albumMediaCollection = new AlbumMediaCollection();
        albumMediaCollection.onCreate(this, this);

        // Only the first preselected item is used, and it is wrapped in a new ResultItem, so later
        // writes in turnItemToResult go to that new object.
        if (SelectionSpec.getInstance().selectedItems != null && !SelectionSpec.getInstance().selectedItems.isEmpty()) {
            selectItem = SelectionSpec.getInstance().selectedItems.get(0);
            if (selectItem != null) {
                selectItem = new ResultItem(selectItem);
            }
        } else {
            selectItem = null;
        }
        if (SelectionSpec.getInstance().capture) {
            mediaStoreCompat = new MediaStoreCompat(this);
        }
        JZMediaManager.setUserStarted(true);

        // data observer
        contentObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                // The Handler is built during onCreate, so onChange and this rebuild run on the
                // main thread. Any change under the observed URI rebuilds both collections and
                // drops the selection.
                resetCollection();
            }
        };
        getContentResolver().registerContentObserver(Uri.parse(URI_LOCAL_VIDEO_OBSERVER), true, contentObserver);

        // view
        showAlbumList = false;
    }

    /**
     * Tears down and recreates both collections, forgets the selection and starts a fresh album
     * load. The first album is then selected again through onAlbumLoad, and with selectItem null,
     * loadSelectItem falls back to the first row that passes its duration and path test.
     */
    private void resetCollection() {
        if (albumCollection != null) {
            albumCollection.onDestroy();
        }
        if (albumMediaCollection != null) {
            albumMediaCollection.onDestroy();
        }
        albumCollection = new AlbumCollection();
        albumCollection.onCreate(this, this);

        albumMediaCollection = new AlbumMediaCollection();
        albumMediaCollection.onCreate(this, this);

        selectItem = null;

        albumCollection.loadAlbums();
    }

    private void initBasicView() {
        findViewById(R.id.video_select_album_top).setOnClickListener(this);
        findViewById(R.id.video_select_album_fun).setOnClickListener(this);
        ratioFrameLayout.setOnClickListener(this);

        // Keeps the capture tile square.
        ratioFrameLayout.setAspectRatio(1.0f);
        select.setOnClickListener(this);
        edit.setOnClickListener(this);
        close.setOnClickListener(this);
        nextT.setOnClickListener(this);
    }

    private void initRecyclerView() {
        videoListAdapter = new VideoListAdapter();
        recyclerView.setLayoutManager(new GridLayoutManagerImpl(this, GRID_COUNT));
        recyclerView.setAdapter(videoListAdapter);
        recyclerView.setItemAnimator(null);
        videoListAdapter.setOnVideoItemClickListener(this);


        albumListAdapter = new AlbumListAdapter();
        albumList.setLayoutManager(new LinearLayoutManager(this));
        albumList.setAdapter(albumListAdapter);
        albumList.setItemAnimator(null);
        // Picking an album loads its videos and closes the list.
        albumListAdapter.setOnAlbumClickListener(new AlbumListAdapter.OnAlbumClickListener() {
            @Override
            public void onClick(Album album) {
                onAlbumSelect(album);
                hideAlbumList();
            }
        });
    }

    private void hideAlbumList() {
        albumLayout.setVisibility(View.GONE);
        albumIcon.setRotation(0f);
        showAlbumList = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAPTURE) {
            File path = mediaStoreCompat == null ? null : mediaStoreCompat.getCurrentPhotoFile();
            if (path == null) {
                return;
            }
            // Asks the media scanner to index the captured file. The resulting MediaStore change
            // can fire contentObserver and reload the lists.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(path));
            sendBroadcast(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_select_capture_ratio:
                onCapture();
                break;
            case R.id.video_select_album_fun:
                hideAlbumList();
                break;
            case R.id.video_select_album_top:
                if (showAlbumList) hideAlbumList();
                else showAlbumList();
                break;
            case R.id.video_select_close:
                finish();
                break;
            case R.id.video_select_next_t:
                // Next is refused for a video whose duration is above 900000, the same bound that
                // loadSelectItem uses for auto-selection. For example, a duration of 900001 shows
                // a toast and returns before onClickNext.
                if (selectItem != null && selectItem.duration > 900000L) {
                    ToastUtils.show(StringResources.getString2(R.string.common_str_1046));
                    return;
                }
                // A second refusal applies when ZipUtils.getFileSize reports more than 300 for the
                // selected path.
                if (selectItem != null && ZipUtils.getFileSize(selectItem.path) > 300L) {
                    ToastUtils.show(StringResources.getString2(R.string.activityselectvideo_1001));
                    return;
                }
                onClickNext();
                break;
            case R.id.video_select_edit:
                // Without a selection the click is ignored. A selection with a duration below
                // 3000, for example 2500, gets a toast.
                if (selectItem == null) return;
                if (selectItem.duration < 3000L) {
                    ToastUtils.show(StringResources.getString2(R.string.activityselectvideo_1002));
                    return;
                }
                break;
        }
    }

    private void onClickNext() {
        // The result is always a one-item list sent with RESULT_OK, after which the screen closes.
        ArrayList<ResultItem> items = new ArrayList<>(1);
        items.add(selectItem);
        Intent data = new Intent();
        data.putParcelableArrayListExtra("extra_result_selection", items);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCapture() {
        // Capture is offered only when SelectionSpec enabled it at creation. Permission request 1
        // guards the capture intent, and if the intent fails to launch, a toast is shown instead
        // of the exception propagating.
        if (mediaStoreCompat != null) {
            PermissionRequester.request(this, 1, new PermissionCallback() {
                @Override
                public void onGranted() {
                    try {
                        mediaStoreCompat.dispatchCaptureIntent(ActivitySelectVideo.this, REQUEST_CODE_CAPTURE, SelectionSpec.getInstance().onlyShowVideos());
                        EventBus.getDefault().post(new PermissionGrantedEvent());
                    } catch (Exception e) {
                        ToastUtils.show(StringResources.getString2(R.string.activityselectvideo_1005));
                    }
                }

                @Override
                public void onDenied() {
                    ToastUtils.show(StringResources.getString2(R.string.activityselectvideo_1006));
                }
            });
        }
    }

    @Override
    public void onAlbumLoad(Cursor cursor) {
        // The cursor is moved to its first row so that Album.valueOf reads the first album, which
        // is then selected automatically. A null or empty cursor shows the empty views instead.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            albumListAdapter.swapCursor(cursor);
            onAlbumSelect(Album.valueOf(cursor));
            return;
        }
        empty.setVisibility(View.VISIBLE);
        nextF.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAlbumReset() {
        // no op
    }

    @Override
    public void onAlbumMediaLoad(final Cursor cursor) {
        // When there are no rows, the grid is cleared and all three empty-state views are shown.
        if (cursor == null || cursor.getCount() <= 0) {
            videoListAdapter.setVideoItemList(null);
            emptyAlbum.setVisibility(View.VISIBLE);
            empty.setVisibility(View.VISIBLE);
            nextF.setVisibility(View.VISIBLE);
        } else {
            // Rows are read on the main thread, where the loader also closes its cursors.
            // loadSelectItem picks from this list, not from the cursor.
            final List<Item> itemList = new LinkedList<>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                itemList.add(Item.valueOf(cursor));
                cursor.moveToNext();
            }
            // The progress hub shown here is dismissed in both the success and the error
            // callbacks.
            SdProgressHub.showDefault(this);
            // The stream only hands the already-read list across threads: it is emitted on an io
            // thread and observed on the main thread, where the views are updated.
            Observable.create(new Observable.OnSubscribe<List<Item>>() {
                @Override
                public void call(Subscriber<? super List<Item>> subscriber) {
                    subscriber.onNext(itemList);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AppScheduler.mainThread()).subscribe(new Action1<List<Item>>() {
                @Override
                public void call(List<Item> itemList) {
                    SdProgressHub.dismissHub(ActivitySelectVideo.this);
                    // The empty-state views follow dataLoaded, and auto-selection runs only for a
                    // non-empty list.
                    boolean dataLoaded = itemList != null && !itemList.isEmpty();

                    if (emptyAlbum != null) emptyAlbum.setVisibility(dataLoaded ? View.GONE : View.VISIBLE);
                    if (empty != null) empty.setVisibility(dataLoaded ? View.GONE : View.VISIBLE);
                    if (nextF != null) nextF.setVisibility(dataLoaded ? View.GONE : View.VISIBLE);
                    if (videoListAdapter != null) {
                        videoListAdapter.setVideoItemList(itemList);
                    }
                    if (!dataLoaded) {
                        return;
                    }
                    loadSelectItem(itemList);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // On failure the hub is still dismissed, the message is logged and the empty
                    // state is shown.
                    SdProgressHub.dismissHub(ActivitySelectVideo.this);
                    ErrorLogger.log(throwable.getMessage());
                    if (emptyAlbum != null) emptyAlbum.setVisibility(View.VISIBLE);
                    if (empty != null) empty.setVisibility(View.VISIBLE);
                    if (nextF != null) nextF.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    @Override
    public void onAlbumMediaReset() {
        // no op
    }

    /**
     * Chooses which row to select and play after a media load, off the main thread.
     */
    private void loadSelectItem(final List<Item> itemList) {
        Observable.create(new Observable.OnSubscribe<Item>() {
            @Override
            public void call(Subscriber<? super Item> subscriber) {
                Item validItem = null;
                // The row that matches the current selection wins; without one, the first row with
                // a non-empty path and a duration below 900000 is chosen. For example, if the
                // selected id is in the fifth row and the first row meets the duration and path
                // test, the fifth row is chosen.
                for (Item loadItem : itemList) {
                    if (selectItem != null && selectItem.id == loadItem.id) {
                        validItem = loadItem;
                        break;
                    }
                    if (validItem == null && loadItem.duration < 900000L && !TextUtils.isEmpty(loadItem.path)) {
                        validItem = loadItem;
                    }
                }

                // When no row qualifies, the stream ends in onError, whose handler below only logs
                // the message, so nothing is selected or played.
                if (validItem == null || TextUtils.isEmpty(validItem.path)) {
                    subscriber.onError(new Throwable(StringResources.getString2(R.string.activityselectvideo_1003)));
                    return;
                }
                // The selection, highlight and playback below are applied on the main thread.
                subscriber.onNext(validItem);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AppScheduler.mainThread()).subscribe(new Action1<Item>() {
            @Override
            public void call(Item item) {
                // Records the row as selectItem, highlights it in the grid and starts playing it.
                turnItemToResult(item);
                if (videoListAdapter != null) {
                    videoListAdapter.setSelectId(item.id);
                }
                if (playerView != null) {
                    playerView.setVideoInfo(item.path, item.duration);
                    playerView.startVideo();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ErrorLogger.log(throwable.getMessage());
            }
        });
    }


    private void onAlbumSelect(Album album) {
        // A null album, or an all-videos album with no entries, goes straight to the empty state
        // without loading.
        if (album == null || (album.isAll() && album.isEmpty())) {
            emptyAlbum.setVisibility(View.VISIBLE);
            empty.setVisibility(View.VISIBLE);
            nextF.setVisibility(View.VISIBLE);
            return;
        }

        if (albumMediaCollection == null) {
            albumMediaCollection = new AlbumMediaCollection();
        }
        // The media collection is destroyed and recreated before every load, so the previous
        // album's loader is dropped before the new one starts.
        albumMediaCollection.onDestroy();
        albumMediaCollection.onCreate(this, this);
        albumMediaCollection.load(album, SelectionSpec.getInstance().capture);
        albumInfo.setText(album.getDisplayName(this));
    }

    @Override
    public void onClick(Item item) {
        // Taps on rows without a path are ignored; otherwise the tapped video plays and becomes
        // the selection.
        if (item != null && !TextUtils.isEmpty(item.path)) {
            playerView.setVideoInfo(item.path, item.duration);
            playerView.startVideo();

            turnItemToResult(item);
        }
    }

    private void turnItemToResult(Item item) {
        if (item == null) return;
        // A result object is created only when none exists; its thumbnail, type, size, path, id
        // and duration are then overwritten from the row.
        if (selectItem == null) {
            selectItem = new ResultItem();
        }

        selectItem.thumbnailPath = item.videoThumbnail;
        selectItem.mimeType = item.mimeType;
        selectItem.height = item.height;
        selectItem.width = item.width;
        selectItem.path = item.path;
        selectItem.id = item.id;
        selectItem.duration = item.duration;

        // 1s 内获取视频信息
        AppScheduler.mainThread().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                // selectItem may have been cleared by resetCollection during the delay. Only
                // non-positive sizes are replaced with the player's current video size; for
                // example, a height of 0 becomes the height that JZMediaManager reports.
                if (selectItem == null) return;
                if (selectItem.height <= 0) selectItem.height = JZMediaManager.instance().currentVideoHeight;
                if (selectItem.width <= 0) selectItem.width = JZMediaManager.instance().currentVideoWidth;
            }
        }, 1, TimeUnit.SECONDS);
    }

    private void showAlbumList() {
        // Shows the album list and turns the arrow icon by 180 degrees; hideAlbumList sets it back
        // to 0.
        albumLayout.setVisibility(View.VISIBLE);
        albumIcon.setRotation(180f);
        showAlbumList = true;
    }


}
