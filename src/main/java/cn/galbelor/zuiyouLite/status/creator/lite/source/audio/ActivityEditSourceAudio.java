/*
 * Hosts a pager of audio source pages with a tab strip, opened through open() only after a
 * permission check passes. onCreate inflates the layout and clears the translucent status flag. It
 * then registers a bus observer, wires the back button and tabs, and builds the pager, in that
 * order. Pager and indicator drive each other: page callbacks are forwarded to the indicator, and
 * tab taps move the pager without animation. A Holder posted on the source-change event closes the
 * screen, and if it carries an inner item, onDestroy hands that item to VideoEditor after stopping
 * playback and releasing the download queue.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.audio;


import livebus.LiveDataBus;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import analytics.log.ErrorLogger;

import app.editor.VideoEditor;

import app.player3.VideoPlayer;

import cn.galbelor.zuiyouLite.status.creator.lite.source.video.VideoEditLauncher;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.widget.indicator.CommonNavigator;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import download.DownloadQueue;

import wrapper.Holder;

import util.DensityUtils;

import sg.selsavik.R;

import cn.galbelor.aop.permission.PermissionCallback;
public class ActivityEditSourceAudio extends BaseActivity {
    /**
     * Intent extra carrying the start page index from open() to initPager; a missing extra means
     * page 0, and no range check is made here.
     */
    private static final String KEY_REQUEST_PAGE_TYPE = "key_request_page_type";
    @BindView(R.id.edit_source_audio_back)
    View backView;
    /**
     * Holder from the last source-change event whose inner was non-null; it stays null unless such
     * an event arrived, and onDestroy writes it back only when set.
     */
    private Holder event;
    @BindView(R.id.edit_source_audio_indicator)
    MagicIndicator indicator;
    @BindView(R.id.edit_source_audio_view_pager)
    ViewPager viewPager;

    /**
     * initView sets the indicator's navigator before initPager reports the start page to the
     * indicator.
     */
    private void initActivity() {
        registerEvent();
        initView();
        initPager();
    }

    private void initPager() {
        int startPage = getIntent().getIntExtra(KEY_REQUEST_PAGE_TYPE, 0);
        this.viewPager.setAdapter(new SourceAudioPagerAdapter(getSupportFragmentManager(), 1));
        // A limit of 1 keeps one page on each side of the current one alive.
        this.viewPager.setOffscreenPageLimit(1);
        this.viewPager.setCurrentItem(startPage);
        // The page listener is attached only below, so the first selection is reported to the
        // indicator by hand here.
        this.indicator.onPageSelected(startPage);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The field is read on each callback and null-checked, because the view binding's
                // unbind sets it to null.
                MagicIndicator magicIndicator = ActivityEditSourceAudio.this.indicator;
                if (magicIndicator != null) {
                    magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                MagicIndicator magicIndicator = ActivityEditSourceAudio.this.indicator;
                if (magicIndicator != null) {
                    magicIndicator.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                MagicIndicator magicIndicator = ActivityEditSourceAudio.this.indicator;
                if (magicIndicator != null) {
                    magicIndicator.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private void initView() {
        this.backView.setOnClickListener(view -> finish());
        SourceAudioTabAdapter sourceAudioTabAdapter = new SourceAudioTabAdapter(new SourceAudioTabAdapter.OnTabClickListener() {
            @Override
            public void onTabSelected(int index) {
                ViewPager viewPager = ActivityEditSourceAudio.this.viewPager;
                if (viewPager != null) {
                    // Passing false jumps without the scroll animation; the pager's page listener
                    // still forwards the new selection to the indicator.
                    viewPager.setCurrentItem(index, false);
                }
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Tabs are spaced 5 dp apart and get no extra margin.
        commonNavigator.setSpace(DensityUtils.dp2px(5.0f));
        commonNavigator.setIsNeedMargin(false);
        commonNavigator.setAdapter(sourceAudioTabAdapter);
        this.indicator.setNavigator(commonNavigator);
    }

    /**
     * Static entry point: the intent is built and started only in onGranted, carrying startPage as
     * the extra, while a denial is just logged and nothing opens.
     */
    public static void open(final Context context, final int startPage) {
        VideoEditLauncher.checkPermission(context, new PermissionCallback() {
            @Override
            public void onDenied() {
                ErrorLogger.log("Permission Denied");
            }

            @Override
            public void onGranted() {
                Intent intent = new Intent(context, ActivityEditSourceAudio.class);
                intent.putExtra(ActivityEditSourceAudio.KEY_REQUEST_PAGE_TYPE, startPage);
                context.startActivity(intent);
            }
        });
    }

    private void registerEvent() {
        // The observer follows this activity's lifecycle. Any non-null holder finishes the screen,
        // but only one with a non-null inner replaces event, so a later holder without inner
        // leaves an earlier one in place.
        LiveDataBus.getDefault().with("event_on_audio_track_source_change", Holder.class).observe(this, holder -> {
            if (holder == null) {
                return;
            }
            if (holder.inner != null) {
                this.event = holder;
            }
            finish();
        });
    }

    private void setStatusShow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Content is laid out behind the status bar with stable insets instead of under a
        // translucent status flag.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_source_audio);
        setStatusShow();
        initActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback and queued downloads are stopped first; then the kept item is written to the
        // editor under its own id.
        VideoPlayer.getController().complete();
        DownloadQueue.getInstance().release();
        if (this.event != null) {
            VideoEditor.getInstance().updateAudioItem(this.event.inner.id, this.event.inner);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused whenever the screen loses the foreground, not only on destroy.
        VideoPlayer.getController().pause();
    }
}
