/*
 * Builds the search page's idle panel: past queries as a tag cloud, three fixed resource
 * shortcuts, contact and status entries, and two hot-search lists. The constructor inflates the
 * layout, caches child views in public fields, wires click handlers and starts two background
 * loads. Those loads deliver on the main thread, and their results decide whether each hot list
 * and its divider show. History comes from SearchHistoryManager: refreshVisibility reloads it into
 * historyAdapter and hides the history block when it is empty, and it runs whenever the panel
 * becomes visible and after a clear. Callers receive history taps through
 * setOnHistoryClickListener.
 */
package cn.galbelor.zuiyouLite.ui.follow.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.network.api.TopicListRepository;
import app.resource.StringResources;
import app.search.SearchRepository;
import abtest.ExploreTabHolder;
import melmedex.ContactsTracker;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import cn.galbelor.zuiyouLite.data.SearchHotInfoList;
import cn.galbelor.zuiyouLite.data.SearchHotInfoListNew;
import cn.galbelor.zuiyouLite.ui.contact.SeekFriendsActivity;
import cn.galbelor.zuiyouLite.ui.discovery.TrendActivity;
import cn.galbelor.zuiyouLite.ui.discovery.view.HotSearchListView;
import cn.galbelor.zuiyouLite.ui.discovery.view.HotSearchListViewNew;
import cn.galbelor.zuiyouLite.ui.follow.search.manager.SearchHistoryManager;
import cn.galbelor.zuiyouLite.ui.follow.search.status.StatusActivity;
import cn.galbelor.zuiyouLite.widget.tag.TagAdapter;
import cn.galbelor.zuiyouLite.widget.tag.TagCloudLayout;

import java.util.ArrayList;

import sg.selsavik.R;

import rx.functions.Action1;

/**
 * 搜索历史View
 */
public class SearchHistoryView extends LinearLayout {

    /**
     * Public so owners can reach the child views directly; each is assigned once from the inflated
     * layout in the constructor.
     */
    public TagCloudLayout tags;
    public TagCloudLayout resourceTags;
    public LinearLayout lineLinearLayout1;
    public LinearLayout lineLinearLayout;
    public View recordContainer;
    public View clearView;
    public LinearLayout addFriendsLinearLayout;
    public LinearLayout statusOpenLayout;
    public LinearLayout resourceLinearLayout;
    public HotSearchListView hotSearchList;
    public HotSearchListViewNew hotSearchListNew;
    public LinearLayout hotTopLineLinearLayout;
    /**
     * Each view instance creates its own repositories, and they are used only for the two loads
     * started in the constructor.
     */
    public TopicListRepository hotSearchRepository = new TopicListRepository();
    public SearchRepository hotSearchNewRepository = new SearchRepository();

    /**
     * Both shorter constructors delegate to the three-argument one, so inflation and wiring happen
     * once whichever constructor is called.
     */
    public SearchHistoryView(Context context) {
        this(context, null);
    }

