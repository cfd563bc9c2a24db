/*
 * Supplies the fragments for the search screen's pager. The tab set depends on the complex-search
 * config flag. With the flag on, the pages are complex (0), topic (1) and member (2). With it off,
 * they are topic (0) and member (1). getFragment narrows the looked-up fragment to
 * BaseSearchFragment.
 */
package cn.galbelor.zuiyouLite.ui.follow.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.ui.follow.search.complex.ComplexSearchFragment;
import cn.galbelor.zuiyouLite.ui.follow.search.topic.TopicSearchFragment;
import cn.galbelor.zuiyouLite.ui.follow.search.user.MemberSearchFragment;

import cn.galbelor.zuiyouLite.widget.headscroll.FragmentLookupStateAdapter;

public class SearchPagerAdapter extends FragmentLookupStateAdapter {
    public SearchPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    @NonNull
    public Fragment createFragment(int position) {
        // The flag is read again on every call, so createFragment and getItemCount only agree
        // while the config value stays the same.
        if (ConfigDataManager.getInstance().isShowSearchComplex()) {
            if (position == 0) {
                return ComplexSearchFragment.getInstance();
            }
            if (position == 1) {
                return TopicSearchFragment.getInstance();
            }
            // Any position other than 0 and 1 falls through to the member page.
            return MemberSearchFragment.getInstance();
        } else if (position == 0) {
            return TopicSearchFragment.getInstance();
        } else {
            return MemberSearchFragment.getInstance();
        }
    }

    @Override
    public int getItemCount() {
        return ConfigDataManager.getInstance().isShowSearchComplex() ? 3 : 2;
    }

    @Override
    @Nullable
    public BaseSearchFragment getFragment(int position) {
        // Returns null when no fragment is found for the position or when it is not a
        // BaseSearchFragment.
        Fragment fragment = super.getFragment(position);
        if (fragment instanceof BaseSearchFragment) {
            return (BaseSearchFragment) fragment;
        }
        return null;
    }
}
