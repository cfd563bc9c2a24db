/*
 * Fixed two-page pager adapter. Page 0 is FragSourceVideoLocal and page 1 is
 * FragSourceVideoServer, both created with the edit duration given to the constructor.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.galbelor.zuiyouLite.status.creator.lite.source.video.local.FragSourceVideoLocal;
import cn.galbelor.zuiyouLite.status.creator.lite.source.video.server.FragSourceVideoServer;

public class SourceVideoPagerAdapter extends FragmentPagerAdapter {

    private final long editDuration;

    public SourceVideoPagerAdapter(@NonNull FragmentManager fm, int behavior, long duration) {
        super(fm, behavior);
        this.editDuration = duration;
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        // Any position other than 0 gives the server page, for example position 1.
        return position == 0 ? FragSourceVideoLocal.getFragment(editDuration) : FragSourceVideoServer.getFragment(editDuration);
    }

    @Override
    public int getCount() {
        // Must stay in line with the two cases in getItem.
        return 2;
    }
}