    public SearchHistoryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchHistoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the layout's children directly under this LinearLayout; every findViewById
        // below depends on the ids that layout contains.
        inflate(context, R.layout.view_search_history, this);
        tags = findViewById(R.id.tags);
        resourceTags = findViewById(R.id.resourceTags);
        lineLinearLayout1 = findViewById(R.id.lineLinearLayout1);
        lineLinearLayout = findViewById(R.id.lineLinearLayout);
        recordContainer = findViewById(R.id.record_container);
        clearView = findViewById(R.id.clear);
        addFriendsLinearLayout = findViewById(R.id.addFriendsLinearLayout);
        statusOpenLayout = findViewById(R.id.status_open_layout);
        resourceLinearLayout = findViewById(R.id.resourceLinearLayout);
        hotSearchList = findViewById(R.id.hot_search);
        hotSearchListNew = findViewById(R.id.hot_search_new);
        hotTopLineLinearLayout = findViewById(R.id.hotTopLineLinearLayout);
        // The method reference routes clearing through onClearClicked, which also refreshes
        // visibility.
        clearView.setOnClickListener(this::onClearClicked);
        addFriendsLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 联系人
                SeekFriendsActivity.open(getContext());
                ContactsTracker.trackContactsClick("search", "search");
            }
        });
        statusOpenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 状态
                StatusActivity.Companion.start(getContext());
            }
        });
        // historyAdapter is a field initializer, which Java runs after super returns and before
        // the rest of this body, so it is already non-null here; its items are filled later by
        // refreshVisibility.
        tags.setAdapter(historyAdapter);

        // Separate adapter for the fixed resource tags; it uses the same item layout as history
        // but its own view type string.
        TagAdapter<String> resourceAdapter = new TagAdapter<String>() {
            @NonNull
            @Override
            public String getViewType() {
                return "search_history_resource";
            }

            @Override
            public View onCreateView(ViewGroup parent) {
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
            }

            @Override
            public void onBindView(View view, String item) {
                AppCompatTextView textView = view.findViewById(R.id.tag);
                textView.setText(item);
            }
        };
        // Labels come from string resources, so the click listener below compares against the same
        // resources rather than fixed text.
        ArrayList<String> resourceReaction = new ArrayList<>();
        resourceReaction.add(StringResources.getString(R.string.trend_emotion));
        resourceReaction.add(StringResources.getString(R.string.trend_music));
        resourceReaction.add(StringResources.getString(R.string.trend_motivation));
        resourceAdapter.setItems(resourceReaction);
        resourceTags.setAdapter(resourceAdapter);
        resourceTags.setTagClickedListener(new TagCloudLayout.OnTagClickListener() {
            @Override
            public void onTagClick(Object item) {
                // Matching is by displayed text: tapping the music label, for example, opens
                // TrendActivity with 2, and a label that matches none of the three does nothing.
                if (item instanceof String) {
                    String stringItem = (String) item;
                    if (stringItem.equals(StringResources.getString(R.string.trend_emotion))) {
                        //表情
                        TrendActivity.open(getContext(),1, "search");
                    } else if (stringItem.equals(StringResources.getString(R.string.trend_music))) {
                        //音乐
                        TrendActivity.open(getContext(), 2, "search");
                    } else if (stringItem.equals(StringResources.getString(R.string.trend_motivation))) {
                        //正能量
                        TrendActivity.open(getContext(), 3, "search");
                    }
                }
            }
        });
        // The resource row, the older hot list and its divider start hidden, and the load
        // callbacks below decide what reappears.
        resourceLinearLayout.setVisibility(GONE);
        hotSearchList.setVisibility(GONE);
        lineLinearLayout.setVisibility(GONE);
        // Loads on the io scheduler and delivers on the main thread, because the callbacks change
        // view visibility.
        hotSearchRepository.loadSearchHotList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SearchHotInfoList>() {
                    @Override
                    public void call(SearchHotInfoList searchHotList) {
                        // Even on success the older list only appears when ExploreTabHolder
                        // reports the explore tab; otherwise the list and its divider stay hidden.
                        if (ExploreTabHolder.INSTANCE.isExploreTab()){
                            getHotSearchList().setVisibility(VISIBLE);
                            getLineLinearLayout().setVisibility(VISIBLE);
                            getHotSearchList().setData(searchHotList);
                        }else{
                            getHotSearchList().setVisibility(GONE);
                            getLineLinearLayout().setVisibility(GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only the list is hidden on error; its divider keeps its current state,
                        // which is GONE unless a success path showed it.
                        getHotSearchList().setVisibility(GONE);
                    }
                });
        hotSearchNewRepository.loadHotSearch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SearchHotInfoListNew>() {
                    @Override
                    public void call(SearchHotInfoListNew searchHotInfoListNew) {
                        // Shows the new list and its top line only for a non-null result carrying
                        // a non-empty list; null, a missing list or zero items hide both, as does
                        // an error.
                        if (searchHotInfoListNew != null && searchHotInfoListNew.getList() != null && !searchHotInfoListNew.getList().isEmpty()){
                            getHotSearchListNew().setData(searchHotInfoListNew);
                            getHotSearchListNew().setVisibility(VISIBLE);
                            getHotTopLineLayout().setVisibility(VISIBLE);
                        }else{
                            getHotSearchListNew().setVisibility(GONE);
                            getHotTopLineLayout().setVisibility(GONE);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        getHotSearchListNew().setVisibility(GONE);
                        getHotTopLineLayout().setVisibility(GONE);
                    }
                });
    }

    /**
     * These private getters just return the cached fields; the subscription callbacks reach the
     * views through them.
     */
    private HotSearchListView getHotSearchList() {
        return hotSearchList;
    }

    private HotSearchListViewNew getHotSearchListNew() {
        return hotSearchListNew;
    }
    private LinearLayout getLineLinearLayout() {
        return lineLinearLayout;
    }

    private LinearLayout getHotTopLineLayout(){
        return hotTopLineLinearLayout;
    }
    /**
     * Adapter for the history cloud; it holds no items until refreshVisibility sets them.
     */
    public TagAdapter<String> historyAdapter = new TagAdapter<String>() {
        @NonNull
        @Override
        public String getViewType() {
            return "search_history";
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
        }

        @Override
        public void onBindView(View view, String item) {
            AppCompatTextView textView = view.findViewById(R.id.tag);
            textView.setText(item);
        }
    };

    /**
     * Clears stored history first, so the refresh that follows reads an empty list and hides the
     * section at once.
     */
    public final void onClearClicked(View view) {
        SearchHistoryManager.INSTANCE.clearHistory();
        refreshVisibility();
    }

    /**
     * Reloads the adapter from SearchHistoryManager on each call; a count of 0 hides both the
     * record container and its divider, and one or more shows them.
     */
    public final void refreshVisibility() {
        historyAdapter.setItems(SearchHistoryManager.INSTANCE.getHistory());
        if (historyAdapter.getCount() == 0) {
            recordContainer.setVisibility(GONE);
            lineLinearLayout1.setVisibility(GONE);
        } else {
            recordContainer.setVisibility(VISIBLE);
            lineLinearLayout1.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Acts only when becoming visible, so queries saved while the panel was hidden appear the
        // next time it is shown; hiding changes nothing.
        if (visibility == VISIBLE) {
            refreshVisibility();
        }
    }


    public void setOnHistoryClickListener(OnHistoryClickListener listener) {
        // Installs a new listener on the history cloud on each call, replacing the previous one;
        // taps on non-String items, or with a null listener, are ignored.
        tags.setTagClickedListener(item -> {
            if (item instanceof String && listener != null) {
                listener.onHistoryClick((String) item);
            }
        });
    }

    /**
     * Receives the tapped history text exactly as the tag displayed it.
     */
    public interface OnHistoryClickListener {
        void onHistoryClick(String history);
    }

}
