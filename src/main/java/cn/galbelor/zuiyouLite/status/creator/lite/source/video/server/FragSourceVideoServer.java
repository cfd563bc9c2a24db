/*
 * Shows a row of tabs above a ViewPager of server-provided video sources, with one page per tag.
 * The edit duration arrives through the arguments set by getFragment and is passed on to the pager
 * adapter. The tag list is picked in onCreate from the shared tab configuration, using the static
 * ActivityEditSourceVideo.sourceType. onViewCreated then builds the indicator and the pager from
 * that same list, so tabs and pages line up by index. Each side drives the other: tab clicks move
 * the pager, and pager movement is forwarded to the indicator.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video.server;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.status.creator.lite.source.video.ActivityEditSourceVideo;
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment;
import cn.galbelor.zuiyouLite.widget.indicator.CommonNavigator;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import java.util.List;

import app.statusconfig.StatusTabGroups;
import app.statusconfig.StatusTabHelper;

import util.DensityUtils;

import sg.selsavik.R;

/**
 * 服务源-主Page（containerPage -> child-list）
 */
public class FragSourceVideoServer extends XBaseFragment {

    /**
     * Argument key written by getFragment and read back in onCreate, so both must use this
     * constant.
     */
    private static final String KEY_EDIT_DURATION = "ket_edit_duration";

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private long editDuration; //当前编辑视频时长

    @BindView(R.id.source_video_server_indicator)
    MagicIndicator indicator;
    @BindView(R.id.source_video_server_pager)
    ViewPager viewPager;

    /**
     * Shared by the tab adapter and the pager adapter. It is null when the configuration is
     * absent, and it also stays null when sourceType is neither 0 nor 1.
     */
    private List<StatusTabGroups.StatusTabItem> tagList;

    public static Fragment getFragment(long editDuration) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_EDIT_DURATION, editDuration);
        Fragment fragment = new FragSourceVideoServer();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            editDuration = bundle.getLong(KEY_EDIT_DURATION);
        }

        // Source type 0 maps to the fourth group and type 1 to the third group; any other value
        // leaves tagList at its default.
        StatusTabGroups groupBean = StatusTabHelper.getEditSourceTagList();
        if (groupBean == null) {
            tagList = null;
        } else if (ActivityEditSourceVideo.sourceType == 0) {
            tagList = groupBean.fourthGroup;
        } else if (ActivityEditSourceVideo.sourceType == 1) {
            tagList = groupBean.thirdGroup;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_source_video_server, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        initPager();
    }

    private void initView() {
        // A tab click jumps the pager without animation; the null check covers a click arriving
        // after viewPager has been unbound.
        ServerVideoTabAdapter adapter = new ServerVideoTabAdapter(tagList, index -> {
            if (viewPager != null) {
                viewPager.setCurrentItem(index, false);
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Puts a 5dp gap between tabs.
        commonNavigator.setSpace(DensityUtils.dp2px(5.0F));
        commonNavigator.setIsNeedMargin(false);
        commonNavigator.setAdapter(adapter);
        indicator.setNavigator(commonNavigator);
    }

    private void initPager() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible child page is resumed; the
        // other pages are held at started.
        ServerVideoPagerAdapter adapter = new ServerVideoPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                editDuration,
                tagList);

        // A limit equal to the tab count keeps every page alive once it has been created, e.g. 4
        // tags give a limit of 4, so no page is torn down while switching. An empty or null list
        // passes 0, which ViewPager raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(tagList == null || tagList.isEmpty() ? 0 : tagList.size());
        viewPager.setCurrentItem(0);
        viewPager.setAdapter(adapter);

        // Forwards every scroll, selection and state change to the indicator, so its highlight
        // follows swipes as well as clicks.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicator != null) {
                    indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int index) {
                if (indicator != null) {
                    indicator.onPageSelected(index);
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
}
