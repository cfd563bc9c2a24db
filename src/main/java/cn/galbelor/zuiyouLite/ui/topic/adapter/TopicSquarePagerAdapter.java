/*
 * Builds one TopicSquareFragment page per topic category, passing the category's id, name and page
 * position. The adapter keeps a reference to the caller's list rather than a copy, and a null list
 * yields no pages.
 */
package cn.galbelor.zuiyouLite.ui.topic.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import cn.galbelor.zuiyouLite.json.topic.TopicCategories;
import cn.galbelor.zuiyouLite.ui.topic.fragment.TopicSquareFragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class TopicSquarePagerAdapter extends FragmentStateAdapter {

    private List<TopicCategories.Categories> navigatorTagList;

    public TopicSquarePagerAdapter(FragmentManager fm, @NonNull Lifecycle lifecycle, List<TopicCategories.Categories> navigatorTagList) {
        super(fm, lifecycle);
        this.navigatorTagList = navigatorTagList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The position indexes the category list directly, so page order follows list order.
        TopicCategories.Categories tag = navigatorTagList.get(position);
        return TopicSquareFragment.getFragment(tag.getId(), tag.getName(), position);
    }

    @Override
    public int getItemCount() {
        return navigatorTagList == null ? 0 : navigatorTagList.size();
    }
}
