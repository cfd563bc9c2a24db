/*
 * A pager tab title that inflates a single TextView and switches its colour between ct_5 when
 * selected and ct_2 when deselected. Enter and leave progress are ignored, so the colour changes
 * at once rather than blending during a swipe.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.audio.local;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import sg.selsavik.R;
import cn.galbelor.zuiyouLite.widget.indicator.PagerTitleView;

public class LocalAudioMagicTitleView extends FrameLayout implements PagerTitleView {

    public TextView titleView;

    public LocalAudioMagicTitleView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_local_audio_magic_title, this);
        titleView = findViewById(R.id.local_audio_magic_title);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (titleView != null) {
            // The colour is read from resources on each call, so a theme change takes effect on
            // the next selection.
            titleView.setTextColor(getResources().getColor(R.color.ct_5));
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (titleView != null) {
            titleView.setTextColor(getResources().getColor(R.color.ct_2));
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean slide) {

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean slide) {

    }

    public void setTextValue(String textValue) {
        // A null or empty value leaves the previous title unchanged.
        if (titleView != null && !TextUtils.isEmpty(textValue)) {
            titleView.setText(textValue);
        }
    }
}
