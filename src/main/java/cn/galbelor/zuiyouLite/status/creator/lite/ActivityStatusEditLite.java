/*
 * Runs a lightweight video status editor screen on top of the shared VideoEditor singleton.
 * onCreate sets the layout, makes the window draw under the status bar and calls initActivity,
 * which registers bus events, attaches the scene and this listener, and then configures the top
 * bar, play control, track lists and volume panel. Afterwards the editor drives the screen through
 * the EditorListener callbacks: scene status, built tracks, changed or selected items, clip moves,
 * audio changes and export progress. The volume panel, the cut views and the operate view are
 * overlays that back handling closes before the activity itself finishes.
 */
package cn.galbelor.zuiyouLite.status.creator.lite;


import livebus.LiveDataBus;
import timeline.TextItem;
import timeline.Track;
import timeline.Item;

import android.graphics.RectF;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.status.creator.lite.source.audio.ActivityEditSourceAudio;
import cn.galbelor.zuiyouLite.status.creator.lite.source.audio.extract.ActivityEditSourceExtract;
import cn.galbelor.zuiyouLite.status.creator.lite.source.video.VideoEditLauncher;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteAudioCutView;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteBottomOperate;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteCenterSeek;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteExportProgressView;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteLocation;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteTopBar;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteVideoCutView;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteVideoOperateView;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.TemplateEditGuideView;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;

import com.solvevio.sauron.graphics.layer.Scene;

import app.calvotia.CalvoTiaDialog;
import app.calvotia.CalvoTiaListener;

import app.editor.PublishUtils;
import app.editor.VideoEditor;
import app.editor.SREmptyHolder;
import app.editor.PublishActivityEvent;
import app.editor.EditorListener;

import app.gesture.GestureGlView;
import app.gesture.Transform;

import app.model.TimedRecord;

import status.editor.ClipState;

import app.audio3.AudioFile;

import app.task.scheduler.AppScheduler;

import resource.ResourceManager;
import util.ToastUtils;
import util.DensityUtils;

import sg.selsavik.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements EditorListener so VideoEditor can push playback and track events here, and
 * CalvoTiaListener to receive the two choices from the export dialog.
 */
public class ActivityStatusEditLite extends BaseActivity implements EditorListener, CalvoTiaListener {

    /**
     * Created lazily by showExportDialog and then reused; it stays null until that first call,
     * which is why both dialog callbacks check it before dismissing.
     */
    CalvoTiaDialog calvoTiaDialog = null;

    /**
     * Each BindView field is injected from the matching id in the layout. initActivity reads these
     * views, so binding must be finished before it runs.
     */
    @BindView(R.id.root_layout)
    View rootLayout;
    @BindView(R.id.scene)
    Scene scene;
    @BindView(R.id.topbar)
    EditLiteTopBar topBar;
    @BindView(R.id.operate_view)
    EditLiteBottomOperate bottomOperate;

    @BindView(R.id.center_seek)
    EditLiteCenterSeek centerSeek;

    @BindView(R.id.export_progress_view)
    EditLiteExportProgressView exportProgressView;

    @BindView(R.id.edit_location_view)
    EditLiteLocation locationView;

    @BindView(R.id.edit_audio_cut_view)
    EditLiteAudioCutView audioCutView;

    @BindView(R.id.edit_video_cut_view)
    EditLiteVideoCutView videoCutView;

    @BindView(R.id.edit_video_operate_view)
    EditLiteVideoOperateView videoOperateView;

    @BindView(R.id.rl_change_volumn)
    View changeVolumnView;

    @BindView(R.id.seekbar_edit_video_bgm)
    SeekBar seekbar_edit_video_bgm;

    @BindView(R.id.tv_show_video_bgm_volumn)
    TextView tv_show_video_bgm_volumn;

    @BindView(R.id.seekbar_edit_bgm)
    SeekBar seekbar_edit_bgm;

    @BindView(R.id.tv_show_bgm_volumn)
    TextView tv_show_bgm_volumn;

    @BindView(R.id.iv_volumn_close)
    ImageView ivVolumnClose;

