/*
 * Supplies a ViewPager2 with one BoardCategoryFragment per tag; the page count is the tag list's
 * size. Each page's fragment is built from the id of the tag at that position, and the adapter
 * keeps the list it is given rather than a copy.
 */
package cn.galbelor.zuiyouLite.status.creator.list;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import cn.galbelor.zuiyouLite.status.api.config.StatusTag;

import cn.galbelor.zuiyouLite.widget.headscroll.FragmentLookupStateAdapter;

import java.util.List;

import app.collections.CollectionUtils;

public class BoardListPagerAdapter extends FragmentLookupStateAdapter {
    private List<StatusTag> navTagList;

    public BoardListPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<StatusTag> tagList) {
        super(fragmentManager, lifecycle);
        navTagList = tagList;
    }

    public BoardListPagerAdapter(FragmentActivity activity, List<StatusTag> tagList) {
        super(activity);
        navTagList = tagList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Only positions inside the tag list produce a fragment.
        if (!CollectionUtils.isEmpty(navTagList) && position <= navTagList.size() - 1) {
            StatusTag statusTag = navTagList.get(position);
            BoardCategoryFragment.getInstance((int) statusTag.id);
            // The tag id is cast to int to match getInstance.
            return BoardCategoryFragment.getInstance((int) statusTag.id);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return navTagList == null ? 0 : navTagList.size();
    }
}
