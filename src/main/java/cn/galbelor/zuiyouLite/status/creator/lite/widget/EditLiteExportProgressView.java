/*
 * Shows export progress as a circular percent ring plus a text label, with a close button. Callers
 * toggle it with show and hide and push values through setProgress. Tapping close asks the shared
 * VideoEditor instance to refresh.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.editor.VideoEditor;

import sg.selsavik.R;

import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

public class EditLiteExportProgressView extends LinearLayout {

    public CirclePercentProgress progressView;
    public TextView infoText;

    public EditLiteExportProgressView(Context context) {
        super(context);
        initView();
    }

    public EditLiteExportProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_lite_export_progress_view, this);
        progressView = findViewById(R.id.edit_export_progress_percent);
        infoText = findViewById(R.id.edit_export_progress_info);
        // The close button is wired once at inflation. Its handler can be static because it only
        // reaches the VideoEditor singleton, never this view's fields.
        findViewById(R.id.edit_export_progress_close).setOnClickListener(EditLiteExportProgressView::onCloseClick);
    }

    public static void onCloseClick(View view) {
        VideoEditor.getInstance().refresh();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setProgress(int progress) {
        progressView.setPercent(progress);
        // The same integer drives both the ring and the label, so 42 shows as "42%". Nothing
        // clamps the value here, so callers own the range.
        infoText.setText(progress + "%");
    }
}
