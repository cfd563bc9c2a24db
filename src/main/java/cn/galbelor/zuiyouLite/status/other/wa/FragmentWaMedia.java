/*
 * Shows one half of a MediaListPair as a three-column grid: the primary list when type is 0 and
 * the secondary list when it is 1. A bottom bar saves the selection or toggles select-all. The
 * type comes from the arguments and is read in onCreate. The channel subscription starts in
 * onAttach, and the model, bar and adapter are set up in onViewCreated. Both selection changes in
 * the adapter and clicks on the bar refresh the bar's all-selected state and size.
 */
package cn.galbelor.zuiyouLite.status.other.wa;


import livebus.LiveDataBus;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.analytics3.StatusAnalytics;

import cn.galbelor.zuiyouLite.status.other.StatusWaBottomBar;
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment;

import java.util.List;

import mediastate.MediaListPair;

import sg.selsavik.R;

public class FragmentWaMedia extends XBaseFragment {

    private static final String KEY_MEDIA_TYPE = "key_media_type";

    /**
     * The type travels in the arguments bundle, so it is restored when the system recreates the
     * fragment.
     */
    public static FragmentWaMedia getFragment(int type) {
        FragmentWaMedia fragment = new FragmentWaMedia();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MEDIA_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.status_wa_media_list)
    RecyclerView recyclerView;
    @BindView(R.id.status_wa_media_operate)
    StatusWaBottomBar bottomBar;
    @BindView(R.id.status_wa_media_empty)
    View emptyView;
    @BindView(R.id.status_wa_media_empty_info)
    TextView emptyInfo;


    private int type;
    private StatusWaModel model;
    private StatusWaAdapter adapter;

    private void initFunView() {
        // Tag 0 saves the adapter's selected media through the model, then tracks the save and
        // passes the returned list to notifyHasDown. Tag 1 flips select-all and then syncs the
        // bar.
        bottomBar.setBottomBarClickListener(tag -> {
            if (tag == 0) {
                if (model != null && adapter != null) {
                    model.saveSelectedMedia(adapter.selectedMediaList(), list -> {
                        StatusAnalytics.trackWaStatusSave(getContext());
                        adapter.notifyHasDown(list);
                    });
                }
            } else if (tag == 1) {
                if(adapter!=null){
                    adapter.onClickSelectAll();
                    bottomBar.setAllSelected(adapter.selectedAll());
                    bottomBar.setSizeInfo(adapter.selectedSize());
                }
            }
        });
        // Starts with nothing selected and a size of zero. Any type other than 0 or 1 gets an
        // empty tip.
        bottomBar.setAllSelected(false);
        bottomBar.setSizeInfo(0.0);
        //默认的提示内容
        String tip = "";
        if (type == 0) {
            tip = "Gambar Empty";
        } else if (type == 1) {
            tip = "Video Empty";
        }
        emptyInfo.setText(tip);
    }

    private void initListView() {
        // The callback reads the adapter field at selection time, after it has been assigned.
        // bottomBar is checked because unbinding can null it.
        adapter = new StatusWaAdapter(() -> {
            if(bottomBar != null) {
                bottomBar.setAllSelected(adapter.selectedAll());
                bottomBar.setSizeInfo(adapter.selectedSize());
            }
        });
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setAnimation(null);
    }

    private void initModel() {
        model = new ViewModelProvider(this).get(StatusWaModel.class);
    }

    private void showList(@NonNull List<WaMediaBean> list) {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (adapter != null) {
            adapter.initListShow(list);
        }
    }


    private void showEmpty() {
        // Only reveals the empty view; the adapter keeps whatever list it showed last.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void showList(@NonNull MediaListPair pair) {
        // A type other than 0 or 1 changes nothing. Example: type 1 with an empty secondary list
        // shows the empty view even when the primary list has items.
        if (this.type == 0) {
            if (pair.primary == null || pair.primary.isEmpty()) {
                showEmpty();
            } else {
                showList(pair.primary);
            }
        } else if (this.type == 1) {
            if (pair.secondary == null || pair.secondary.isEmpty()) {
                showEmpty();
            } else {
                showList(pair.secondary);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LiveDataBus.get().typedChannel("event_load_wa_media_data", MediaListPair.class).observe(this, mediaListPair -> {
            // A null pair counts as empty. The null checks in showList and showEmpty let an event
            // that arrives before the views and adapter exist pass without effect.
            if (mediaListPair == null) {
                showEmpty();
            } else {
                showList(mediaListPair);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, type stays 0 and the fragment shows the primary list.
        if (bundle != null) {
            type = bundle.getInt(KEY_MEDIA_TYPE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_status_wa_media, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //生命周期的相关处理
        initModel();
        initFunView();
        initListView();
    }


}
