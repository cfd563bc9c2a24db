/*
 * Gives a pager three ranking pages, each built by RankingFragment from a 1-based type.
 */
package cn.galbelor.zuiyouLite.ui.ranking;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cn.galbelor.zuiyouLite.ui.ranking.fragment.RankingFragment;

/**
 * The three ranking pages: daily (type 1), weekly (2) and monthly (3).
 */
public class RankingPagerAdapter extends FragmentStateAdapter {

    public RankingPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Positions 0, 1 and 2 become types 1, 2 and 3; getItemCount must stay at 3 for this
        // mapping to hold.
        return RankingFragment.getInstance(position + 1);
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
