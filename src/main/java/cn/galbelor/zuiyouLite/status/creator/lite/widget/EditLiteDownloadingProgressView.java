/*
 * Download progress indicator with a circular percentage ring and a text label. setProgress
 * updates both views with the same value. show and hide switch the view between VISIBLE and GONE.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import sg.selsavik.R;

public class EditLiteDownloadingProgressView extends LinearLayout {

    public CirclePercentProgress progressPercent;
    public TextView progressInfo;

    public EditLiteDownloadingProgressView(Context context) {
        super(context);
        initView();
    }

    public EditLiteDownloadingProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_lite_downloading_progress_view, this);
        progressPercent = findViewById(R.id.edit_export_progress_percent);
        progressInfo = findViewById(R.id.edit_export_progress_info);
    }

    public void setProgress(int progress) {
        progressPercent.setPercent(progress);
        // The label is the raw progress number followed by "%", so 42 shows as "42%". The value is
        // not clamped before it reaches either view.
        progressInfo.setText(progress + "%");
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        setVisibility(View.GONE);
    }
}
