/*
 * Screen for picking a replacement video or image: a two-page pager from SourceVideoPagerAdapter
 * under an indicator whose adapter callback shows or hides an album list. On create it registers
 * bus observers, reads the duration and item id from the intent, wires the views, and then loads
 * device albums through AlbumListModel. The first album becomes current and its media is loaded,
 * filtered by sourceType, and posted on the event_on_load_media_finish channel for the pages.
 * Selection state lives in the SelectionManager singleton. This activity listens to it to enable
 * the confirm button, and on confirm it stores the chosen item under itemId and finishes.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video;


import livebus.LiveDataBus;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import ui.widget.SingleClick;

import cn.galbelor.zuiyouLite.status.creator.lite.source.video.preview.PreviewHolder;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.widget.indicator.CommonNavigator;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import com.zhihu.matisse.ResultItem;
import com.zhihu.matisse.internal.entity.Album;

import java.util.ArrayList;
import java.util.List;

import app.media.select.MediaListRequestEvent;
import app.media.select.SelectedItem;
import app.media.select.SelectedItemList;

import app.select.ConfirmListener;
import app.select.SelectionManager;

import sg.selsavik.R;

import util.ColorUtils;
import util.DensityUtils;

/**
 * Registered with SelectionManager in onCreate; onConfirm and onSelectedItemChange are the
 * callbacks it receives.
 */
public class ActivityEditSourceVideo extends BaseActivity implements ConfirmListener {

    // 用于指定视频长度
    public static final String KEY_EDIT_DURATION = "key_edit_duration";

    // 用于标记视频替换的 ID
    public static final String KEY_EDIT_ITEM_ID = "key_edit_item_id";

    // 专辑加载失败时显示的标题
    private static final String LOAD_ALBUM_ERROR = "LoadError";

    // 默认的页面类型
    public static int pageType = 0;
    // 默认的媒体类型，例如图片和视频
    public static int sourceType = 0;

    @BindView(R.id.edit_source_video_back)
    View backView;
    @BindView(R.id.edit_source_video_indicator)
    MagicIndicator indicator;
    @BindView(R.id.edit_source_video_pager)
    ViewPager viewPager;
    @BindView(R.id.edit_source_video_ganti)
    TextView gantiView;

    @BindView(R.id.edit_source_video_album_list)
    RecyclerView albumList;
    @BindView(R.id.edit_source_video_album_layout)
    View albumLayout;
    @BindView(R.id.edit_source_video_album_holder)
    View albumHolder;

    /**
     * Created in initViewPager. Album clicks and album-load results set the tab title through it,
     * and closing the album list calls reset.
     */
    private VideoSourceIndicatorAdapter magicAdapter;

    // 模型对象，用于执行获取本地图片专辑数据以及对应的图片列表数据
    private AlbumListModel model;

    /**
     * Album whose media is shown. It is null until albums load, then holds the first album or the
     * last one clicked.
     */
    private Album currentAlbum;

    private AlbumListAdapter adapter;

    /**
     * Read from the intent, 0 when absent, and passed to both pager pages.
     */
    private long editDuration;
    /**
     * Key used with VideoEditLauncher.updateCachedItem on confirm; 0 when absent from the intent.
     */
    private long itemId;

    /**
     * The order matters. initData must create the model and read editDuration before initViewPager
     * uses them, and the album adapter must exist before loadAlbumList fills it.
     */
    private void initActivity() {
        registerEvent();

        initData();

        initClick();
        initViewPager();
        initAlbumList();
        // 加载专辑列表
        loadAlbumList();
    }

    private void initAlbumList() {
        // Picking an album closes the list, shows the album name as the tab title and requests its
        // media; AlbumListModel skips the request if that album was already delivered.
        AlbumListAdapter.ItemClickListener clickListener = new AlbumListAdapter.ItemClickListener() {
            @Override
            public void onClick(Album album) {
                if (albumLayout != null) {
                    albumLayout.setVisibility(View.GONE);
                }

                if (magicAdapter != null) {
                    magicAdapter.setTitle(album.getDisplayName(ActivityEditSourceVideo.this));
                }

                currentAlbum = album;
                loadMediaList();
            }
        };

        adapter = new AlbumListAdapter(clickListener);
        albumList.setLayoutManager(new LinearLayoutManager(this));
        albumList.setAdapter(adapter);
        albumList.setAnimation(null);
    }

