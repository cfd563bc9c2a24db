/*
 * Supplies two tabs, images and videos, each a FragmentWaMedia built for media type 0 or 1,
 * matching WaFileUtils.TYPE_IMAGE and TYPE_VIDEO.
 */
package cn.galbelor.zuiyouLite.status.other.wa;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class WaPagerAdapter extends FragmentPagerAdapter {

    /**
     * The tab position indexes both arrays, and getCount uses only MEDIA_TYPE, so the two arrays
     * must stay the same length.
     */
    private static final int[] MEDIA_TYPE = {0, 1};
    private static final String[] TITLE_ARRAY = {"Gambar", "Video"};

    public WaPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int getCount() {
        return MEDIA_TYPE.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return FragmentWaMedia.getFragment(MEDIA_TYPE[position]);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return TITLE_ARRAY[position];
    }
}
