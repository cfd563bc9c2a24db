/*
 * Shows the local media grid for picking a source clip, sized to an edit duration passed in its
 * arguments. The duration is read in onCreate and handed to the adapter built in onViewCreated.
 * onViewCreated then shows the loading view and, for page type 0, posts a media list request on
 * the LiveDataBus. The answer arrives on the load-finish channel subscribed in onAttach, which
 * hides loading and either shows the empty view or fills the adapter. While the view exists,
 * selection changes from SelectionManager are forwarded to the adapter.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video.local;


import livebus.LiveDataBus;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.select.MediaListRequestEvent;
import app.media.select.SelectedItemList;
import app.select.SelectionListener;
import app.select.SelectionManager;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.status.creator.lite.source.video.ActivityEditSourceVideo;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteLoadingView;
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.zhihu.matisse.ResultItem;

import sg.selsavik.R;

public class FragSourceVideoLocal extends XBaseFragment implements SelectionListener {
    /**
     * Bundle key used only between getFragment and onCreate.
     */
    private static final String KEY_EDIT_DURATION = "ket_edit_duration";
    @BindView(R.id.source_video_local_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.source_video_local_empty)
    CustomEmptyView emptyView;
    @BindView(R.id.source_video_local_loading)
    EditLiteLoadingView loadingView;
    private SourceVideoLocalAdapter adapter;
    private long editDuration;

    public static Fragment getFragment(long duration) {
        Fragment fragment = new FragSourceVideoLocal();
        Bundle args = new Bundle();
        args.putLong(KEY_EDIT_DURATION, duration);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 处理媒体加载完成事件，
        LiveDataBus.getInstance().with("event_on_load_media_finish", SelectedItemList.class)
                .observe(this, result -> {
                    // The observer is tied to this fragment's lifecycle and can deliver before
                    // onViewCreated has built the views and adapter, hence the null checks.
                    if (null == result) {
                        return;
                    }
                    if (null != loadingView) {
                        loadingView.hide();
                    }
                    // A null or empty item list shows the empty view and leaves the adapter
                    // untouched.
                    if (null == result.items || result.items.isEmpty()) {
                        if (null != emptyView) {
                            emptyView.show();
                        }
                    } else {
                        if (null != emptyView) {
                            emptyView.hide();
                        }
                        if (null != adapter) {
                            adapter.initItemList(result.items);
                        }
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            editDuration = bundle.getLong(KEY_EDIT_DURATION);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_source_video_local, container, false);
    }

    /**
     * Called by SelectionManager; a null item clears the highlight in the grid.
     */
    @Override
    public void onSelectedItemChange(ResultItem item) {
        if (null != adapter) {
            adapter.refreshSelected(item);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before loadList so the adapter exists when results come in;
        // onDestroyView removes this listener again.
        SelectionManager.getInstance().addListener(this);
        initView();
        loadList();
    }

    @Override
    public void onDestroyView() {
        SelectionManager.getInstance().removeListener(this);
        super.onDestroyView();
    }

    private void initView() {
        adapter = new SourceVideoLocalAdapter(editDuration);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // Every cell uses view type 0, so up to 24 spare holders, eight rows of three, are kept in
        // the pool.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 24);
    }

    private void loadList() {
        if (null != loadingView) {
            loadingView.show();
        }
        // For other page types no request is sent here, and the loading view stays until a finish
        // event arrives.
        if (0 == ActivityEditSourceVideo.pageType) {
            LiveDataBus.getInstance().with("event_req_media_list")
                    .setValue(new MediaListRequestEvent());
        }
    }

}
