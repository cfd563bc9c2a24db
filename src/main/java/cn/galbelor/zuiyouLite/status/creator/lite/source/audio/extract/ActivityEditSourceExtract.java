/*
 * Lets the user pick one local video from an album-filtered grid and, on confirmation, builds an
 * AudioFile from that video and passes it to VideoEditor before closing. open() first checks
 * permission, then configures the Matisse selection spec and starts the activity. onCreate
 * registers this activity with the shared SelectionManager and subscribes to grid card clicks. It
 * then asks AlbumListModel for albums, and the first album's media fills the grid. Card clicks
 * toggle the selection in SelectionManager, and the listener callbacks onSelectedItemChange and
 * onConfirm update the ganti button and finish the flow.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.audio.extract;


import livebus.LiveDataBus;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.galbelor.aop.permission.PermissionCallback;
import cn.galbelor.zuiyouLite.status.creator.lite.source.audio.AudioWaveExtractor;
import cn.galbelor.zuiyouLite.status.creator.lite.source.video.AlbumListAdapter;
import cn.galbelor.zuiyouLite.status.creator.lite.source.video.AlbumListModel;
import cn.galbelor.zuiyouLite.status.creator.lite.source.video.local.SourceVideoLocalAdapter;
import cn.galbelor.zuiyouLite.status.creator.lite.source.video.VideoEditLauncher;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteLoadingView;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.ResultItem;
import com.zhihu.matisse.filter.VideoSizeFilter;
import com.zhihu.matisse.internal.entity.Album;

import app.editor.VideoEditor;

import app.media.select.SelectedItem;

import app.image.ImageViewLoader;

import java.util.List;

import analytics.log.ErrorLogger;

import app.audio3.AudioFile;

import app.select.ConfirmListener;
import app.select.SelectionManager;

import sg.selsavik.R;

import util.ColorUtils;

import ui.widget.SingleClick;

/**
 * 音频编辑选择的二级选择页
 */
public class ActivityEditSourceExtract extends BaseActivity implements ConfirmListener {

    /**
     * Shown as the album title when the album request reports nothing; the album header is
     * disabled at the same time.
     */
    private static final String LOAD_ALBUM_ERROR = "LoadError";

    @BindView(R.id.edit_source_extra_back)
    View backView;
    @BindView(R.id.edit_source_extra_album_click)
    View albumClick;
    @BindView(R.id.edit_source_extra_album_title)
    TextView albumTitle;
    @BindView(R.id.edit_source_extra_album_drop)
    ImageView albumDrop;
    @BindView(R.id.edit_source_extra_media_list)
    RecyclerView mediaList;
    @BindView(R.id.edit_source_extra_media_empty)
    CustomEmptyView emptyView;
    @BindView(R.id.edit_source_extra_media_loading)
    EditLiteLoadingView loadingView;
    @BindView(R.id.edit_source_extra_album_layout)
    View albumLayout;
    @BindView(R.id.edit_source_extra_album_list)
    RecyclerView albumList;
    @BindView(R.id.edit_source_extra_album_holder)
    View albumHolder;
    @BindView(R.id.edit_source_extra_ganti)
    TextView gantiView;

    /**
     * Whether the album dropdown is open: flipped by a header click, cleared by a tap on the
     * holder or by picking an album, and applied to the views only through refreshDropShow.
     */
    private boolean showAlbum;
    private AlbumListModel model;
    /**
     * The album whose media the grid shows: null until the album list arrives, then passed to
     * requestMediaList on every load.
     */
    private Album currentAlbum;
    private SourceVideoLocalAdapter mediaAdapter;
    private AlbumListAdapter albumAdapter;