    @BindView(R.id.iv_volumn_success)
    ImageView ivVolumnSuccess;

    @BindView(R.id.status_guide_view)
    TemplateEditGuideView guideView;

    /**
     * Last status reported through onSceneStatus, starting at 0. The center play button reads it
     * and treats 1 as playing.
     */
    private int sceneStatus;

    /**
     * The order matters: initData attaches the scene and sets the listener before the later steps
     * read stickers, text items and counts from the editor. initChangeVolumnView runs last and
     * sets the enabled state of the sliders.
     */
    private void initActivity() {
        registerEvent();
        initData();
        initFunView();
        initMainView();
        initOperateView();
        initChangeVolumnView();
    }

    private void initChangeVolumnView() {
        VolumnClickListener clickListener = new VolumnClickListener();
        ivVolumnClose.setOnClickListener(clickListener);
        ivVolumnSuccess.setOnClickListener(clickListener);

        // These counts decide which sliders work. A slider is enabled only when its count is above
        // zero, and the bottom bar's volume entry is enabled when either count is.
        int bmgCount = VideoEditor.getInstance().getCurrentTime();
        int videoCount = VideoEditor.getInstance().getTrackCount();

        seekbar_edit_video_bgm.setEnabled(videoCount > 0);
        VolumnSeekBarListener volumnSeekBarListener = new VolumnSeekBarListener();
        seekbar_edit_video_bgm.setOnSeekBarChangeListener(volumnSeekBarListener);
        // Converts a 0..1 level from the editor into slider steps, rounding up. With max 100 and a
        // level of 0.333 the slider starts at 34.
        int volValue1 = (int) Math.ceil(seekbar_edit_video_bgm.getMax() * VideoEditor.getInstance().getPlaybackRate());
        seekbar_edit_video_bgm.setProgress(volValue1);


        seekbar_edit_bgm.setOnSeekBarChangeListener(volumnSeekBarListener);
        int volValue2 = (int) Math.ceil(seekbar_edit_bgm.getMax() * VideoEditor.getInstance().getVolume());
        seekbar_edit_bgm.setProgress(volValue2);
        seekbar_edit_bgm.setEnabled(bmgCount > 0);


        boolean enable = (bmgCount > 0) || (videoCount > 0);
        bottomOperate.setAudioAulumnEnabled(enable);
    }

    /**
     * Connects the editor to this activity's GL scene and callbacks. The EditorListener methods
     * further down receive events only after this runs.
     */
    private void initData() {
        // init module
        VideoEditor.getInstance().attachScene(this, scene);
        VideoEditor.getInstance().setEditorListener(this);
    }

