/*
 * Hosts a search screen: a ViewPager of search fragments under a hidden tab indicator, and a text
 * field whose edits are passed to the fragments through SearchPagerAdapter.dispatchKeyword. The
 * keyword reaches the fragments from three places: the field's TextWatcher, tab changes, and
 * SearchKeyEvent posts. A SearchKeyEvent sets the field's text and so re-enters the watcher. The
 * mutable keyword field is shared by the watcher, the delete button, the page listener and the
 * press listener. Setup uses the views from R.layout.activity_search_user directly, so it runs
 * after setContentView. onResume then uses the pendingFocus flag, set at the end of setup, to
 * raise the keyboard once.
 */
package cn.galbelor.zuiyouLite.ui.follow.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jzvd.p;
import cn.jzvd.q;
import cn.galbelor.base.BaseApplication;
import util.DensityUtils;
import utils.ActivityHelper;
import util.ColorUtils;
import cn.galbelor.zuiyouLite.R;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.follow.SearchKeyEvent;
import cn.galbelor.zuiyouLite.ui.follow.search.post.FragmentSearchPost;
import cn.galbelor.zuiyouLite.ui.postdetail.widget.PressListener;
import cn.galbelor.zuiyouLite.ui.postdetail.widget.TouchListenerLayout;
import cn.galbelor.zuiyouLite.widget.indicator.IndicatorNavigator;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;
import cn.galbelor.zuiyouLite.widget.indicator.TabTitleAdapter;

