/*
 * Shows a screen of three swipeable tabs, whose tab strip and pages are both built from one shared
 * navigatorTagList. onCreate reads a trend type and a button type from the launching intent,
 * builds the indicator and then the pager, and opens the tab that the trend type picks. Pager
 * scroll events are forwarded to the indicator, and each selected page is logged through
 * ClickTracker with the button type. The tab adapter is released in onPause and attached again to
 * the pager in onResume.
 */
package cn.galbelor.zuiyouLite.ui.discovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.home.HomePagerAdapter;
import cn.galbelor.zuiyouLite.ui.home.HomeTabAdapter;
import cn.galbelor.zuiyouLite.widget.HomeScrollListenerView;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;
import cn.galbelor.zuiyouLite.widget.indicator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

import analytics3.ClickTracker;
import app.resource.StringResources;
import sg.selsavik.R;
import util.DensityUtils;

public class TrendActivity extends BaseActivity {

    /**
     * Intent extra keys that open writes and onCreate reads back.
     */
    public static final String BUNDLE_TREND_TYPE = "BUNDLE_TREND_TYPE";
    public static final String BUNDLE_BUTTON_TYPE = "BUNDLE_BUTTON_TYPE";

    private int mType;
    private String mButton_Type;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.pager)
    ViewPager2 mPager;
    private HomeTabAdapter navigatorAdapter;
    private List<NavigatorTag> navigatorTagList = new ArrayList<>();
    @BindView(R.id.scroll_listener)
    HomeScrollListenerView listenerView;

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    /**
     * Packs the trend type and button type into the intent, for example type 2 later opens the
     * second tab.
     */
    public static void open(Context context, int type, String button_Type) {
        Intent intent = new Intent(context, TrendActivity.class);
        intent.putExtra(BUNDLE_TREND_TYPE, type);
        intent.putExtra(BUNDLE_BUTTON_TYPE, button_Type);
        context.startActivity(intent);
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trend);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to 1, which selects the first tab.
            mType = intent.getIntExtra(BUNDLE_TREND_TYPE, 1);
            mButton_Type = intent.getStringExtra(BUNDLE_BUTTON_TYPE);
        } else {
            // Returning here skips all setup, so navigatorAdapter stays null and the checks in
            // onPause and onResume skip it.
            return;
        }

        // initIndicator must run first, because initPager hands navigatorTagList to
        // HomePagerAdapter and the list must already hold its tags.
        initIndicator();
        initPager();

    }

    private void initIndicator() {
        // Tag order sets page order, which onPageSelected relies on: position 0 is emotion, 1 is
        // music and any later position is muslim.
        navigatorTagList.add(new NavigatorTag("emotion", StringResources.getString(R.string.trend_emotion), ""));
        navigatorTagList.add(new NavigatorTag("music", StringResources.getString(R.string.trend_music), ""));
        navigatorTagList.add(new NavigatorTag("muslim", StringResources.getString(R.string.trend_motivation), ""));
        navigatorAdapter = new HomeTabAdapter();
        navigatorAdapter.setTags(navigatorTagList);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Tab spacing is given as 10dp and converted to pixels for the navigator.
        commonNavigator.setSpace(DensityUtils.dpToPx(10f));
        commonNavigator.setIsNeedMargin(false);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter);

        mIndicator.setNavigator(commonNavigator);
    }

    private void initPager() {
        final HomePagerAdapter fragmentAdapter = new HomePagerAdapter(this, navigatorTagList);
        mPager.setAdapter(fragmentAdapter);
        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mIndicator != null) {
                    mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null) {
                    mIndicator.onPageSelected(position);
                }
                String trackStr = "";
                // Any position past 1 falls into the muslim key, so with three tags position 2
                // logs "index-muslim".
                if (position == 0) {
                    trackStr = "index-emotion";
                } else if (position == 1) {
                    trackStr = "index-music";
                } else {
                    trackStr = "index-muslim";
                }
                // The button type passed to open travels with every tab-selection event, and may
                // be null if the extra was absent.
                ClickTracker.trackClick(trackStr, mButton_Type);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mIndicator != null) {
                    mIndicator.onPageScrollStateChanged(state);
                }
            }
        });
        // Trend type 1 opens the first tab, 2 the second, anything else the third.
        mPager.setCurrentItem(mType == 1 ? 0 : (mType == 2 ? 1 : 2), false);
        // The scroll listener is attached only after the adapter, callback and starting page are
        // in place.
        listenerView.attachViewPager(mPager);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (navigatorAdapter != null) {
            // Pairs with setViewPager in onResume, so the tab adapter is tied to the pager only
            // while the screen is resumed.
            navigatorAdapter.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (navigatorAdapter != null) {
            // onResume also runs after onCreate, so this first call makes the initial attachment
            // too.
            navigatorAdapter.setViewPager(mPager);
        }
    }
}
