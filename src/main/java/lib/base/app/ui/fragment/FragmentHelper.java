package lib.base.app.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * Puts a child fragment into a container of its parent fragment's view.
 */
public final class FragmentHelper {
    private FragmentHelper() {
    }

    /** Adds child into containerId of parent, even after parent's state was saved. */
    public static void addFragment(Fragment parent, Fragment child, int containerId, String tag) {
        parent.getChildFragmentManager().beginTransaction()
                .add(containerId, child, tag)
                .commitAllowingStateLoss();
    }
}
