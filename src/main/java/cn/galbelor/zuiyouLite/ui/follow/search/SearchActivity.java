/*
 * Search screen. An edit box drives searches on every page of a ViewPager2, a history list is
 * shown while the box is blank, and a tab indicator follows the pager. Each text change either
 * clears all pages and pauses playback on the complex-search page, or searches every page with the
 * new text, so a search runs on each keystroke. Calls to the pages are posted to the pager's
 * queue, and pages for which the adapter returns no fragment are skipped. Page switches and
 * history saves arrive as main-thread subscriptions.
 */
package cn.galbelor.zuiyouLite.ui.follow.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import holder.HistorySaveEvent;
import app.holder.IntHolder;
import app.resource.StringResources;
import app.ui.filters.MaxLengthFilter;
import app.ui.filters.NewlineFilter;
import text.SimpleTextWatcher;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JZVideoPlayerManager;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.feature.account.AccountManager;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.follow.search.complex.ComplexSearchFragment;
import cn.galbelor.zuiyouLite.ui.follow.search.manager.SearchHistoryManager;
import cn.galbelor.zuiyouLite.ui.follow.search.widget.SearchHistoryView;
import cn.galbelor.zuiyouLite.widget.indicator.CommonNavigator;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;
import cn.galbelor.zuiyouLite.widget.indicator.TabIndicatorAdapter;

import androidx.viewpager2.widget.ViewPager2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sg.selsavik.R;

public class SearchActivity extends BaseActivity implements AccountManager.LoginStateListener {

