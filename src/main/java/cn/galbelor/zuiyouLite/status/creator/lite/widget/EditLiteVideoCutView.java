/*
 * Lets the user pick a point in a clip by scrolling a horizontal thumbnail strip, showing the time
 * as seconds with two decimals. bindVideo builds frame timestamps, fills the adapter, scrolls to
 * the clip's current duration value, and shows the view. The scroll listener turns the accumulated
 * scroll distance into a time and sends it to the VideoEditor singleton once scrolling stops after
 * at least half a frame of movement. Cancel or the blank area send back the bound value, confirm
 * sends the clip's duration, and either one hides the view. bindVideo must run before any scroll
 * or tap, since both read videoInfo.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.widget;

import status.editor.ClipState;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.VideoEditor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.DensityUtils;

import sg.selsavik.R;

import ui.widget.SingleClick;

public class EditLiteVideoCutView extends LinearLayout {

    public TextView timeText;
    public RecyclerView recyclerView;
    public EditLiteVideoCutAdapter adapter;

    public ClipState videoInfo;
    /**
     * The clip's duration captured at bind time, sent again on cancel.
     */
    public long startPosition;

    public static final int SIDE_PADDING = DensityUtils.dpToPx(52f);
    /**
     * Pixel width of the strip between the two side paddings, fixed when the class loads from the
     * screen width.
     */
    public static final int listWidth = DensityUtils.screenWidth() - SIDE_PADDING * 2;
    /**
     * Thumbnails needed to cover listWidth, plus one. If dpToPx gives 156 for 52 and 180 for 60 on
     * a 1080 px screen, listWidth is 768 and the count is 768 / 180 + 1 = 5.
     */
    public static final int FRAME_COUNT = listWidth / DensityUtils.dpToPx(60f) + 1;
    public static final int FRAME_WIDTH = DensityUtils.dpToPx(60f);

    /**
     * Pixels scrolled since the listener last committed a time. It is reset after each commit and
     * on bind.
     */
    public int scrollOffset;
    /**
     * Running horizontal scroll position in pixels, seeded in bindVideo and moved by every dx.
     */
    public int scrollDistance;
    /**
     * Width of all frame cells in pixels, used as the denominator of the scroll ratio.
     */
    public int totalWidth;

    public EditLiteVideoCutView(Context context) {
        super(context);
        initView();
    }

    public EditLiteVideoCutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_lite_video_cut_view, this);
        findViews();
        initRecyclerView();
        initClickListeners();
    }

    public final void initClickListeners() {
        final OnClickListener onClickListener = this::onItemClick;
        findViewById(R.id.edit_lite_video_cut_cancel).setOnClickListener(onClickListener);
        findViewById(R.id.edit_lite_video_cut_space).setOnClickListener(onClickListener);
        findViewById(R.id.edit_lite_video_cut_confirm).setOnClickListener(onClickListener);
    }

    public final void findViews() {
        timeText = findViewById(R.id.edit_lite_video_cut_time);
        recyclerView = findViewById(R.id.edit_lite_video_cut_list);
    }

    public final void initRecyclerView() {
        adapter = new EditLiteVideoCutAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setHolderCachePool(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last time computed in onScrolled, in ms, committed when scrolling goes idle.
            long scrollTimeMs = 0;
            float scrollRatio;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Commits only once scrolling is idle and the net movement since the last commit
                // is at least half a frame, for example 90 px with 180 px frames. Smaller moves
                // are kept in scrollOffset and keep accumulating.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (scrollOffset >= FRAME_WIDTH / 2 || scrollOffset <= (-FRAME_WIDTH / 2))
                ) {
                    VideoEditor.getInstance().moveItem(videoInfo.endTime, scrollTimeMs);
                    scrollOffset = 0;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dx is signed, so scrolling back lowers the distance and the computed time.
                scrollDistance += dx;
                // 滚动进度
                scrollRatio = (float) ((scrollDistance - SIDE_PADDING) * 1.0 / totalWidth);

                // 当前滚动的时间
                scrollTimeMs = (int) (videoInfo.originalDuration * scrollRatio);
                // A position inside the leading padding yields a negative ratio, so the time is
                // held at 0.
                if (scrollTimeMs < 0) {
                    scrollTimeMs = 0;
                }
                // Formats milliseconds as seconds with two decimals: 12345 gives "12.34s", and
                // 12045 gets the padding zero and gives "12.04s".
                timeText.setText((scrollTimeMs / 1000) + "." + (scrollTimeMs % 1000 < 100 ? "0" : "") + (
                        scrollTimeMs % 1000 / 10) + "s");

                scrollOffset += dx;
            }
        });
    }

    public final void onItemClick(View view) {
        if (SingleClick.isSingleClick()) {
            return;
        }
        int id = view.getId();
        // Cancel and the blank area both send the value captured in bindVideo instead of the
        // scrolled time.
        if (id == R.id.edit_lite_video_cut_cancel || id == R.id.edit_lite_video_cut_space) {
            VideoEditor.getInstance().moveItem(videoInfo.endTime, startPosition);
        } else if (id == R.id.edit_lite_video_cut_confirm) {
            VideoEditor.getInstance().moveItem(videoInfo.endTime, videoInfo.duration);
        }
        // scrollDistance is not reset here, but the next bindVideo reseeds it along with the
        // scroll position.
        recyclerView.scrollToPosition(0);
        setVisibility(GONE);
    }

    public void bindVideo(@NonNull ClipState videoInfo) {
        this.videoInfo = videoInfo;
        Uri uri = Uri.fromFile(new File(videoInfo.path));

        // Thumbnail spacing in ms is trimEnd split over FRAME_COUNT, at least 1 so the loop always
        // advances. For example, trimEnd 10000 with 5 frames gives 2000.
        final long frameGap = Math.max(1L, (long) (videoInfo.trimEnd * 1.0f / FRAME_COUNT));
        List<Long> frameTime = new ArrayList<>();
        // Times step from 0 while below originalDuration, and a last frame 1 ms before the end is
        // always appended. With 10000 and a gap of 2000, this yields 0, 2000, 4000, 6000, 8000 and
        // 9999.
        for (long frameStart = 0; frameStart < videoInfo.originalDuration; frameStart += frameGap) {
            frameTime.add(frameStart);
        }
        frameTime.add(videoInfo.originalDuration - 1);

        if (adapter != null) {
            adapter.initListShow(uri, frameTime);
        }

        // Six frames at 180 px give a totalWidth of 1080.
        totalWidth = frameTime.size() * DensityUtils.dpToPx(60);
        startPosition = videoInfo.duration;
        scrollOffset = 0;

        // Starting fraction of the clip. A duration of 5000 in a 10000 clip gives 0.5, which puts
        // scrollDistance at 540 for a width of 1080.
        float scrollPercent = (float) (startPosition * 1.0 / videoInfo.originalDuration);
        scrollDistance = (int) (totalWidth * scrollPercent);

        // currentTime recomputes the start time from the ratio, so it equals duration up to float
        // rounding. The negative offset on item 0 shifts the strip left by scrollDistance pixels.
        int currentTime = (int) (videoInfo.originalDuration * scrollPercent);
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, -scrollDistance);
        timeText.setText((currentTime / 1000) + "." + (currentTime % 1000 < 100 ? "0" : "") + (currentTime % 1000 / 10) + "s");
        // Sends the clip's current duration to the editor on opening, the same value that confirm
        // sends later.
        VideoEditor.getInstance().moveItem(videoInfo.endTime, (int) videoInfo.duration);
        setVisibility(VISIBLE);
    }

}
