/*
 * Shows one tab's list of server audio materials, chosen by a tag id passed in through the
 * fragment arguments. Nothing loads during the fragment's own lifecycle: the first page is fetched
 * only when onSelectFrag is called. The model's callback then switches between the loading view,
 * the empty view and the list. After the first load reports isFinished as true, load-more is
 * switched on, and each later pull calls appendList, which adds results to the adapter instead of
 * replacing them.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.audio.server;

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

import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteLoadingView;
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import app.player3.VideoPlayer;

import sg.selsavik.R;

import status.editor.MediaMaterial;

/**
 * 音频服务器素材
 */
public class FragEditAudioServerChild extends XBaseFragment {

    /**
     * Bundle key under which getFragment stores the tag id and onCreate reads it back.
     */
    private static final String KEY_AUDIO_TAG_ID = "key_audio_tag_id";

    @BindView(R.id.audio_server_child_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.audio_server_child_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.audio_server_child_empty)
    CustomEmptyView emptyView;
    @BindView(R.id.audio_server_child_loading)
    EditLiteLoadingView loadingView;

    // 标签id
    private long tagId;
    /**
     * True from onCreate until loadList has run once, so calling onSelectFrag again does not
     * reload the list.
     */
    private boolean firstLoad;
    private ServerAudioListModel model;
    private ServerAudioListAdapter adapter;

    public static Fragment getFragment(long tagId) {
        Fragment fragment = new FragEditAudioServerChild();
        Bundle bd = new Bundle();
        bd.putLong(KEY_AUDIO_TAG_ID, tagId);
        // The id travels in the arguments, so it is restored with the fragment. If no arguments
        // exist, onCreate leaves tagId at 0.
        fragment.setArguments(bd);
        return fragment;
    }

    private void initModel() {
        // The model is scoped to this fragment, so each tab has its own model instance.
        model = new ViewModelProvider(this).get(ServerAudioListModel.class);
    }

    private void initView() {
        refreshLayout.setEnableHeaderTranslationContent(false);
        // Pull-to-refresh stays off, and load-more stays off until the first page arrives.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableFooterTranslationContent(false);
        refreshLayout.setEnableLoadMore(false);

        // Can only fire after loadList has switched load-more on.
        refreshLayout.setOnLoadMoreListener(l -> appendList());
    }

    private void initList() {
        adapter = new ServerAudioListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
    }

    private void loadList() {
        if (loadingView != null) {
            loadingView.show();
        }
        model.loadSourceList(tagId, new ServerAudioListModel.ListCallback() {
            @Override
            public void onLoaded(List<MediaMaterial> data, boolean isFinished) {
                if (loadingView != null) {
                    loadingView.hide();
                }
                // A null or empty first page shows the empty view and leaves load-more off.
                if (data == null || data.isEmpty()) {
                    if (emptyView != null) {
                        emptyView.show();
                    }
                    return;
                }
                if (emptyView != null) {
                    emptyView.hide();
                }
                // Load-more is switched on only when isFinished is true; otherwise the list holds
                // just this first page.
                if (refreshLayout != null && isFinished) {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.setEnableFooterTranslationContent(true);
                }
                if (adapter != null) {
                    // Passing true replaces any items already in the adapter.
                    adapter.setSourceList(data, true);
                }
            }

            @Override
            public void onEmpty() {
                if (loadingView != null) {
                    loadingView.hide();
                }
                if (emptyView != null) {
                    emptyView.show();
                }
            }
        });
        // Cleared as soon as the request is sent, not when it returns, so selecting the tab again
        // while loading does not start a second request.
        firstLoad = false;
    }

    private void appendList() {
        model.loadSourceList(tagId, new ServerAudioListModel.ListCallback() {
            @Override
            public void onLoaded(List<MediaMaterial> data, boolean isFinished) {
                if (refreshLayout != null) {
                    // When isFinished is true, this load-more ends normally. When it is false, the
                    // footer is marked as having no more data and further pulls stop.
                    if (isFinished) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                if (adapter != null) {
                    // Passing false appends; a null or empty result leaves the adapter unchanged.
                    adapter.setSourceList(data, false);
                }
            }

            @Override
            public void onEmpty() {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bd = getArguments();
        if (bd != null) {
            tagId = bd.getLong(KEY_AUDIO_TAG_ID);
        }
        firstLoad = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_audio_server_child, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initModel();
        initView();
        initList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player when the page is paused, so preview audio does not keep playing
        // in the background.
        VideoPlayer.getController().pause();
    }

    /**
     * Public entry point that starts the first load; nothing else in this fragment calls loadList.
     */
    public void onSelectFrag() {
        if (firstLoad) {
            loadList();
        }
    }

}
