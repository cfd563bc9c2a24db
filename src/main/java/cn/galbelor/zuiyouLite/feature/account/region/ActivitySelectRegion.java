/*
 * A region picker started for a result. onCreate builds the search box, the indexed list and the
 * search list, then loads the entries of R.array.region on an io thread. The index list receives
 * those entries, and regionList keeps them for later searches. Typing filters that stored list in
 * the background, and the results either fill SelectRegionAdapter or reveal the empty view.
 * Choosing an entry in either list returns the text after its first space under "kRegionCode" and
 * closes the screen.
 */
package cn.galbelor.zuiyouLite.feature.account.region;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import sg.selsavik.R;

import rx.functions.Action1;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import region.RegionInfo;
import rx.schedulers.Schedulers;
import app.task.scheduler.AppScheduler;
import section.SectionAdapter;
import section.SectionItem;

import cn.melsania.location.region.RegionIndexAdapter;
import cn.melsania.location.widget.HeaderFooterCallback;
import cn.melsania.location.widget.IndexLayout;
import cn.melsania.location.widget.Section;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivitySelectRegion extends BaseActivity {

    @BindView(R.id.region_search_list)
    RecyclerView searchResult;
    @BindView(R.id.region_index_layout)
    IndexLayout indexLayout;
    @BindView(R.id.region_search_nothing)
    View searchEmpty;
    @BindView(R.id.region_search_layout)
    View searchLayout;
    @BindView(R.id.region_search_edit)
    EditText searchEdit;

    /**
     * Set in initIndexLayout. The load callback checks it for null before use.
     */
    private RegionIndexAdapter regionAdapter;
    private SelectRegionAdapter selectRegionAdapter;
    /**
     * Null until loadRegionValue delivers, and every search reads it. A search typed before the
     * load completes fails and shows the empty view.
     */
    private List<RegionInfo> regionList;

    /**
     * Needs an Activity for startActivityForResult. The caller gets the chosen code in
     * onActivityResult with this requestCode.
     */
    public static void open(Activity context, int requestCode) {
        Intent intent = new Intent(context, ActivitySelectRegion.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_region);
        initActivity();
    }

    /**
     * The adapters are created before loadRegionValue starts, so the asynchronous callback finds
     * them ready.
     */
    private void initActivity() {
        initBasicView();
        initIndexLayout();
        initSearchLayout();
        initBasicValue();
        loadRegionValue();
    }

    private void initBasicView() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field hides the search panel. Any non-empty text shows it and
                // searches the full current text, not just the latest change.
                if (TextUtils.isEmpty(s)) {
                    searchLayout.setVisibility(View.GONE);
                } else {
                    searchLayout.setVisibility(View.VISIBLE);
                    loadSearchList(s.toString());
                }
            }
        });
    }

    private List<RegionInfo> initHotData() {
        List<RegionInfo> hotList = new ArrayList<>();
        return hotList;
    }

    private void initIndexLayout() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        indexLayout.setLayoutManager(layoutManager);
        indexLayout.setCompareMode(2);
        regionAdapter = new RegionIndexAdapter(this);
        regionAdapter.setOnItemClickListener(new HeaderFooterCallback.AdapterClickListener<RegionInfo>() {
            @Override
            public void onItemClick(View view, int position, int sectionIndex, RegionInfo data) {
                if (data != null) {
                    if (!TextUtils.isEmpty(data.name)) {
                        // the region code follows the first space of the entry
                        int index = data.name.indexOf(" ");
                        if (index > 0) onClickRegionItem(data.name.substring(index));
                    }
                }
            }
        });
        indexLayout.setAdapter(regionAdapter);
        Section headerItem = new SectionAdapter<>(regionAdapter, null, null, initHotData());
        indexLayout.addSection(headerItem);
        headerItem.setClickListener(new Section.ItemCallback<RegionInfo>() {
            @Override
            public void onItemClick(View view, int position, RegionInfo data) {

            }
        });

        indexLayout.refresh();
    }

    private void initSearchLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        searchResult.setLayoutManager(layoutManager);
        selectRegionAdapter = new SelectRegionAdapter();
        selectRegionAdapter.setOnItemClickListener(new SelectRegionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RegionInfo regionInfo) {
                if (regionInfo != null) {
                    if (!TextUtils.isEmpty(regionInfo.name)) {
                        int index = regionInfo.name.indexOf(" ");
                        if (index > 0) onClickRegionItem(regionInfo.name.substring(index));
                    }
                }
            }
        });

        searchResult.setAdapter(selectRegionAdapter);
    }

    private void initBasicValue() {
    }

    private void loadRegionValue() {
        Observable.create(new Observable.OnSubscribe<List<RegionInfo>>() {
            @Override
            public void call(Subscriber<? super List<RegionInfo>> subscriber2) {
                // Each string of R.array.region becomes one RegionInfo with only its name set, in
                // array order.
                List<RegionInfo> list = new ArrayList<>();
                List<String> regionList = Arrays.asList(getResources().getStringArray(R.array.region));
                for (String region : regionList) {
                    RegionInfo info = new RegionInfo();
                    info.name = region;
                    list.add(info);
                }
                ((Observer) subscriber2).onNext(list);
                subscriber2.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler()).subscribe(new Action1<List<RegionInfo>>() {
            @Override
            public void call(List<RegionInfo> regions) {
                // Skips the update if the screen is closing when the background load finishes.
                if (isFinishing() || regionAdapter == null) {
                    return;
                }
                regionAdapter.setData(regions, new HeaderFooterCallback.DataCallback<RegionInfo>() {
                    @Override
                    public void onDataLoaded(List<SectionItem<RegionInfo>> data) {
                    }
                });
                // Stored after the adapter is fed, and from then on searches have data to filter.
                regionList = regions;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    private void loadSearchList(final String s) {
        Observable.create(new Observable.OnSubscribe<List<RegionInfo>>() {
            @Override
            public void call(Subscriber<? super List<RegionInfo>> subscriber2) {
                // A missing list goes through onError, so the error callback shows the empty view.
                if (regionList == null || regionList.isEmpty()) {
                    subscriber2.onError(new Throwable());
                    return;
                }
                List<RegionInfo> list = new ArrayList<>();
                for (RegionInfo regionInfo : regionList) {
                    // An entry matches if its name contains the text anywhere or its pinyin begins
                    // with it. For example, "ab" matches the name "xaby" and the pinyin "abc", but
                    // not the pinyin "cab".
                    if (regionInfo.name.contains(s) || regionInfo.pinyin.startsWith(s)) {
                        list.add(regionInfo);
                    }
                }
                // Zero matches are reported as an error, not an empty list, so the empty view
                // appears. The adapter keeps its previous rows because it is never given an empty
                // list.
                if (list.isEmpty()) {
                    subscriber2.onError(new Throwable());
                    return;
                }
                ((Observer) subscriber2).onNext(list);
                subscriber2.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler()).subscribe(new Action1<List<RegionInfo>>() {
            @Override
            public void call(List<RegionInfo> regions) {
                // On success the results replace the adapter rows and the empty view is hidden.
                if (selectRegionAdapter != null) {
                    selectRegionAdapter.setRegionList(regions);
                }
                if (searchEmpty != null) {
                    searchEmpty.setVisibility(View.GONE);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (searchEmpty != null) {
                    searchEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Called from both lists' click handlers. It sets RESULT_OK with the code and closes, so at
     * most one result is delivered per screen.
     */
    private void onClickRegionItem(String code) {
        Intent intent = new Intent();
        intent.putExtra("kRegionCode", code);
        setResult(RESULT_OK, intent);
        finish();
    }
}
