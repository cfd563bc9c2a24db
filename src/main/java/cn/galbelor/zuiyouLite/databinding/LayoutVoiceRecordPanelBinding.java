/*
 * Binds the layout_voice_record_panel layout, whose LinearLayout root is exposed twice: through
 * getRoot and as the public voicePanelRoot field. inflate creates the tree and delegates to bind.
 * bind takes the root itself for voicePanelRoot and searches below it for the other four views,
 * throwing if any is absent.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.postdetail.voice.VoiceRecordView;

import sg.selsavik.R;
public final class LayoutVoiceRecordPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView; bind assigns it from the root rather than from an id lookup, so it
     * can never be reported as missing.
     */
    @NonNull
    public final LinearLayout voicePanelRoot;

    @NonNull
    public final VoiceRecordView voiceRecordCore;

    @NonNull
    public final FrameLayout voiceRecordDelete;

    @NonNull
    public final TextView voiceRecordInfo;

    @NonNull
    public final TextView voiceRecordTime;

    private LayoutVoiceRecordPanelBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout voicePanelRoot, @NonNull VoiceRecordView voiceRecordCore,
            @NonNull FrameLayout voiceRecordDelete, @NonNull TextView voiceRecordInfo,
            @NonNull TextView voiceRecordTime) {
        this.rootView = rootView;
        this.voicePanelRoot = voicePanelRoot;
        this.voiceRecordCore = voiceRecordCore;
        this.voiceRecordDelete = voiceRecordDelete;
        this.voiceRecordInfo = voiceRecordInfo;
        this.voiceRecordTime = voiceRecordTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVoiceRecordPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVoiceRecordPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; attaching is left to the explicit addView, which
        // requires a parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_voice_record_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVoiceRecordPanelBinding bind(@NonNull View rootView) {
        // Holds the id being searched; on a break it still names the view that was not found, e.g.
        // voice_record_info when core and delete were found but the info TextView was not.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException even when all four child ids exist.
            LinearLayout voicePanelRoot = (LinearLayout) rootView;
            id = R.id.voice_record_core;
            VoiceRecordView voiceRecordCore = ViewBindings.findChildViewById(rootView, id);
            if (voiceRecordCore == null) {
                break missingId;
            }

            id = R.id.voice_record_delete;
            FrameLayout voiceRecordDelete = ViewBindings.findChildViewById(rootView, id);
            if (voiceRecordDelete == null) {
                break missingId;
            }

            id = R.id.voice_record_info;
            TextView voiceRecordInfo = ViewBindings.findChildViewById(rootView, id);
            if (voiceRecordInfo == null) {
                break missingId;
            }

            id = R.id.voice_record_time;
            TextView voiceRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (voiceRecordTime == null) {
                break missingId;
            }

            // This cast cannot fail at this point, because the same cast on the same root already
            // succeeded at the start of the block.
            return new LayoutVoiceRecordPanelBinding((LinearLayout) rootView, voicePanelRoot,
                    voiceRecordCore, voiceRecordDelete, voiceRecordInfo, voiceRecordTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
