/*
 * Plays one video item with a JZ player inside a LazyFragment. initViews inflates the layout and
 * keeps the player view, and initData reads the item from the arguments, sets the player up on its
 * local file and starts it. onVisible starts playback again, while onInvisible and onPause release
 * players through JzvdManager. The player field is what ties these callbacks together.
 */
package com.zhihu.matisse.internal.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.JzvdManager;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Item;
import cn.galbelor.zuiyouLite.ui.base.LazyFragment;

import java.io.File;

public class PreviewVideoItemFragment extends LazyFragment {

    private static final String ARGS_ITEM = "args_item";

    private static final int MSG_REFRESH_PLAYBACK_PROGRESS = 1;
    private static final int MSG_CLOSE_PLAYER = 2;

    private JZVideoPlayerStandard playerView;
    private Item item;

    private boolean mIsVisibleToUser = false;

    public static PreviewVideoItemFragment newInstance(Item item) {
        PreviewVideoItemFragment fragment = new PreviewVideoItemFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGS_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Does nothing until initViews has stored the player view.
        if (playerView == null) {
            return;
        }
        // The item is kept in a field, set again from the arguments each time this runs.
        item = getArguments().getParcelable(ARGS_ITEM);
        if (item == null) {
            return;
        }
        File videoFile = new File(item.path);
        // init play view, the play method
        playerView.setUp("file://" + item.path, 2);
        playerView.start(true);
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_preview_video_item, container, false);
        playerView = itemView.findViewById(R.id.video_player);
        return itemView;
    }

    @Override
    public void onInvisible() {
        // The superclass callback runs first, and then players are released so the video stops
        // when the page is hidden.
        super.onInvisible();
        JzvdManager.releaseAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause as well stops playback when the host is paused, not only when the
        // page is hidden.
        JzvdManager.releaseAll();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The null check skips start when views have not been created yet.
        if (playerView != null) {
            playerView.start(true);
        }
    }

    @Override
    public void setDefaultFragmentTitle(String title) {

    }
}
