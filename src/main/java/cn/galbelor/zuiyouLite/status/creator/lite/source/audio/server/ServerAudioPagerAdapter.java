/*
 * Pager adapter with one child page per tag in the given list, each built from the tag's id by
 * FragEditAudioServerChild.getFragment. When the pager makes a page primary, that page's
 * onSelectFrag is called, so the child learns it is the current tab.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.audio.server;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import app.statusconfig.StatusTabGroups;

public class ServerAudioPagerAdapter extends FragmentPagerAdapter {

    private List<StatusTabGroups.StatusTabItem> tagList;

    public ServerAudioPagerAdapter(@NonNull FragmentManager fm, int behavior, List<StatusTabGroups.StatusTabItem> list) {
        super(fm, behavior);
        this.tagList = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never reached with it.
        return tagList == null ? 0 : tagList.size();
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        return FragEditAudioServerChild.getFragment(tagList.get(position).id);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager can call setPrimaryItem again for the same page, so onSelectFrag may run more
        // than once for one selection.
        if (object instanceof FragEditAudioServerChild) {
            ((FragEditAudioServerChild) object).onSelectFrag();
        }
    }
}
