/*
 * Shows the local audio tracks in a vertical list, with loading and empty states. When the view is
 * created it obtains the list model, builds the adapter, and asks the model to load. The load
 * callback hides the loading view, then either shows the empty view or hands the tracks to the
 * adapter. Track previews play through the shared VideoPlayer controller, which this fragment
 * pauses whenever it pauses.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.audio.local;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.audio3.AudioCoverHelper;
import app.player3.VideoPlayer;

import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteLoadingView;
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import java.util.List;

import sg.selsavik.R;

public class FragEditAudioLocal extends XBaseFragment {

    private LocalAudioListModel model;
    private LocalAudioListAdapter adapter;

    // Gives the load callback access to the fragment's adapter.
    public static LocalAudioListAdapter getAdapter(FragEditAudioLocal fragment) {
        return fragment.adapter;
    }

    public static Fragment getFragment() {
        return new FragEditAudioLocal();
    }

    /**
     * These three views are bound by FragEditAudioLocal_ViewBinding with optional lookups, so each
     * may be null; every use in loadList checks for that.
     */
    @BindView(R.id.edit_audio_local_list)
    RecyclerView recyclerView;
    @BindView(R.id.edit_audio_local_empty)
    CustomEmptyView emptyView;
    @BindView(R.id.edit_audio_local_loading)
    EditLiteLoadingView loadingView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_audio_local, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The order matters: the model and adapter must exist before loadList starts a request,
        // because the callback uses both.
        super.onViewCreated(view, savedInstanceState);
        initModel();
        initView();
        initList();
        loadList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
    }

    private void initModel() {
        // The ViewModelProvider is scoped to this fragment, so later calls for this fragment
        // return the same model instance.
        model = new ViewModelProvider(this).get(LocalAudioListModel.class);
    }

    private void initList() {
        adapter = new LocalAudioListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, the full refresh done by initAudioList redraws rows without
        // change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
    }

    private void loadList() {
        if (loadingView != null) {
            // The loading view stays up until one of the callbacks below hides it; both branches
            // hide it first.
            loadingView.show();
        }
        model.loadList(new LocalAudioListModel.LoadListCallback() {
            @Override
            public void onEmpty() {
                if (loadingView != null) {
                    loadingView.hide();
                }
                if (emptyView != null) {
                    emptyView.show();
                }
            }

            @Override
            public void onLoaded(List<AudioCoverHelper> list) {
                if (loadingView != null) {
                    loadingView.hide();
                }
                // The model already routes null or empty results to onEmpty, but this branch
                // checks again and shows the empty view if it gets one.
                if (list == null || list.isEmpty()) {
                    if (emptyView != null) {
                        emptyView.show();
                    }
                } else {
                    if (emptyView != null) {
                        emptyView.hide();
                    }
                    // The adapter is read through the static accessor; it is only null if the view
                    // has not yet run initList.
                    if (getAdapter(FragEditAudioLocal.this) != null) {
                        getAdapter(FragEditAudioLocal.this).initAudioList(list);
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player so a track preview started from this list stops when the
        // fragment is no longer in the foreground.
        VideoPlayer.getController().pause();
    }
}
