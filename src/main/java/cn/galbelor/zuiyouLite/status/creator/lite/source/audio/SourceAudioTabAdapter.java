/*
 * Supplies the tabs for the audio source screen's indicator. It builds a title view per index from
 * tabTitles, plus a line indicator 10 dp wide and 2 dp high in the main colour. Tapping a title
 * forwards its index to the OnTabClickListener, except when SingleClick.isSingleClick() returns
 * true.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.audio;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import cn.galbelor.zuiyouLite.status.creator.lite.source.audio.local.LocalAudioMagicTitleView;
import cn.galbelor.zuiyouLite.widget.indicator.NavigatorAdapter;
import cn.galbelor.zuiyouLite.widget.indicator.PagerIndicator;
import cn.galbelor.zuiyouLite.widget.indicator.PagerTitleView;
import cn.galbelor.zuiyouLite.widget.indicator.LineIndicator;

import util.DensityUtils;
import sg.selsavik.R;

import ui.widget.SingleClick;

public class SourceAudioTabAdapter extends NavigatorAdapter {
    public OnTabClickListener listener;
    /**
     * Indexed by tab position; getCount returns a fixed 2, so the array and the count have to
     * change together.
     */
    public static final String[] tabTitles = {"Ganti", "Perpustakaan"};

    public SourceAudioTabAdapter(@NonNull OnTabClickListener onTabClickListener) {
        this.listener = onTabClickListener;
    }

    /**
     * The view argument is not used; only the index reaches the listener.
     */
    private void onTabClicked(int index, View view) {
        if (SingleClick.isSingleClick()) {
            return;
        }
        OnTabClickListener onTabClickListener = this.listener;
        if (onTabClickListener != null) {
            onTabClickListener.onTabSelected(index);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public PagerIndicator generateIndicator(Context context) {
        LineIndicator lineIndicator = new LineIndicator(context);
        lineIndicator.setMode(2);
        lineIndicator.setColors(R.color.c_main);
        // The same 2 dp value serves as both the line height and the corner radius.
        float dpToPx = DensityUtils.dpToPx(context.getResources(), 2.0f);
        lineIndicator.setLineWidth(DensityUtils.dpToPx(context.getResources(), 10.0f) * 1.0f);
        lineIndicator.setLineHeight(dpToPx);
        lineIndicator.setRoundRadius(dpToPx);
        return lineIndicator;
    }

    @Override
    public PagerTitleView generateTitleView(Context context, final int index) {
        LocalAudioMagicTitleView localAudioMagicTitleView = new LocalAudioMagicTitleView(context);
        localAudioMagicTitleView.setTextValue(tabTitles[index]);
        // Each title captures its own index, so a tap reports the position it was built for.
        localAudioMagicTitleView.setOnClickListener(view -> onTabClicked(index, view));
        return localAudioMagicTitleView;
    }

    public interface OnTabClickListener {
        void onTabSelected(int index);
    }
}