    private void initFunView() {
        // setFullScreenShow lets the layout extend under the status bar, so the root is padded by
        // the status bar height to keep the top bar below it.
        int statusBarHeight = DensityUtils.getStatusBarHeight(this);
        rootLayout.setPadding(0, statusBarHeight, 0, 0);

        // Action 0 closes the screen. Action 1 is the export button.
        topBar.setTopBarClickListener((int action) -> {
            if (action == 0) {
                finish();
            } else if (action == 1) {
                // Scans every clip for a clipId of -1. The first such clip found ends the scan,
                // and a null sticker array counts as having none.
                LongSparseArray<ClipState> tracks = VideoEditor.getInstance().getStickers();
                boolean existNullSource = false;
                if (tracks != null) {
                    for (int index = 0; index < tracks.size(); ++index) {
                        ClipState currentTrack = tracks.valueAt(index);
                        if (currentTrack.clipId == -1) {
                            existNullSource = true;
                            break;
                        }
                    }
                }

                // When isPlaying2 is false, a toast from status_resouse_none_change_export_msg is
                // shown and nothing else happens. Otherwise pause3 runs directly if the dialog
                // step was already passed or a clip has clipId -1. In the remaining case the
                // dialog opens, and its callbacks either run pause3 or open the source picker.
                if (VideoEditor.getInstance().isPlaying2()) {
                    if (guideView.hasPassedCalvoTia() || existNullSource) {
                        VideoEditor.getInstance().pause3();
                    } else {
                        showExportDialog();
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.status_resouse_none_change_export_msg));
                }
            }
        });
    }

    /**
     * Hides the volume panel, hooks up the GL surface callbacks and wires the center play button.
     */
    private void initMainView() {
        volumnViewState(View.INVISIBLE);
        scene.setOnGLSurfaceListener(new GestureGlView.GLListener() {
            @Override
            public void onSurfaceCreated() {
                // Runs prepare on the UI thread instead of on whichever thread delivers the
                // surface callback.
                ActivityStatusEditLite.this.runOnUiThread(() -> {
                    VideoEditor.getInstance().prepare();
                });
            }

            @Override
            public void onSurfaceDestroyed() {
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) { // 修改大小
                // Copies the surface width and height into the location overlay's layout params so
                // the overlay has the same size as the rendered area.
                ViewGroup.LayoutParams layoutParams = locationView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
            }
        });

        centerSeek.setCenterClickListener(new EditLiteCenterSeek.OnCenterClickListener() {
            @Override
            public void onCenterAction(int action) {
                // Action 0 toggles playback state. When the last reported status was 1 it calls
                // stop; any other status calls release.
                if (action == 0) {
                    if (sceneStatus == 1) {
                        VideoEditor.getInstance().stop();
                    } else {
                        VideoEditor.getInstance().release();
                    }
                }
            }
        });
    }

    /**
     * Fills the bottom bar with main-track clips and subtitle records, then routes the bar's audio
     * actions and the operate panel's video actions.
     */
    private void initOperateView() {
        List<ClipState> mainTrackList = loadMainTrackList();
        // While the first-run guide is unfinished, the first clip gets reversed set to true before
        // the list reaches the bottom bar, and the guide advances one step. The following step is
        // triggered by the video-tab event in registerEvent.
        if (!guideView.hasPassedGuide()) {
            // jump open first video
            if (mainTrackList != null && mainTrackList.size() > 0) {
                mainTrackList.get(0).reversed = true;
            }
            guideView.showNextStep();
        }
        bottomOperate.setEditMainTrackList(mainTrackList); // 主轴中的视频
        bottomOperate.setEditSecondTrackList(loadTextTrackList()); // 字幕
        // Actions 1 and 2 open the audio source screen with mode 0 or 1. Action 3 opens extraction
        // with no argument, 4 opens the cutter for the last audio item, and 5 shows the volume
        // panel.
        bottomOperate.setAudioEditClickListener((int action) -> {
            switch (action) {
                case 1:
                    ActivityEditSourceAudio.open(this, 0);
                    break;
                case 2:
                    ActivityEditSourceAudio.open(this, 1);
                    break;
                case 3:
                    ActivityEditSourceExtract.open(this, null);
                    break;
                case 4:
                    // Takes the item at the highest index, valueAt(size - 1). Only type 2 audio
                    // reaches the cutter; other types still stop playback and select track 0.
                    LongSparseArray<AudioFile> audioTrack = VideoEditor.getInstance().getAudioItems();
                    if (audioTrack != null && audioTrack.size() > 0) {
                        VideoEditor.getInstance().stop();
                        VideoEditor.getInstance().setSelectedTrack(0);
                        AudioFile audioFile = audioTrack.valueAt(audioTrack.size() - 1);
                        if (audioCutView != null && audioFile.type == 2) {
                            audioCutView.setAudioInfo(audioFile);
                        }
                    }
                    break;
                case 5:
                    volumnViewState(View.VISIBLE);
                    // After the panel is shown, the editor is released when the item count is 2.
                    // For a count of 3 it first seeks to 0, the same sequence onResume and
                    // onSceneStatus use while the panel is open. Any other count skips both calls.
                    if (VideoEditor.getInstance().getItemCount() == 2) {
                        VideoEditor.getInstance().release();
                    } else if (VideoEditor.getInstance().getItemCount() == 3) {
                        VideoEditor.getInstance().seekTo(0L);
                        VideoEditor.getInstance().release();
                    }
                    break;
                default:
            }
        });

        // Clips on layer 1 map to source type 1, and every other layer maps to 0.
        videoOperateView.setOperateListener((int event, ClipState clipState) -> {
            int layer = clipState.layer;
            int source = 0;
            if (layer == 1) {
                source = 1;
            }
            switch (event) {
                // Event 2 opens the cutter only for layer 2 clips. Events 1 and 0 open the
                // launcher with page type 1 or 0, passing trimEnd as the duration and endTime as
                // the item id.
                case 2:
                    if (layer == 2) {
                        videoCutView.bindVideo(clipState);
                    }
                    break;
                case 1:
                    new VideoEditLauncher.EditLauncherBuilder()
                            .setSelectedItems(null)
                            .setSourceType(source)
                            .setPageType(1)
                            .setDuration(clipState.trimEnd)
                            .setItemId(clipState.endTime)
                            .launch(this);
                    break;
                case 0:
                    new VideoEditLauncher.EditLauncherBuilder()
                            .setSelectedItems(null)
                            .setSourceType(source)
                            .setPageType(0)
                            .setDuration(clipState.trimEnd)
                            .setItemId(clipState.endTime)
                            .launch(this);
                    break;

                default:
            }

        });
    }

    /**
     * Returns non-null clips whose index is not 0, in key order. It returns null when the editor
     * has no clips, but an empty list when every clip has index 0, and the bottom bar receives
     * whichever of the two results.
     */
    private List<ClipState> loadMainTrackList() {
        LongSparseArray<ClipState> clipTrackList = VideoEditor.getInstance().getStickers();
        if (clipTrackList != null && clipTrackList.size() > 0) {
            List<ClipState> dataList = new ArrayList<>(clipTrackList.size()); // 列表初始长度
            for (int index = 0; index < clipTrackList.size(); ++index) {
                ClipState currentTrack = clipTrackList.valueAt(index);
                if (currentTrack != null && currentTrack.index != 0) {
                    dataList.add(currentTrack);
                }
            }
            return dataList;
        }
        return null;
    }

    /**
     * Follows the same pattern as loadMainTrackList for subtitle records: it skips null entries
     * and records whose count is 0, and returns null when there are none.
     */
    private List<TimedRecord> loadTextTrackList() {
        LongSparseArray<TimedRecord> textTrackList = VideoEditor.getInstance().getTextItems();
        if (textTrackList != null && textTrackList.size() > 0) {
            List<TimedRecord> dataList = new ArrayList<>(textTrackList.size()); // 设置列表初始大小
            for (int index = 0; index < textTrackList.size(); ++index) {
                TimedRecord currentTrack = textTrackList.valueAt(index);
                if (currentTrack != null && currentTrack.count != 0) {
                    dataList.add(currentTrack);
                }
            }
            return dataList;
        }
        return null;
    }

    /**
     * Closes at most one overlay per press, checking the video cut view, then the audio cut view,
     * then the video operate view. The activity handles the back press normally only when none of
     * them is visible.
     */
    @Override
    public void onBackPressed() {
        // 优先隐藏UI
        if (videoCutView != null && videoCutView.getVisibility() == View.VISIBLE) {
            videoCutView.setVisibility(View.GONE);
            return;
        }
        if (audioCutView != null && audioCutView.getVisibility() == View.VISIBLE) {
            audioCutView.dismiss();
            return;
        }
        if (videoOperateView != null && videoOperateView.getVisibility() == View.VISIBLE) {
            videoOperateView.setVisibility(View.GONE);
            return;
        }

        super.onBackPressed();
    }

    /**
     * Runs before onBackPressed for the back key. Returning true consumes the event, so while the
     * volume panel is open the overlays checked in onBackPressed stay untouched.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back key closes the volume panel first
        if (keyCode == KeyEvent.KEYCODE_BACK && changeVolumnView.getVisibility() == View.VISIBLE) {
            // Passes GONE while initMainView passes INVISIBLE. volumnViewState only checks for
            // VISIBLE, so both hide the panel the same way.
            volumnViewState(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean enableSwipeBack() {
        // Returning false keeps the swipe-back gesture off for this screen.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before initActivity, because every setup step touches the
        // bound views.
        setContentView(R.layout.activity_status_edit_lite);
        // 设置沉浸式,导航栏透明样式,覆盖于statusbar上
        setFullScreenShow();
        initActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops on every pause. The GL scene is paused only when Constant.NEED_RELEASE is
        // true.
        VideoEditor.getInstance().stop();
        if (scene != null && Constant.NEED_RELEASE) {
            scene.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scene != null) {
            scene.onResume();
        }

        // 处理切换到后台后,需要手动release声音
        if (changeVolumnView.getVisibility() == View.VISIBLE) {
            // A count of 3 seeks to 0 before release, matching the volume button path in
            // initOperateView.
            if (VideoEditor.getInstance().getItemCount() == 3) {
                VideoEditor.getInstance().seekTo(0L);
            }
            VideoEditor.getInstance().release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the shared VideoEditor singleton and clears ResourceManager, which
        // affects any other holder of either.
        VideoEditor.getInstance().undo();
        ResourceManager.getInstance().clear();
    }

    // --------------------------------------------  Event观察者  ---------------------------------//

    private void registerEvent() {
        // Event: on publish opened, destroy once;
        LiveDataBus.getInstance().with("event_on_open_publish_activity", PublishActivityEvent.class).observe(this, event -> {
            // A null payload is ignored, and any non-null publish event closes this editor.
            if (event != null) {
                finish();
            }
        });

        // Event: on video tab clicked, advance the guide and mark it passed
        LiveDataBus.getInstance().with("event_on_click_video_tab", SREmptyHolder.class).observe(this, event -> {
            // Advances the guide only while it has not been passed. Marking it passed here makes
            // later tab clicks do nothing.
            if (guideView != null && !guideView.hasPassedGuide()) {
                guideView.showNextStep();
                guideView.markGuidePassed();
            }
        });
    }

    // --------------------------------------------  创作相关回调Callback  ----------------------------------//

    @Override
    public void onSceneStatus(int sceneStatus, long position, long endTime) {
        // Stored so the center button can choose between stop and release.
        this.sceneStatus = sceneStatus;
        if (centerSeek != null) {
            // The percentage is position * 100 / endTime in float, then truncated, so position
            // 1500 of endTime 6000 gives 25. When endTime is 0, the int cast yields
            // Integer.MAX_VALUE for a positive position and 0 for position 0.
            centerSeek.updateProgress((int) position, (int) (position * 100 * 1.0f / endTime));
            centerSeek.setPlaying(sceneStatus == 1);
        }

        // Status 0 always triggers release. Status 3 seeks to 0 and releases only while the volume
        // panel or the video cut view is visible, and other statuses do nothing here.
        if (sceneStatus == 0) {
            VideoEditor.getInstance().release();
        } else if (3 == sceneStatus) {
            if (changeVolumnView.getVisibility() == View.VISIBLE) {
                VideoEditor.getInstance().seekTo(0L);
                VideoEditor.getInstance().release();
            } else if (videoCutView != null && videoCutView.getVisibility() == View.VISIBLE) {
                VideoEditor.getInstance().seekTo(0L);
                VideoEditor.getInstance().release();
            }
        }
    }

    @Override
    public void onTrackBuild(int type, Track track) {
        // Type 0 refreshes the seek bar duration from the editor. Type 1 adds a location marker
        // for each type 4 item in the track, cast to TextItem; a null track or an empty item list
        // adds nothing.
        if (type == 0) {
            if (centerSeek != null) {
                centerSeek.setDuration((int) VideoEditor.getInstance().getDuration3());
            }
        }

        if (type == 1) {
            List<Item> items = track == null ? null : track.trackItems;
            if (items != null && !items.isEmpty()) {
                for (Item item : items) {
                    if (item != null && item.getType() == 4) {
                        if (locationView != null) {
                            locationView.addLocation((TextItem) item);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onTrackItemChanged(Object itemObject) {
        // 字幕Update逻辑
        if (itemObject instanceof TimedRecord) {
            if (locationView != null) {
                locationView.updateLocationText((TimedRecord) itemObject);
            }
        }

        // 视频Update逻辑
        if (itemObject instanceof ClipState) {
            // Each changed clip refreshes its value in the bottom bar, loads it into the operate
            // panel and triggers that panel's cut.
            if (bottomOperate != null) {
                bottomOperate.updateVideoValue((ClipState) itemObject);
                videoOperateView.setVideoInfo((ClipState) itemObject);
                videoOperateView.triggerCut();
            }
        }

        // 刷新一下topBar,状态
        replaceResourse();
    }

    @Override
    public void onItemSelected(Object itemObject, boolean select) {
        // A TextItem is identified by getItemId and a TimedRecord by its duration field, and the
        // ternary picks the one matching the actual type. For a TimedRecord with duration 42,
        // marker 42 is activated or deactivated according to select.
        if (itemObject instanceof TimedRecord || itemObject instanceof TextItem) {
            long timeItemId = 0;
            if (itemObject instanceof TimedRecord) {
                timeItemId = ((TimedRecord) itemObject).duration;
            }
            long textItemId = 0;
            if (itemObject instanceof TextItem) {
                textItemId = ((TextItem) itemObject).getItemId();
            }
            long itemId = itemObject instanceof TextItem ? textItemId : timeItemId;
            locationView.setLocationActive(itemId, select);
        }

        // A selected clip opens the operate panel whatever the select flag is.
        if (itemObject instanceof ClipState) {
            videoOperateView.showWithVideo((ClipState) itemObject);
        }
    }

    @Override
    public void onClipMove(Item item, Transform transform, RectF rectF) {
        // Only text items move their location marker, keyed by item id with the new transform.
        if (item instanceof TextItem) {
            locationView.updateLocationData(item.getItemId(), transform);
        }
    }

    /**
     * Sets the export button's selected state from isPlaying2, the same flag that gates the export
     * action in initFunView.
     */
    private void replaceResourse() {
        topBar.setTvExportSelect(VideoEditor.getInstance().isPlaying2());
    }

    @Override
    public void onAudioChanged(long itemId) {
        // Shows a fixed toast, refreshes the bottom bar's audio state and triggers it, then
        // updates the export button.
        ToastUtils.show("Penggantian musik selesai");
        if (bottomOperate != null) {
            bottomOperate.updateAmbilState();
        }
        bottomOperate.triggerAmbil();
        replaceResourse();
    }

    @Override
    public void onExportListener(int status, int progress) {
        if (exportProgressView == null) {
            return;
        }

        // The switch runs in a task scheduled on an AppScheduler worker rather than inside the
        // callback itself. Status -1 hides the view on cancel, 0 shows it at zero, 1 updates
        // progress, 2 hides it and opens the publish page, and 3 hides it on failure; any other
        // value is ignored.
        AppScheduler.getScheduler().createWorker().schedule(() -> {
            switch (status) {
                case -1:
                    exportProgressView.hide();
                    ToastUtils.show("Batalkan ekspor");
                    break;
                case 0:
                    exportProgressView.show();
                    exportProgressView.setProgress(0);
                    break;
                case 1:
                    exportProgressView.setProgress(progress);
                    break;
                case 2:
                    exportProgressView.hide();
                    ToastUtils.show("Ekspor berhasil");
                    PublishUtils.openPublishPage(this);
                    break;
                case 3:
                    exportProgressView.hide();
                    ToastUtils.show("Ekspor gagal");
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void continuPerform() {
        VideoEditor.getInstance().pause3();
        if (guideView != null) {
            guideView.markCalvoTiaPassed();
        }
        if (calvoTiaDialog != null) {
            calvoTiaDialog.dismiss();
        }
    }

    @Override
    public void goResourseLib() {
        // Uses the first clip in key order. With no clips it shows a toast and returns, leaving
        // the dialog open.
        LongSparseArray<ClipState> tracks = VideoEditor.getInstance().getStickers();
        ClipState clipState = null;
        if (tracks != null && tracks.size() > 0) {
            clipState = tracks.valueAt(0);
        }

        if (clipState == null) {
            ToastUtils.show("video of local memory be exception");
            return;
        }

        int source = 0;
        // Same layer-to-source mapping and launcher arguments as event 1 in initOperateView.
        if (clipState.layer == 1) {
            source = 1;
        }
        new VideoEditLauncher.EditLauncherBuilder()
                .setSelectedItems(null)
                .setSourceType(source)
                .setPageType(1)
                .setDuration(clipState.trimEnd)
                .setItemId(clipState.endTime)
                .launch(this);

        if (calvoTiaDialog != null) {
            calvoTiaDialog.dismiss();
        }
    }

    /**
     * Creates one dialog instance and reuses it, setting its listener only at creation.
     */
    private void showExportDialog() {
        if (calvoTiaDialog == null) {
            calvoTiaDialog = new CalvoTiaDialog(this);
            calvoTiaDialog.setListener(this);
        }
        calvoTiaDialog.show();
    }

    // 音量操作按钮
    private void volumnViewState(int state) {
        // Any state other than VISIBLE hides the panel as INVISIBLE and shows the bottom bar and
        // seek row, so the panel and those two controls are never visible at the same time.
        if (state == View.VISIBLE) {
            changeVolumnView.setVisibility(View.VISIBLE);
            bottomOperate.setVisibility(View.INVISIBLE);
            centerSeek.setVisibility(View.INVISIBLE);
        } else {
            changeVolumnView.setVisibility(View.INVISIBLE);
            bottomOperate.setVisibility(View.VISIBLE);
            centerSeek.setVisibility(View.VISIBLE);
        }
    }

    public class VolumnClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Close calls play2 and resets both sliders from the editor's current levels. When a
            // value changes, onProgressChanged fires and sends it back to the editor. Confirm
            // passes both slider ratios, the video slider first, to setCanvasSize, so progress 80
            // of max 100 becomes 0.8. Both buttons then hide the panel.
            if (view == ivVolumnClose) {
                // 恢复音量,然后退出
                VideoEditor.getInstance().play2();
                int volValue1 = (int) Math.ceil(seekbar_edit_video_bgm.getMax() * VideoEditor.getInstance().getPlaybackRate());
                seekbar_edit_video_bgm.setProgress(volValue1);
                int volValue2 = (int) Math.ceil(seekbar_edit_bgm.getMax() * VideoEditor.getInstance().getVolume());
                seekbar_edit_bgm.setProgress(volValue2);
                volumnViewState(View.GONE);

            } else if (view == ivVolumnSuccess) {
                // 项目主音量,设置声音
                VideoEditor.getInstance().setCanvasSize(seekbar_edit_video_bgm.getProgress() * 1.0f / seekbar_edit_video_bgm.getMax(), seekbar_edit_bgm.getProgress() * 1.0f / seekbar_edit_bgm.getMax());
                volumnViewState(View.GONE);
            }
        }
    }

    /**
     * One instance serves both sliders, told apart by view id. Each change writes the raw step
     * into the label and immediately sends progress divided by max to the editor, so 30 of 100
     * sends 0.3. Changes made from code count too, because fromUser is never checked.
     */
    public class VolumnSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // 直接设置声音
            if (seekBar.getId() == R.id.seekbar_edit_video_bgm) {
                tv_show_video_bgm_volumn.setText(String.valueOf(progress));
                VideoEditor.getInstance().setVolume(progress * 1.0F / seekBar.getMax());
            } else if (seekBar.getId() == R.id.seekbar_edit_bgm) {
                tv_show_bgm_volumn.setText(String.valueOf(progress));
                VideoEditor.getInstance().setPlaybackRate(progress * 1.0F / seekBar.getMax());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    // --------------------------------------------  沉浸式效果  ----------------------------------//

    private void setFullScreenShow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        // Clears the translucent status flag and requests a stable full-screen layout so content
        // extends under the status bar. initFunView compensates with top padding.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

}
