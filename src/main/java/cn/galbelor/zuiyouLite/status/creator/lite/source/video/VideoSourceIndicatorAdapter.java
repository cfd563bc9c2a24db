/*
 * Drives a two-tab pager header: tab 0 is a video title with a drop arrow, and tab 1 is a fixed
 * background label. It keeps one flag, shownToThumb, for whether the video tab's drop panel is
 * open, and keeps the arrow and the TitleToggleListener in step with it as tabs are clicked.
 * Clicking tab 0 while it is already current toggles the flag. Clicking tab 0 from tab 1 only
 * switches pages, and clicking tab 1 switches and closes the panel.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.galbelor.zuiyouLite.status.creator.lite.source.audio.local.LocalAudioMagicTitleView;
import cn.galbelor.zuiyouLite.widget.indicator.LineIndicator;
import cn.galbelor.zuiyouLite.widget.indicator.NavigatorAdapter;
import cn.galbelor.zuiyouLite.widget.indicator.PagerIndicator;
import cn.galbelor.zuiyouLite.widget.indicator.PagerTitleView;

import util.DensityUtils;
import sg.selsavik.R;

public class VideoSourceIndicatorAdapter extends NavigatorAdapter {

    public final ViewPager viewPager;
    public final TitleToggleListener listener;
    public LocalVideoMagicTitleView titleView;
    public boolean shownToThumb = false;

    public VideoSourceIndicatorAdapter(ViewPager viewPager, TitleToggleListener listener) {
        this.viewPager = viewPager;
        this.listener = listener;
        this.shownToThumb = false;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public PagerIndicator generateIndicator(Context context) {
        LineIndicator indicator = new LineIndicator(context);
        // Mode 2 line indicator in the main color, 20dp wide, with a 3dp height and a matching
        // corner radius.
        indicator.setMode(2);
        indicator.setColors(R.color.c_main);
        float r1 = DensityUtils.dpToPx(context.getResources(), 3.0f);
        float r2 = DensityUtils.dpToPx(context.getResources(), 20.0f);
        indicator.setLineWidth(1f * r2);
        indicator.setLineHeight(r1);
        indicator.setRoundRadius(r1);
        return indicator;
    }

    @Override
    public PagerTitleView generateTitleView(Context context, int index) {
        if (index == 0) {
            // Each call for index 0 replaces the kept reference, so arrow and title updates go to
            // the latest view.
            titleView = new LocalVideoMagicTitleView(context);
            titleView.setTitleValue("");
            titleView.setOnClickListener(this::onTitleClicked);
            return titleView;
        } else {
            LocalAudioMagicTitleView titleView = new LocalAudioMagicTitleView(context);
            titleView.setTextValue("Latar belakang");
            titleView.setOnClickListener(this::onLocalTabClicked);
            return titleView;
        }
    }

    /**
     * Closes the panel state and the arrow without notifying the listener.
     */
    public void reset() {
        this.shownToThumb = false;
        if (null != titleView) {
            titleView.updateArrow(false);
        }
    }

    public final void onTitleClicked(View view) {
        if (null == viewPager) {
            return;
        }
        // A click from the other page only brings page 0 back, without animation, and leaves the
        // panel state as it was.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0, false);
            return;
        }
        shownToThumb = !shownToThumb;
        if (null != listener) {
            listener.onSelectionChanged(shownToThumb);
        }
        if (null != titleView) {
            titleView.updateArrow(shownToThumb);
        }
    }

    public final void onLocalTabClicked(View view) {
        if (null == viewPager) {
            return;
        }
        viewPager.setCurrentItem(1, false);
        // Switching to page 1 always closes the panel and tells the listener false.
        shownToThumb = false;
        if (null != titleView) {
            titleView.updateArrow(shownToThumb);
        }
        if (null != listener) {
            listener.onSelectionChanged(shownToThumb);
        }
    }

    /**
     * Changes the label and draws the closed arrow, but leaves shownToThumb and the listener
     * untouched.
     */
    public void setTitle(String title) {
        if (null != titleView) {
            titleView.setTitleValue(title);
            titleView.updateArrow(false);
        }
    }

    public interface TitleToggleListener {

        void onSelectionChanged(boolean showThumb);

    }
}
