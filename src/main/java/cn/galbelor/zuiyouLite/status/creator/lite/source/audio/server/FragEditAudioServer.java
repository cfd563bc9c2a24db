/*
 * Builds the audio materials screen as a row of tabs above a pager, with one page for each tab
 * entry. onCreate reads the tab list from the second group that StatusTabHelper returns.
 * onViewCreated then builds both the indicator and the pager from that same list, so the list has
 * to be read first. Tapping a tab moves the pager, and the pager's scroll and selection events are
 * passed back to the indicator, which keeps the two in step.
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
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.status.creator.lite.source.video.server.ServerVideoTabAdapter;
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment;
import cn.galbelor.zuiyouLite.widget.indicator.CommonNavigator;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import java.util.List;

import app.statusconfig.StatusTabGroups;
import app.statusconfig.StatusTabHelper;

import util.DensityUtils;

import sg.selsavik.R;

/**
 * 音频服务器素材
 */
public class FragEditAudioServer extends XBaseFragment {

    /**
     * The view binding fills this from the layout and sets it back to null when it unbinds, which
     * is why the listeners check it before use.
     */
    @BindView(R.id.edit_audio_server_indicator)
    MagicIndicator indicator;
    @BindView(R.id.edit_audio_server_view_pager)
    ViewPager viewPager;

    /**
     * Null when the helper returns no tab groups. Both the indicator adapter and the pager adapter
     * read this list, so a tab index and a page index point to the same entry.
     */
    private List<StatusTabGroups.StatusTabItem> tagList;

    public static Fragment getFragment() {
        return new FragEditAudioServer();
    }

    private void initIndicator() {
        // Tapping tab n jumps the pager to page n with no scroll animation. The null check covers
        // taps that arrive after the views are unbound.
        ServerVideoTabAdapter adapter = new ServerVideoTabAdapter(tagList, position -> {
            if (viewPager != null) {
                viewPager.setCurrentItem(position, false);
            }
        });

        CommonNavigator navigator = new CommonNavigator(getContext());
        // Puts a 5 dp gap between tabs, converted to pixels for the screen's density.
        navigator.setSpace(DensityUtils.dpToPx(5.0F));
        navigator.setIsNeedMargin(false);
        navigator.setAdapter(adapter);
        indicator.setNavigator(navigator);
    }

    private void initViewPager() {
        FragmentManager fm = getChildFragmentManager();
        ServerAudioPagerAdapter adapter = new ServerAudioPagerAdapter(fm, 1, tagList);
        // Keeps every page alive once it is created; for example, 4 tabs give a limit of 4. A null
        // or empty list passes 0.
        viewPager.setOffscreenPageLimit((tagList == null || tagList.isEmpty()) ? 0 : tagList.size());
        viewPager.setCurrentItem(0);
        viewPager.setAdapter(adapter);
        // Passes each pager event to the indicator, so its highlight follows swipes as well as tab
        // taps.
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
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (indicator != null) {
                    indicator.onPageScrollStateChanged(state);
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

        // The second group of the edit-source tags supplies this screen's tabs.
        StatusTabGroups tabGroups = StatusTabHelper.getEditSourceTagList();
        if (tabGroups == null) {
            tagList = null;
        } else {
            tagList = tabGroups.secondGroup;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_audio_server, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initIndicator();
        initViewPager();
    }

}
