/*
 * Binds the layout_voice_record_view layout: it finds an ImageView, a CirclePercentProgress and a
 * FrameLayout under a FrameLayout root and stores them in final fields. Both inflate overloads end
 * in bind, and bind returns an instance only after all three lookups succeed.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import sg.selsavik.R;
public final class LayoutVoiceRecordViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView voiceRecordMain;

    @NonNull
    public final CirclePercentProgress voiceRecordPercent;

    @NonNull
    public final FrameLayout voiceRecordProgress;

    private LayoutVoiceRecordViewBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView voiceRecordMain,
            @NonNull CirclePercentProgress voiceRecordPercent,
            @NonNull FrameLayout voiceRecordProgress) {
        this.rootView = rootView;
        this.voiceRecordMain = voiceRecordMain;
        this.voiceRecordPercent = voiceRecordPercent;
        this.voiceRecordProgress = voiceRecordProgress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflating with no parent and no attachment; the root then has no layout
     * parameters until some container adds it.
     */
    @NonNull
    public static LayoutVoiceRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVoiceRecordViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only shapes layout parameters; attachment is decided by the flag
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_voice_record_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is main, percent, progress; the first null breaks out of the block and the
     * remaining ids are not searched.
     */
    @NonNull
    public static LayoutVoiceRecordViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.voice_record_main;
            ImageView voiceRecordMain = ViewBindings.findChildViewById(rootView, id);
            if (voiceRecordMain == null) {
                break missingId;
            }

            id = R.id.voice_record_percent;
            CirclePercentProgress voiceRecordPercent = ViewBindings.findChildViewById(rootView, id);
            if (voiceRecordPercent == null) {
                break missingId;
            }

            id = R.id.voice_record_progress;
            FrameLayout voiceRecordProgress = ViewBindings.findChildViewById(rootView, id);
            if (voiceRecordProgress == null) {
                break missingId;
            }

            return new LayoutVoiceRecordViewBinding((FrameLayout) rootView, voiceRecordMain,
                    voiceRecordPercent, voiceRecordProgress);
        }
        // getResourceName turns the saved id into its resource name, which is appended to the
        // message of the NullPointerException thrown to the caller.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
