package cn.galbelor.zuiyouLite.status.creator.lite.source.audio;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.galbelor.zuiyouLite.status.creator.lite.source.audio.local.FragEditAudioLocal;
import cn.galbelor.zuiyouLite.status.creator.lite.source.audio.server.FragEditAudioServer;

/**
 * The audio source screen's two pages, in the order of SourceAudioTabAdapter's titles: the
 * device's own audio, then the server library.
 */
public class SourceAudioPagerAdapter extends FragmentPagerAdapter {

    public SourceAudioPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int getCount() {
        return SourceAudioTabAdapter.tabTitles.length;
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        return position == 0 ? FragEditAudioLocal.getFragment() : FragEditAudioServer.getFragment();
    }
}