    /**
     * 打开Activity
     *
     * @param activity activity
     * @param selected 已选中的视频
     */
    public static void open(Activity activity, List<ResultItem> selected) {
        // The activity is configured and started only inside onGranted; on denial the error is
        // logged and the activity does not open.
        VideoEditLauncher.checkPermission(activity, new PermissionCallback() {
            @Override
            public void onGranted() {
                // The selection spec is configured before the activity starts, with the caller's
                // current selection handed over through withSelected.
                prepareSelectVideo(activity, selected);
                activity.startActivity(new Intent(activity, ActivityEditSourceExtract.class));
            }

            @Override
            public void onDenied() {
                ErrorLogger.log("Permission Denied");
            }
        });
    }

    // 配置matisse选择视频
    private static void prepareSelectVideo(Activity activity, List<ResultItem> selected) {
        // Videos only, one selectable item, no capture, portrait orientation and 0.6 thumbnail
        // scale; the filter arguments evaluate to 100 * 1024 * 1024 = 104,857,600 and 15 * 60 *
        // 1000 = 900,000.
        Matisse.from(activity)
                .choose(MimeType.ofVideo(), false)
                .nightMode(false)
                .countable(true)
                .capture(false)
                .maxSelectable(1)
                .addFilter(new VideoSizeFilter(100 * 1024 * 1024, 15 * 60 * 1000))
                .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.6f)
                .withSelected(selected)
                .showSingleMediaType(true)
                .imageEngine(new ImageViewLoader());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first because setStatusShow uses the window decor and
        // initActivity uses the bound views.
        setContentView(R.layout.activity_edit_source_extract);

