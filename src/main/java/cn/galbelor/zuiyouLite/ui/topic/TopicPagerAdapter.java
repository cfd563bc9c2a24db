/*
 * Supplies the pages of a topic screen: each page is a TopicPostListFragment for the same topicId,
 * built with a list type of 0, 1 or 2. The page count is 3 when
 * ConfigDataManager.hasInteractiveTab() is true and 2 otherwise.
 */
package cn.galbelor.zuiyouLite.ui.topic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;

import cn.galbelor.zuiyouLite.widget.headscroll.FragmentLookupStateAdapter;

public class TopicPagerAdapter extends FragmentLookupStateAdapter {

    public final long topicId;
    public final FragmentManager fragmentManager;

    public TopicPagerAdapter(FragmentActivity fragmentActivity, long topicId) {
        super(fragmentActivity);
        this.topicId = topicId;
        this.fragmentManager = fragmentActivity.getSupportFragmentManager();
    }

    @Nullable
    @Override
    public TopicPostListFragment getFragment(int position) {
        // Finds an already created page by the tag "f" plus position, e.g. "f1" for the second
        // page; no match, or a fragment of another type, gives null.
        Fragment fragment = fragmentManager.findFragmentByTag("f" + position);
        if (fragment instanceof TopicPostListFragment) {
            return (TopicPostListFragment) fragment;
        }
        return null;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return TopicPostListFragment.getTopicPostListFragment(topicId, 0);
        } else if (position == 1) {
            return TopicPostListFragment.getTopicPostListFragment(topicId, 1);
        } else {
            // Every position other than 0 and 1 falls here and gets type 2.
            return TopicPostListFragment.getTopicPostListFragment(topicId, 2);
        }
    }

    @Override
    public int getItemCount() {
        return ConfigDataManager.getInstance().hasInteractiveTab() ? 3 : 2;
    }
}
