package kotlinx.android.synthetic.main;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The view lookups behind the synthetic view accessors of the layouts (what the Kotlin Android
 * Extensions plugin generated): null when there is no view to look in, as the plugin's were.
 */
public final class SyntheticViews {
    private SyntheticViews() {
    }

    public static <T extends View> T find(View view, int id) {
        return view == null ? null : view.findViewById(id);
    }

    public static <T extends View> T find(Fragment fragment, int id) {
        return find(fragment.getView(), id);
    }
}
