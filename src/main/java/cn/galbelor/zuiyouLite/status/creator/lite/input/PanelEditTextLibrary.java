/*
 * Builds a panel of tagged text-library pages: a tab strip (MagicIndicator) above a ViewPager,
 * both fed from the same tag list. init inflates the layout, looks up the two views, reads the
 * tags from StatusTabHelper.getEditSourceTagList(), then builds the title adapter and the pager
 * adapter over that list. Tapping a title jumps the pager through selectPage, and the pager's
 * page-change callbacks are forwarded to the indicator so its highlight follows swipes.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.galbelor.zuiyouLite.widget.indicator.CommonNavigator;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import java.util.List;

import sg.selsavik.R;
import app.statusconfig.StatusTabGroups;
import app.statusconfig.StatusTabHelper;

import util.DensityUtils;

public class PanelEditTextLibrary extends LinearLayout {

    public MagicIndicator indicator;
    public ViewPager pager;

    /**
     * Tab items of the first group, or null when no group set is available; both adapters then
     * report zero items.
     */
    public List<StatusTabGroups.StatusTabItem> tags;

    public PanelEditTextLibrary(Context context) {
        super(context);
        init();
    }

    public PanelEditTextLibrary(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static MagicIndicator indicatorOf(PanelEditTextLibrary panelEditTextLibrary) {
        return panelEditTextLibrary.indicator;
    }

    /**
     * Title taps go through selectPage, so the indicator never moves the pager itself; the pager's
     * listener set in initPager updates the indicator afterwards.
     */
    public final void initIndicator() {
        PanelLibraryTitleAdapter titleAdapter = new PanelLibraryTitleAdapter(tags);
        titleAdapter.setListener(index -> {
            selectPage(index);
        });
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setSpace(DensityUtils.dp2px(5f));
        commonNavigator.setIsNeedMargin(false);
        commonNavigator.setAdapter(titleAdapter);
        indicator.setNavigator(commonNavigator);
    }

    /**
     * Order matters: findViews must run before the indicator and pager are used, and loadTags
     * before both adapters are built, since each adapter keeps the list it is given at
     * construction.
     */
    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_panel_edit_text_library, this);
        findViews();
        loadTags();
        initIndicator();
        initPager();
    }

    public final void loadTags() {
        StatusTabGroups tagEnv = StatusTabHelper.getEditSourceTagList();
        if (tagEnv == null) {
            tags = null;
        } else {
            tags = tagEnv.firstGroup;
        }
    }

    public final void findViews() {
        indicator = findViewById(R.id.edit_text_library_indicator);
        pager = findViewById(R.id.edit_text_library_pager);
    }

    public final void initPager() {
        PanelLibraryPagerAdapter adapter = new PanelLibraryPagerAdapter(tags);
        pager.setAdapter(adapter);
        // Keeps as many pages alive as there are tags (4 tags gives a limit of 4), so pages are
        // not destroyed and each one's loaded list and cursor survive swipes.
        pager.setOffscreenPageLimit(tags == null ? 0 : tags.size());
        pager.setCurrentItem(0);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // findViewById returns null when the layout lacks the id, so each callback checks
                // the indicator before forwarding.
                if (PanelEditTextLibrary.indicatorOf(PanelEditTextLibrary.this) != null) {
                    PanelEditTextLibrary.indicatorOf(PanelEditTextLibrary.this).onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (PanelEditTextLibrary.indicatorOf(PanelEditTextLibrary.this) != null) {
                    PanelEditTextLibrary.indicatorOf(PanelEditTextLibrary.this).onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (PanelEditTextLibrary.indicatorOf(PanelEditTextLibrary.this) != null) {
                    PanelEditTextLibrary.indicatorOf(PanelEditTextLibrary.this).onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Jumps without smooth scrolling; the page-change listener then moves the indicator.
     */
    public final void selectPage(int index) {
        if (pager != null) {
            pager.setCurrentItem(index, false);
        }
    }


}
