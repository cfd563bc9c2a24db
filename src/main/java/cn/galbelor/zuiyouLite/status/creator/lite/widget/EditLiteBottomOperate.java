/*
 * Bottom editing panel with three tabs: video clips, text items and audio tools. Only one tab's
 * content is visible at a time. currentTab holds the selection, and updateTabs applies it to every
 * list, icon and title. A tab button switches tabs only when that tab has content, and otherwise
 * shows a toast. The audio tab also needs VideoEditor's first audio item to have a non-zero type.
 * The owner fills the lists through setEditMainTrackList and setEditSecondTrackList. An empty list
 * moves the selection onward, first to text and then to audio. The audio tool buttons do no work
 * themselves. Each one passes an int code to OnAudioEditClickListener.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.widget;

import app.audio3.AudioFile;
import app.editor.VideoEditor;
import app.model.TimedRecord;
import status.editor.ClipState;

import android.content.Context;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import util.ToastUtils;

import sg.selsavik.R;

import ui.widget.SingleClick;

public class EditLiteBottomOperate extends LinearLayout {

    // Tab indices
    private static final int TAB_VIDEO = 0;
    /**
     * There is no tab 1. These three values are the only ones assigned to currentTab.
     */
    private static final int TAB_TEXT = 2;
    private static final int TAB_AUDIO = 3;

    public int currentTab;

    public RecyclerView videoList;
    public RecyclerView textList;
    public HorizontalScrollView audioLayout;
    public EditVideoItemAdapter videoAdapter;
    public EditTextItemAdapter textAdapter;
    public ImageView videoIcon;
    public TextView videoTitle;
    public ImageView textIcon;
    public TextView textTitle;
    public ImageView musicIcon;
    public TextView musicTitle;
    public FrameLayout audioAulumnChangeView;
    public View ambilView, audioPreView, audioReplaceView, audioExtractView;

    public OnAudioEditClickListener audioClickListener;

    public EditLiteBottomOperate(Context context) {
        super(context);
        initView();
    }

    public EditLiteBottomOperate(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_lite_bottom_operate, this);
        // Adapters are created before findViews, which attaches them to the lists. updateTabs runs
        // last so that every view it touches has been found.
        initAdapters();
        findViews();
        bindClickListeners();
        updateTabs();
    }

    public final void bindClickListeners() {
        View.OnClickListener videoClickListener = this::onVideoClick;
        findViewById(R.id.edit_operate_video).setOnClickListener(videoClickListener);

        View.OnClickListener textClickListener = this::onTextClick;
        findViewById(R.id.edit_operate_text).setOnClickListener(textClickListener);

        View.OnClickListener audioClickListener = this::onAudioClick;
        findViewById(R.id.edit_operate_music).setOnClickListener(audioClickListener);
        findViewById(R.id.edit_operate_audio_ganti).setOnClickListener(audioClickListener);
        findViewById(R.id.edit_operate_audio_pre).setOnClickListener(audioClickListener);
        findViewById(R.id.edit_operate_audio_ekstrak).setOnClickListener(audioClickListener);
        findViewById(R.id.edit_operate_audio_aulumn_change).setOnClickListener(audioClickListener);
        findViewById(R.id.edit_operate_audio_ambil).setOnClickListener(audioClickListener);
    }

    public final void initAdapters() {
        videoAdapter = new EditVideoItemAdapter();
        textAdapter = new EditTextItemAdapter();
        // Video is the starting tab. The track-list setters may change it later.
        currentTab = TAB_VIDEO;
    }

    public final void findViews() {
        videoList = findViewById(R.id.edit_operate_video_list);
        videoIcon = findViewById(R.id.edit_operate_video_icon);
        videoTitle = findViewById(R.id.edit_operate_video_title);

        textList = findViewById(R.id.edit_operate_text_layout);
        textIcon = findViewById(R.id.edit_operate_text_icon);
        textTitle = findViewById(R.id.edit_operate_text_title);

        audioLayout = findViewById(R.id.edit_operate_audio_layout);
        musicIcon = findViewById(R.id.edit_operate_music_icon);
        musicTitle = findViewById(R.id.edit_operate_music_title);
        ambilView = findViewById(R.id.edit_operate_audio_ambil);
        audioPreView = findViewById(R.id.edit_operate_audio_pre);
        audioReplaceView = findViewById(R.id.edit_operate_audio_ganti);
        audioExtractView = findViewById(R.id.edit_operate_audio_ekstrak);
        audioAulumnChangeView = findViewById(R.id.edit_operate_audio_aulumn_change);

        videoList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // setAnimation(null) clears any view animation on the lists.
        videoList.setAnimation(null);
        videoList.setAdapter(videoAdapter);

        textList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        textList.setAnimation(null);
        textList.setAdapter(textAdapter);
    }

    public final void onVideoClick(View view) {
        if (SingleClick.isSingleClick()) {
            return;
        }
        if (view.getId() == R.id.edit_operate_video) {
            // Switching is refused with a toast when the adapter has no clips. A click on the tab
            // that is already selected still runs updateTabs, which refreshes the panel.
            if (videoAdapter != null && videoAdapter.getItemCount() > 0) {
                if (currentTab != TAB_VIDEO) {
                    currentTab = TAB_VIDEO;
                }
                updateTabs();
            } else {
                ToastUtils.show("Video saat ini tidak mendukung pengeditan");
            }
        }
    }

    public final void onTextClick(View view) {
        if (SingleClick.isSingleClick()) {
            return;
        }
        if (view.getId() == R.id.edit_operate_text) {
            if (textAdapter != null && textAdapter.getItemCount() > 0) {
                if (currentTab != TAB_TEXT) {
                    currentTab = TAB_TEXT;
                }
                updateTabs();
            } else {
                ToastUtils.show("Teks saat ini tidak mendukung pengeditan");
            }
        }
    }

    public final void onAudioClick(View view) {
        if (SingleClick.isSingleClick()) {
            return;
        }
        int viewId = view.getId();
        // Read on every click, so the music tab check uses the audio state as it is at that
        // moment.
        LongSparseArray<AudioFile> audioItems = VideoEditor.getInstance().getAudioItems();

        if (viewId == R.id.edit_operate_music) {
            if (!hasAudioTrack(audioItems)) {
                ToastUtils.show("Tidak mendukung modifikasi audio");
                return;
            }
            if (currentTab != TAB_AUDIO) {
                currentTab = TAB_AUDIO;
            }
            updateTabs();
        } else if (viewId == R.id.edit_operate_audio_ganti) {
            if (audioClickListener != null) {
                audioClickListener.onAudioEdit(1);
            }
        } else if (viewId == R.id.edit_operate_audio_pre) {
            if (audioClickListener != null) {
                audioClickListener.onAudioEdit(2);
            }
        } else if (viewId == R.id.edit_operate_audio_ekstrak) {
            if (audioClickListener != null) {
                audioClickListener.onAudioEdit(3);
            }
        } else if (viewId == R.id.edit_operate_audio_ambil) {
            if (audioClickListener != null) {
                audioClickListener.onAudioEdit(4);
            }
        } else if (viewId == R.id.edit_operate_audio_aulumn_change) {
            if (audioClickListener != null) {
                audioClickListener.onAudioEdit(5);
            }
        }
    }

    /**
     * The ambil button is fully opaque and enabled only when the first audio item has type 2.
     * Otherwise it is dimmed to half alpha and disabled. A null or empty audio list also counts as
     * disabled.
     */
    public void updateAmbilState() {
        if (ambilView == null) return;
        LongSparseArray<AudioFile> audioItems = VideoEditor.getInstance().getAudioItems();
        boolean enabled = false;
        if (audioItems != null && audioItems.size() > 0) {
            AudioFile audioFile = audioItems.valueAt(0);
            if (audioFile != null && audioFile.type == 2) {
                enabled = true;
            }
        }
        ambilView.setAlpha(enabled ? 1f : 0.5f);
        ambilView.setEnabled(enabled);
    }

    public void updateVideoValue(ClipState clipState) {
        if (videoAdapter != null) {
            videoAdapter.refreshVideoValue(clipState);
        }
    }

    public final void updateTabs() {
        if (videoList != null) {
            videoList.setVisibility(currentTab == TAB_VIDEO ? VISIBLE : GONE);
        }

        if (videoIcon != null) {
            videoIcon.setImageResource(currentTab == TAB_VIDEO ?
                    R.drawable.icon_status_edit_video_s : R.drawable.icon_status_edit_video_n);
        }
        if (videoTitle != null) {
            videoTitle.setTextColor(getResources().getColor(
                    currentTab == TAB_VIDEO ? R.color.ct_5 : R.color.ct_2));
        }

        if (textList != null) {
            textList.setVisibility(currentTab == TAB_TEXT ? VISIBLE : GONE);
        }
        if (textIcon != null) {
            textIcon.setImageResource(currentTab == TAB_TEXT ?
                    R.drawable.icon_status_edit_text_s : R.drawable.icon_status_edit_text_n);
        }
        if (textTitle != null) {
            textTitle.setTextColor(getResources().getColor(
                    currentTab == TAB_TEXT ? R.color.ct_5 : R.color.ct_2));
        }

        LongSparseArray<AudioFile> audioItems = VideoEditor.getInstance().getAudioItems();
        boolean hasAudio = hasAudioTrack(audioItems);
        // Even with currentTab set to audio, the audio section stays hidden and the music icon
        // unselected if VideoEditor has no usable audio track.
        boolean showAudio = currentTab == TAB_AUDIO && hasAudio;

        if (audioLayout != null) {
            audioLayout.setVisibility(showAudio ? VISIBLE : GONE);
        }
        if (musicIcon != null) {
            musicIcon.setImageResource(showAudio ?
                    R.drawable.icon_status_edit_music_s : R.drawable.icon_status_edit_music_n);
        }
        if (musicTitle != null) {
            musicTitle.setTextColor(getResources().getColor(
                    showAudio ? R.color.ct_5 : R.color.ct_2));
        }

        if (showAudio) {
            // The ambil state is refreshed only while the audio tab is showing.
            updateAmbilState();
        }
    }

    /**
     * Only the first entry of the sparse array is checked. A null array, an empty array, a null
     * first entry or type 0 all count as having no audio.
     */
    public final boolean hasAudioTrack(LongSparseArray<AudioFile> audioItems) {
        if (audioItems != null && audioItems.size() > 0) {
            AudioFile audioFile = audioItems.valueAt(0);
            return audioFile != null && audioFile.type != 0;
        }
        return false;
    }

    public void setAudioAulumnEnabled(boolean enabled) {
        if (audioAulumnChangeView == null) return;
        audioAulumnChangeView.setAlpha(enabled ? 1f : 0.5f);
        // Uses the same dim-and-disable rule as the ambil button.
        audioAulumnChangeView.setEnabled(enabled);
    }

    public void setAudioEditClickListener(OnAudioEditClickListener listener) {
        this.audioClickListener = listener;
    }

    /**
     * Sends code 4, as the ambil button does, but without going through the click-debounce check.
     */
    public void triggerAmbil() {
        if (audioClickListener != null) {
            audioClickListener.onAudioEdit(4);
        }
    }

    public void setEditMainTrackList(List<ClipState> clipStates) {
        if (videoAdapter != null) {
            videoAdapter.initListValue(clipStates);
        }
        // With no clips the panel moves to the text tab. If setEditSecondTrackList later gets an
        // empty list too, it moves on to audio, so the two calls' order decides where the panel
        // ends up.
        if (clipStates == null || clipStates.isEmpty()) {
            currentTab = TAB_TEXT;
            updateTabs();
        }
    }

    public void setEditSecondTrackList(List<TimedRecord> records) {
        if (textAdapter != null) {
            textAdapter.initListValue(records);
        }
        // Moving to audio on an empty text list still shows nothing unless an audio track exists.
        if (records == null || records.isEmpty()) {
            currentTab = TAB_AUDIO;
            updateTabs();
        }
    }

    // Callback for audio editing operations, identified by an int type.
    public interface OnAudioEditClickListener {
        void onAudioEdit(int type);
    }
}
