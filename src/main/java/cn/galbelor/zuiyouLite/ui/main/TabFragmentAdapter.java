/*
 * Builds the main screen's four pages for a ViewPager2 and caches each fragment it creates under
 * its position so other code can reach it. FragmentStateAdapter decides when createFragment runs;
 * getFragment only reads the cache and never creates anything.
 */
package cn.galbelor.zuiyouLite.ui.main;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cn.galbelor.zuiyouLite.ui.discovery.DiscoveryTabFragment;
import cn.galbelor.zuiyouLite.ui.home.HomeTabFragment;
import cn.galbelor.zuiyouLite.ui.me.MeTabFragment;
import cn.galbelor.zuiyouLite.ui.message.NotifyMsgTabFragment;

/**
 * The main screen's pages: 0 home, 1 discovery, 2 messages, 3 me (the publish tab opens a screen
 * and has no page).
 */
public class TabFragmentAdapter extends FragmentStateAdapter {
    /**
     * Keyed by page position. Creating a page again for the same position overwrites the entry
     * with the newer fragment.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public TabFragmentAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        switch (position) {
            case 1:
                fragment = new DiscoveryTabFragment();
                break;
            case 2:
                fragment = new NotifyMsgTabFragment();
                break;
            case 3:
                fragment = new MeTabFragment();
                break;
            // Covers 0 and any unmatched position, so a position such as 7 also gets a home page.
            default:
                fragment = new HomeTabFragment();
                break;
        }
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Must agree with the switch above: raising the count without adding a case fills the
        // extra pages with home fragments.
        return 4;
    }

    /** The page's fragment once the pager has created it, else null. */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