    private void initClick() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks for which SingleClick.isSingleClick() returns true are dropped, as in
                // AlbumListAdapter.
                if (SingleClick.isSingleClick()) {
                    return;
                }

                int id = v.getId();
                if (id == R.id.edit_source_video_back) {
                    finish();
                } else if (id == R.id.edit_source_video_ganti) {
                    // The screen does not finish here; finishing happens in onConfirm.
                    SelectionManager.getInstance().confirm();
                } else if (id == R.id.edit_source_video_album_holder) {
                    // Tapping the holder view closes the album list and resets the indicator
                    // adapter.
                    if (albumLayout != null) {
                        albumLayout.setVisibility(View.GONE);
                    }

                    if (magicAdapter != null) {
                        magicAdapter.reset();
                    }
                }
            }
        };

        albumHolder.setOnClickListener(listener);
        backView.setOnClickListener(listener);
        gantiView.setOnClickListener(listener);
    }

    private void initData() {
        // Scoped to this activity through ViewModelProvider, so the same model instance is
        // returned while the activity's ViewModelStore lives.
        model = new ViewModelProvider(this).get(AlbumListModel.class);
        editDuration = getIntent().getLongExtra(KEY_EDIT_DURATION, 0);
        itemId = getIntent().getLongExtra(KEY_EDIT_ITEM_ID, 0);
        currentAlbum = null;
    }

    private void initViewPager() {
        // The indicator adapter reports open or close through this callback, which toggles the
        // album list.
        magicAdapter = new VideoSourceIndicatorAdapter(viewPager, show -> {
            if (albumLayout != null) {
                albumLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setSpace(DensityUtils.dpToPx(5.0F));
        navigator.setIsNeedMargin(false);
        navigator.setAdapter(magicAdapter);
        indicator.setNavigator(navigator);

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed; with two
        // pages and an offscreen limit of 1, both pages stay created.
        SourceVideoPagerAdapter adapter = new SourceVideoPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, editDuration);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        // The start page comes from the static pageType (0 by default). The indicator is told
        // directly because the listener below is added afterwards and gets no event for this.
        viewPager.setCurrentItem(pageType);
        indicator.onPageSelected(pageType);
        // Forwards pager events so the indicator follows swipes; indicator is null-checked because
        // unbind sets it to null.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (indicator != null) {
                    indicator.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicator != null) {
                    indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.onPageSelected(position);
                }
            }
        });
    }

    private void loadAlbumList() {
        // Both outcomes go to onLoadAlbumFinish, and onEmpty passes null.
        model.requestAlbumList(this, new AlbumListModel.AlbumListCallback() {
            @Override
            public void onEmpty() {
                onLoadAlbumFinish(null);
            }

            @Override
            public void onLoaded(List<Album> list) {
                onLoadAlbumFinish(list);
            }
        });
    }

    /**
     * Results are not returned; they are posted on event_on_load_media_finish as a
     * SelectedItemList, with null for an empty result. The model check covers calls made before
     * initData.
     */
    private void loadMediaList() {
        if (model == null) {
            return;
        }

        // If this album's media was already delivered, the model returns without any callback, so
        // nothing is posted.
        model.requestMediaList(this, currentAlbum, new AlbumListModel.MediaListCallback() {
            @Override
            public void onEmpty() {
                // 发送更新事件，列表为空
                LiveDataBus.getInstance().channel("event_on_load_media_finish")
                        .setValue(new SelectedItemList(null));
            }

            @Override
            public void onLoaded(List<ResultItem> list) {
                if (list == null || list.isEmpty()) {
                    // 发送更新事件，列表为空
                    LiveDataBus.getInstance().channel("event_on_load_media_finish")
                            .setValue(new SelectedItemList(null));
                    return;
                }

                // Filtering follows the static sourceType: 1 keeps still images, and 0 keeps
                // videos. With any other value, for example 2, newList stays empty, and an empty
                // list rather than null is posted.
                List<ResultItem> newList = new ArrayList<>();
                if (sourceType == 1) {
                    // 只保留静态图片，过滤掉 GIF 和视频
                    for (ResultItem item : list) {
                        // Null entries are skipped in both branches.
                        if (item == null) {
                            continue;
                        }

                        if (item.isGif() || item.isVideo()) {
                            continue;
                        }

                        newList.add(item);
                    }
                }

                if (sourceType == 0) {
                    for (ResultItem item : list) {
                        if (item == null) {
                            continue;
                        }

                        if (item.isVideo()) {
                            newList.add(item);
                        }
                    }
                }

                // 发送更新事件
                LiveDataBus.getInstance().channel("event_on_load_media_finish")
                        .setValue(new SelectedItemList(newList));
            }
        });
    }

    /**
     * A null or empty album list shows LOAD_ALBUM_ERROR as the title and leaves currentAlbum
     * unchanged, so no media is requested.
     */
    private void onLoadAlbumFinish(List<Album> list) {
        if (list == null || list.isEmpty()) {
            if (magicAdapter != null) {
                magicAdapter.setTitle(LOAD_ALBUM_ERROR);
            }

            return;
        }

        // The first album from the cursor becomes the default selection.
        currentAlbum = list.get(0);
        if (magicAdapter != null) {
            magicAdapter.setTitle(currentAlbum.getDisplayName(this));
        }

        if (adapter != null) {
            adapter.initAlbumList(list);
        }

        loadMediaList();
    }

    private void registerEvent() {
        // 观察媒体列表加载请求
        LiveDataBus.getInstance().typedChannel("event_req_media_list", MediaListRequestEvent.class)
                .observe(this, event -> {
                    // Any non-null request event reloads media for currentAlbum; the event's
                    // contents are not read.
                    if (event == null) {
                        return;
                    }

                    loadMediaList();
                });

        // 观察是否点击了媒体卡片
        LiveDataBus.getInstance().typedChannel("event_on_click_item_card", SelectedItem.class)
                .observe(this, item -> {
                    if (item == null || item.item == null) {
                        return;
                    }

                    // Only video cards open the preview, and other items are ignored here.
                    if (!item.item.isVideo()) {
                        return;
                    }

                    // 开启预览选择视频
                    new PreviewHolder.PreviewBuilder(0)
                            .setSelectedItem(item.item)
                            .setSelected(SelectionManager.getInstance().isSelected(item.item))
                            .start(ActivityEditSourceVideo.this);
                });
    }

    private void setStatusShow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        // Drops translucent status and lays content out behind the status bar with stable insets.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    public void onConfirm(ResultItem item) {
        // A null item stores nothing, but the screen still closes.
        if (item != null) {
            VideoEditLauncher.updateCachedItem(itemId, item);
        }

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_source_video);
        // 注册选择状态监听
        SelectionManager.getInstance().addListener(this);

        setStatusShow();

        // 初始化数据
        initActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls release on the shared SelectionManager when this screen is destroyed.
        SelectionManager.getInstance().release();
    }

    @Override
    public void onSelectedItemChange(ResultItem item) {
        // A non-null item enables the confirm button and switches it to the checked background and
        // ct_1 text; null disables it and uses black text.
        boolean enable = item != null;
        if (gantiView != null) {
            gantiView.setEnabled(enable);
            gantiView.setBackground(ColorUtils.getDrawable(enable ? R.drawable.bg_status_fb_check_url
                    : R.drawable.bg_status_video_preview_ganti_n));
            gantiView.setTextColor(getResources().getColor(enable ? R.color.ct_1 : R.color.black));
        }
    }
}
