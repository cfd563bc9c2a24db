package cn.galbelor.zuiyouLite.widget.headscroll;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * A ViewPager2 page adapter that can hand back the page fragment it made for a position
 * ({@link #getFragment}), so the profile pages can reach the scrollable list of the current tab.
 * FragmentStateAdapter adds each page under the tag "f" + item id; the lookup uses that tag.
 */
public abstract class FragmentLookupStateAdapter extends FragmentStateAdapter {

    private final FragmentManager fragmentManager;

    public FragmentLookupStateAdapter(@NonNull FragmentActivity activity) {
        super(activity);
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public FragmentLookupStateAdapter(@NonNull Fragment fragment) {
        super(fragment);
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public FragmentLookupStateAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.fragmentManager = fragmentManager;
    }

    /** The page fragment at {@code position}, or null while that page has not been created. */
    @Nullable
    public Fragment getFragment(int position) {
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return fragmentManager.findFragmentByTag("f" + getItemId(position));
    }

    /** The page fragment made for the item id {@code itemId}, or null while it has not been created. */
    @Nullable
    public Fragment getVpStoreFragment(long itemId) {
        return fragmentManager.findFragmentByTag("f" + itemId);
    }
}