        setStatusShow();
        initActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared SelectionManager singleton, which this activity joined as a listener
        // in initActivity.
        SelectionManager.getInstance().release();
    }

    private void initActivity() {
        // Order matters: initData creates the model before loadAlbum uses it, and initList creates
        // both adapters before the album and media callbacks fill them.
        SelectionManager.getInstance().addListener(this); // 初始化管理器

        registerEvent();

        initData();
        initView();
        initList();

        loadAlbum();
    }

    private void initData() {
        // Scoped to this activity, so ViewModelProvider returns the same AlbumListModel instance
        // across configuration changes.
        model = new ViewModelProvider(this).get(AlbumListModel.class);
        currentAlbum = null;
        showAlbum = false;
    }

    private void initList() {
        // Picking an album closes the dropdown, shows the album's name and reloads the grid for
        // that album.
        albumAdapter = new AlbumListAdapter(album -> {
            showAlbum = false;
            refreshDropShow();

            if (albumTitle != null) {
                albumTitle.setText(album.getDisplayName(ActivityEditSourceExtract.this));
            }
            currentAlbum = album;
            loadMedia();
        });
        albumList.setLayoutManager(new LinearLayoutManager(this));
        albumList.setAdapter(albumAdapter);

        mediaAdapter = new SourceVideoLocalAdapter(0L);
        // The media grid uses three columns; the album list is a plain vertical list.
        GridLayoutManager mediaGridLayout = new GridLayoutManager(this, 3);
        mediaList.setLayoutManager(mediaGridLayout);
        mediaList.setAdapter(mediaAdapter);
    }

    private void initView() {
        View.OnClickListener clickListener = v -> {
            // One listener serves four views and dispatches by view id; any click is dropped when
            // SingleClick.isSingleClick() returns true.
            if (SingleClick.isSingleClick()) {
                return;
            }

            int id = v.getId();
            if (id == R.id.edit_source_extra_back) {
                finish();
            } else if (id == R.id.edit_source_extra_album_click) {
                showAlbum = !showAlbum;
                refreshDropShow();
            } else if (id == R.id.edit_source_extra_ganti) {
                // Asks SelectionManager to confirm the current selection; this button is enabled
                // only while onSelectedItemChange reports a non-null item.
                SelectionManager.getInstance().confirm();
            } else if (id == R.id.edit_source_extra_album_holder) {
                showAlbum = false;
                refreshDropShow();
            }
        };
        backView.setOnClickListener(clickListener);
        albumClick.setOnClickListener(clickListener);
        gantiView.setOnClickListener(clickListener);
        albumHolder.setOnClickListener(clickListener);
    }

    private void loadAlbum() {
        model.requestAlbumList(this, new AlbumListModel.AlbumListCallback() {
            @Override
            public void onLoaded(List<Album> alList) {
                // The first album becomes the default. It is set before loadMedia because
                // loadMedia reads currentAlbum.
                currentAlbum = alList.get(0);
                if (albumTitle != null) {
                    albumTitle.setText(currentAlbum.getDisplayName(ActivityEditSourceExtract.this));
                }
                if (albumAdapter != null) {
                    albumAdapter.initAlbumList(alList);
                }

                loadMedia();
            }

            @Override
            public void onEmpty() {
                // With no albums, no media request is made; the title shows LOAD_ALBUM_ERROR and
                // the header is disabled so the dropdown cannot open.
                if (albumTitle != null) {
                    albumTitle.setText(LOAD_ALBUM_ERROR);
                }
                if (albumClick != null) {
                    albumClick.setEnabled(false);
                }
            }
        });
    }

    private void loadMedia() {
        // The loading view is shown before each request, and both callbacks hide it again.
        if (loadingView != null) {
            loadingView.show();
        }

        AlbumListModel.MediaListCallback mediaListCallback = new AlbumListModel.MediaListCallback() {
            @Override
            public void onLoaded(List<ResultItem> mediaList) {
                if (loadingView != null) {
                    loadingView.hide();
                }

                // Hides an empty view that a previous album may have left visible.
                if (emptyView != null) {
                    emptyView.hide();
                }
                if (mediaAdapter != null) {
                    mediaAdapter.initItemList(mediaList);
                }
            }

            @Override
            public void onEmpty() {
                if (loadingView != null) {
                    loadingView.hide();
                }

                if (emptyView != null) {
                    emptyView.show();
                }
            }
        };
        model.requestMediaList(this, currentAlbum, mediaListCallback);
    }

    private void refreshDropShow() {
        if (albumLayout != null) {
            // Both views follow showAlbum: when it is true the list is visible with the drop_u
            // icon, otherwise the list is gone with the drop_d icon.
            albumLayout.setVisibility(showAlbum ? View.VISIBLE : View.GONE);
        }
        if (albumDrop != null) {
            albumDrop.setImageResource(showAlbum ? R.drawable.icon_edit_source_video_drop_u : R.drawable.icon_edit_source_video_drop_d);
        }
    }

    private void registerEvent() {
        // Grid card clicks arrive on the LiveDataBus key "event_on_click_item_card". The observer
        // is tied to this activity's lifecycle, events with no item are ignored, and the rest
        // toggle the item in SelectionManager.
        LiveDataBus.get().with("event_on_click_item_card", SelectedItem.class).observe(this, sel -> {
            if (sel == null || sel.item == null) {
                return;
            }
            SelectionManager.getInstance().toggleItem(sel.item);
        });
    }

    private void setStatusShow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Clears the translucent status flag and lets the content lay out under the status bar
        // while keeping insets stable.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    public void onSelectedItemChange(ResultItem curItem) {
        // A null item means nothing is selected, so ganti is disabled with the
        // bg_status_video_preview_ganti_n background and black text. A non-null item enables it
        // with bg_status_fb_check_url and ct_1.
        boolean bSelected = curItem != null;

        if (gantiView != null) {
            gantiView.setEnabled(bSelected);
            gantiView.setBackground(ColorUtils.getDrawable(bSelected ? R.drawable.bg_status_fb_check_url : R.drawable.bg_status_video_preview_ganti_n));
            gantiView.setTextColor(getResources().getColor(bSelected ? R.color.ct_1 : R.color.black));
        }

        if (mediaAdapter != null) {
            // The adapter is given the current item, or null, so it can redraw its selection
            // marks.
            mediaAdapter.refreshSelected(curItem);
        }
    }

    @Override
    public void onConfirm(ResultItem item) {
        // 重选音频
        AudioFile media = AudioWaveExtractor.createFromVideo(item);
        if (media != null) {
            VideoEditor.getInstance().updateAudioItem(media.id, media);
        }

        finish();
    }
}