    @BindView(R.id.history)
    SearchHistoryView mHistory;
    @BindView(R.id.edit)
    EditText mEdit;
    @BindView(R.id.search)
    View mSearch;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.pager)
    ViewPager2 mPager;
    @BindView(R.id.clear)
    ImageView mClear;

    /**
     * Filled by initTitle before initIndicator reads it: three titles when the config enables the
     * complex tab, otherwise two.
     */
    private String[] title = null;
    /**
     * Last keyword sent to the pages.
     */
    private String mKey;

    private SearchPagerAdapter mPagerAdapter = new SearchPagerAdapter(this);


    public static void open(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Static forwarders to the private methods, called from the text watcher.
     */
    public static void requestClear(SearchActivity activity) {
        activity.clear();
    }

    public static void requestPausePlay(SearchActivity activity) {
        activity.pausePlay();
    }

    public static void requestSearch(SearchActivity activity, String key) {
        activity.search(key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The login listener registered here is removed in onDestroy. initTitle must run before
        // initIndicator, which reads the titles.
        AccountManager.INSTANCE.addOnUserLoginStateChangedListener(this);
        initTitle();
        initEdit();
        initHistory();
        initIndicator();
        initViewPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager.INSTANCE.removeUserLoginStateChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 全屏播放时返回键先退出全屏
        if (keyCode == KeyEvent.KEYCODE_BACK && JZVideoPlayerManager.getCurrentJzvd() != null
                && JZVideoPlayerManager.getCurrentJzvd().currentScreen == 2) {
            Jzvd.backPress();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initEdit() {
        // Newlines are filtered out and the length is capped by MaxLengthFilter with a limit of
        // 20.
        mEdit.setFilters(new InputFilter[]{new NewlineFilter(),
                new MaxLengthFilter(20, null)});
        mEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable String text) {
                // Whitespace-only text counts as empty: "  " shows history and clears every page,
                // while non-blank text is searched untrimmed.
                if (TextUtils.isEmpty(text) || text.trim().isEmpty()) {
                    mHistory.setVisibility(View.VISIBLE);
                    mSearch.setVisibility(View.GONE);


                    requestClear(SearchActivity.this);

                    mClear.setVisibility(View.GONE);
                    requestPausePlay(SearchActivity.this);
                } else {
                    mHistory.setVisibility(View.GONE);
                    mSearch.setVisibility(View.VISIBLE);

                    requestSearch(SearchActivity.this, text);
                    mClear.setVisibility(View.VISIBLE);
                }
            }
        });
        // Posted so the keyboard is requested once the edit box is attached and laid out.
        mEdit.post(() -> KeyboardUtil.showKeyboard(mEdit));

    }

    private void initHistory() {
        mHistory.setOnHistoryClickListener(history -> {
            // Setting the text fires the watcher, which runs the search; the caret is then moved
            // to the end.
            mEdit.setText(history);
            mEdit.setSelection(mEdit.getText().length());
        });
    }


    private void initIndicator() {
        TabIndicatorAdapter mTitleAdapter = new TabIndicatorAdapter(title, 14.0F, 0);
        mTitleAdapter.setPager(mPager);
        CommonNavigator mNavigator = new CommonNavigator(this);
        mNavigator.setAdapter(mTitleAdapter);
        mNavigator.setAdjustMode(true);
        mNavigator.setIsNeedMargin(false);
        mIndicator.setNavigator(mNavigator);
    }

    private void initTitle() {
        if (ConfigDataManager.getInstance().isShowSearchComplex()) {
            title = new String[]{StringResources.getString2(R.string.search_indicator_complex), StringResources.getString2(R.string.search_indicator_tag), StringResources.getString2(R.string.search_indicator_user)};
        } else {
            title = new String[]{StringResources.getString2(R.string.search_indicator_tag), StringResources.getString2(R.string.search_indicator_user)};
        }
    }

    private void initViewPager() {
        mPager.setAdapter(mPagerAdapter);
        // With at most three pages, a limit of 2 keeps every page created from page 0, so search
        // and clear can reach all the fragments.
        mPager.setCurrentItem(0);
        mPager.setOffscreenPageLimit(2);
        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mIndicator != null) {
                    mIndicator.onPageScrolled(position, positionOffset,
                            positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null) {
                    mIndicator.onPageSelected(position);
                }
                // Switching tabs hides the keyboard.
                KeyboardUtil.hideKeyboard(mPager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mIndicator != null) {
                    mIndicator.onPageScrollStateChanged(state);
                }

            }
        });
    }

    private void pausePlay() {
        mPager.post(() -> {
            if (mPagerAdapter != null) {
                for (int i = 0; i < mPagerAdapter.getItemCount(); i++) {
                    BaseSearchFragment fragment = mPagerAdapter.getFragment(i);
                    // Only complex-search pages are asked to pause.
                    if (fragment != null && fragment instanceof ComplexSearchFragment)
                        ((ComplexSearchFragment) fragment).pausePlay();
                }
            }
        });
    }

    private void search(String key) {
        mKey = key;
        // key is captured per call, so each posted runnable searches its own text even if more
        // keystrokes follow before it runs.
        mPager.post(() -> {
            if (mPagerAdapter != null) {
                for (int i = 0; i < mPagerAdapter.getItemCount(); i++) {
                    BaseSearchFragment fragment = mPagerAdapter.getFragment(i);
                    if (fragment != null)
                        fragment.search(key);
                }
            }
        });

    }

    private void clear() {
        mPager.post(() -> {
            if (mPagerAdapter != null) {
                for (int i = 0; i < mPagerAdapter.getItemCount(); i++) {
                    BaseSearchFragment fragment = mPagerAdapter.getFragment(i);
                    if (fragment != null)
                        fragment.clear();
                }
            }
        });
    }

    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            finish();
        } else if (id == R.id.clear) {
            // Emptying the box fires the watcher's empty branch, which clears the pages and pauses
            // playback.
            mEdit.setText(null);
        }
    }


    /**
     * Delivered on the main thread. Only non-empty text is recorded as history.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveHistory(HistorySaveEvent event) {
        // The text is read from the edit box when the event arrives, not from the event; the
        // keyboard is hidden either way.
        String content = mEdit.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            SearchHistoryManager.INSTANCE.recordHistory(content);
        }

        KeyboardUtil.hideKeyboard(mPager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void swichPage(IntHolder holder) {
        int index = holder.getValue();
        // -1 means no switch. Otherwise the pager jumps without animation, and the indicator is
        // snapped to the index with zero offset.
        if (index != -1) {
            mPager.setCurrentItem(index, false);
            if (mIndicator != null) {
                mIndicator.onPageScrolled(index, 0, 0);
            }
        }
    }

    @Override
    public void onLoginStateChange(boolean isLogined) {
        if (isLogined) {
            TextUtils.isEmpty(mKey);
        }
    }

    @Override
    public boolean enableSwipeBack() {
        // Swipe-back is turned off for this screen.
        return false;
    }


}