import com.d.a.c;
import com.d.a.e;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class SearchActivityBak extends BaseActivity {

    @BindView(R.id.user_search_indicator)
    MagicIndicator indicator;
    @BindView(R.id.user_search_view_pager)
    ViewPager viewPager;
    @BindView(R.id.user_search_edit)
    EditText editText;
    @BindView(R.id.user_search_cancel)
    View cancel;
    @BindView(R.id.user_search_delete)
    ImageView delete;
    @BindView(R.id.user_search_touch_view)
    TouchListenerLayout listenerLayout;

    private SearchPagerAdapter pagerAdapter;
    private TabTitleAdapter titleAdapter;

    /**
     * Current text of the search field, written by the TextWatcher and the delete button and
     * resent to the fragments on every tab change.
     */
    private String keyword;
    /**
     * Keyword and page recorded by the last press on the content area; a press that repeats the
     * same pair returns before updating them.
     */
    private String lastKeyword;
    private int lastPageIndex;
    /**
     * Set at the end of setup and cleared by the first onResume, so the delayed focus runs once
     * per creation.
     */
    private boolean pendingFocus;//延迟弹出键盘

    /**
     * A single entry, so the pager and the indicator each have one page; its length sizes both the
     * fragment list and getCount.
     */
    private static final String[] tabTitles = new String[]{""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user);

        setupViews();
        tintDeleteIcon();
    }

    private void tintDeleteIcon() {
        delete.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model_icon));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title adapter is bound to the pager only while resumed; onPause unbinds it, so these
        // two calls stay paired.
        if (titleAdapter != null) {
            titleAdapter.bindViewPager(viewPager);
        }
        if (pendingFocus) {
            // The flag is cleared before scheduling, so later resumes do not pop the keyboard
            // again.
            pendingFocus = false;
            focusEditTextDelayed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (titleAdapter != null) {
            titleAdapter.unbindViewPager();
        }
        q.g();
        // The keyboard is dropped whenever the screen leaves the foreground.
        ActivityHelper.hideSoftInput(this);
    }

    @Override
    public void onBackPressed() {
        // When q.d() is non-null and reports currentScreen 2, the back press goes to p.backPress
        // instead of closing the activity.
        if (q.d() != null &&
                q.d().currentScreen == 2) {
            p.backPress();
        } else {
            super.onBackPressed();
        }
    }

    private void setupViews() {
        setupViewPager();
        setupIndicator();
        setupSearchInput();
        // Runs last and sets pendingFocus, which onResume reads.
        setupCancelAndPress();
    }

    private void setupViewPager() {
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicator != null) {
                    indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.onPageSelected(position);
                }
                if (editText == null) {
                    return;
                }
                switch (position) {
                    case 0:
                        editText.setHint(getString(R.string.search_post));
                        break;
                    case 1:
                        editText.setHint(getString(R.string.search_post));
                        break;
                    case 2:
                        editText.setHint(getString(R.string.search_post));
                        break;
                }

                //tab切换的时候，重新执行搜索动作
                if (pagerAdapter != null) {
                    // Every fragment gets the current keyword with the new position;
                    // FragmentSearchPost shows history when that keyword is empty.
                    pagerAdapter.dispatchKeyword(keyword, position);
                }
                //控制 two page 滑动
                if (useSwipeBack()) {
                    // These settings are reapplied on each page change; the last chained call gets
                    // true only on page 0, so that argument follows the page.
                    e swipeBackPage = c.a(SearchActivityBak.this);
                    if (swipeBackPage != null) {
                        swipeBackPage.a(0.2f).b(0.6f).a(true).b(position == 0);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (indicator != null) {
                    indicator.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private void setupIndicator() {
        titleAdapter = new TabTitleAdapter(tabTitles, 14f);

        IndicatorNavigator navigator = new IndicatorNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setSpace(DensityUtils.dp2px(9f));
        navigator.setIsNeedMargin(false);

        navigator.setAdapter(titleAdapter);
        indicator.setNavigator(navigator);

        // The navigator is fully set up even though the indicator stays hidden, and the page
        // listener still forwards scroll events to it.
        indicator.setVisibility(View.GONE);
    }


    private void setupSearchInput() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
                // Whitespace-only input counts as empty: the fragments then get an empty keyword
                // at position 0 instead of the spaces. For example, typing three spaces dispatches
                // an empty keyword.
                if (TextUtils.isEmpty(keyword.trim())) {
                    pagerAdapter.dispatchKeyword("", 0);
                } else {
                    // Non-blank text is dispatched untrimmed with the current tab, so "cat " and
                    // "cat" reach the fragment as different queries.
                    pagerAdapter.dispatchKeyword(s.toString(), viewPager.getCurrentItem());
                    delete.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);

                    //back empty 聚焦输入框
                    if (keyword.isEmpty()) {
                        focusEditTextDelayed();
                    }
                }

            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which dispatches the empty keyword; keyword
                // is then set empty directly as well.
                editText.setText("");
                keyword = "";
            }
        });

        //init keyword
        keyword = "";
    }

    private void setupCancelAndPress() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listenerLayout.setOnPressListener(new PressListener() {
            @Override
            public void onPressDown() {
                super.onPressDown();
                // 点击搜索内容的时候，收起键盘
                ActivityHelper.hideSoftInput(SearchActivityBak.this);

                // A press with no keyword, or with no pager, returns right after hiding the
                // keyboard.
                if (TextUtils.isEmpty(keyword) || viewPager == null) {
                    return;
                }
                int currentPositon = viewPager.getCurrentItem();
                // A press with the same keyword on the same page as the last recorded press
                // changes nothing; otherwise the pair is recorded. For example, two presses while
                // "cat" shows on page 0 record it once.
                if (keyword.equals(lastKeyword) && lastPageIndex == currentPositon) {
                    return;
                }
                lastPageIndex = currentPositon;
                lastKeyword = keyword;
            }
        });

        // The record starts at page 0 with an empty keyword, so the first press made with a
        // non-empty keyword on page 0 is recorded.
        lastPageIndex = 0;
        lastKeyword = "";

        //联动pending标志位
        pendingFocus = true;
    }

    private void focusEditTextDelayed() {
        // Focus and the keyboard are requested 100 ms later on the main-thread worker. The null
        // check covers the field being cleared by unbind in the meantime.
        AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                if (editText != null) {
                    editText.setFocusable(true);
                    editText.requestFocus();
                    ActivityHelper.showSoftInput(editText, BaseApplication.getAppContext());
                }
            }
        }, 100L, TimeUnit.MILLISECONDS);
    }

    /**
     * 点击历史搜索关键词
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickHistorySearchKeyEvent(SearchKeyEvent event) {
        // Ignores a null event, an empty keyword, and events that arrive while the activity is
        // finishing.
        if (event == null || TextUtils.isEmpty(event.keyword) || isFinishing()) {
            return;
        }

        if (editText != null) {
            // Setting the text triggers the TextWatcher, which dispatches the keyword; the cursor
            // is then placed after the last character.
            editText.setText(event.keyword);
            editText.setSelection(event.keyword.length());
        }
    }

    /**
     * Fragments are created once in the constructor and kept in the list, so getItem returns those
     * same instances. getCount follows tabTitles, whose length must not exceed the list size, or
     * getItem would index past the list.
     */
    private class SearchPagerAdapter extends FragmentPagerAdapter {

        private List<SearchFragment> fragments = new ArrayList<>(tabTitles.length);

        SearchPagerAdapter(FragmentManager fm) {
            super(fm);

            fragments.add(FragmentSearchPost.newInstance());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        /**
         * Sends the keyword and tab position to every fragment, not only the one at that position;
         * each fragment decides what to do with them.
         */
        void dispatchKeyword(String keyword, int position) {
            if (fragments == null || fragments.isEmpty()) {
                return;
            }
            for (SearchFragment fragment : fragments) {
                fragment.onKeywordChanged(keyword, position);
            }
        }

    }
}
