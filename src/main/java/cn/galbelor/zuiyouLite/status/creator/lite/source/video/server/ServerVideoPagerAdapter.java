/*
 * Gives each tag a child fragment that receives the tag id and the edit duration limit. Whenever a
 * page becomes primary, its fragment's `loadList` runs, so a tab's content is requested only when
 * that tab is shown.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video.server;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.statusconfig.StatusTabGroups;

import java.util.List;

public class ServerVideoPagerAdapter extends FragmentPagerAdapter {

    private final long editDuration;
    private final List<StatusTabGroups.StatusTabItem> tagList;

    public ServerVideoPagerAdapter(@NonNull FragmentManager fm, int behavior,
                                   long editDuration, List<StatusTabGroups.StatusTabItem> tagList) {
        super(fm, behavior);
        this.editDuration = editDuration;
        this.tagList = tagList;
    }

    @Override
    public int getCount() {
        return tagList == null ? 0 : tagList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        StatusTabGroups.StatusTabItem tagItem = tagList.get(position);
        // `FragmentPagerAdapter` calls this only when it has no fragment for the position yet. The
        // position is within `getCount`, so `tagList` is non-null here.
        return FragSourceVideoServerChild.getFragment(tagItem.id, editDuration);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // This runs on every `setPrimaryItem` call, including repeat calls for the page that is
        // already primary.
        if (object instanceof FragSourceVideoServerChild) {
            ((FragSourceVideoServerChild) object).loadList();
        }
    }
}
