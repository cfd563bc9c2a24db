/*
 * Shows a rankings entry row containing a flipping marquee of hourly-ranking messages. setData
 * shows the row and feeds it the message list, or hides it when there is nothing to show.
 * Detaching the view always hides it and resets the marquee. A new setData call is therefore
 * needed after the view is attached again.
 */
package cn.galbelor.live.ui.rankings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.views.FlipMarqueeTextView;

import cn.galbelor.live.utils.LogUtils;

import java.util.Arrays;

public class LiveAnchorRankingsEntryView extends LinearLayout implements View.OnClickListener {

    public LiveAnchorRankingsEntryView(@NonNull Context context) {
        super(context);
        initView();
    }

    public LiveAnchorRankingsEntryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FlipMarqueeTextView marqueeTextView;

    /**
     * Called from both constructors. Inflating with this as the root attaches the layout's views
     * directly into this LinearLayout.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_anchor_rankings_entry, this);
        marqueeTextView = findViewById(R.id.flip_marquee_textview);
        // The view registers itself as its own click listener, but onClick does nothing.
        setOnClickListener(this);
    }

    public void hideAndReset() {
        setVisibility(View.GONE);
        // marqueeTextView is null only if the inflated layout lacks that id.
        if (marqueeTextView != null) {
            marqueeTextView.reset();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hideAndReset();
    }

    public void setData(HourRankInfoBean data) {
        // A null bean, a null array or an empty array all hide the row instead of showing an empty
        // marquee.
        if (data == null || data.entrance_msg == null || data.entrance_msg.length == 0) {
            hideAndReset();
            return;
        }
        setVisibility(View.VISIBLE);
        String currentShowTitle = marqueeTextView.getCurrentShowTitle();
        // Arrays.toString joins the messages into one string, for example {"a","b"} becomes "[a,
        // b]". The marquee list is replaced only when this string differs from the title the
        // marquee reports. Otherwise the current animation keeps running and the skip is logged.
        String newTitle = Arrays.toString(data.entrance_msg);
        if (!newTitle.equals(currentShowTitle)) {
            marqueeTextView.setMarqueeTextList(Arrays.asList(data.entrance_msg));
        } else {
            LogUtils.log("live_new_hour_tag", "setData EventRefreshAnchorRankings ignore text =  " + newTitle);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
