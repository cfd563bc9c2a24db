/*
 * Supplies ViewPager2 home-tab pages from a list of navigator tags, choosing a fragment class from
 * each tag's ename. The page count follows the list size, and a null list gives zero pages.
 */
package cn.galbelor.zuiyouLite.ui.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.collections.CollectionUtils;

import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.live.square.fragment.FragmentLiveSquare;
import cn.galbelor.zuiyouLite.status.feed.FragmentStatusNew;
import cn.galbelor.zuiyouLite.ui.auditor.CommentAuditFragment;
import cn.galbelor.zuiyouLite.ui.recommend.RecommendFragment;
import cn.galbelor.zuiyouLite.ui.recommend.videotab_fullscreen.FragmentVideoFullScreen;
import cn.galbelor.zuiyouLite.ui.recommend.videotab_fullscreen.VideoFullScreenHelper;

import java.util.List;

public class HomePagerAdapter extends FragmentStateAdapter {

    /**
     * The adapter keeps the list it was given by reference rather than taking a copy.
     */
    private List<NavigatorTag> navTagList;

    public HomePagerAdapter(FragmentActivity fragmentActivity, List<NavigatorTag> dataList) {
        super(fragmentActivity);
        this.navTagList = dataList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (CollectionUtils.isEmpty(navTagList) || position > navTagList.size() - 1) {
            return null;
        }
        NavigatorTag tag = navTagList.get(position);
        // Both status enames map to the same status feed; an ename matching no branch falls
        // through to the recommend feed.
        if ("status_feed".equals(tag.ename) || "status_tab".equals(tag.ename)) {
            return FragmentStatusNew.getFragment(tag);
        } else if ("video_full".equals(tag.ename)
                && VideoFullScreenHelper.INSTANCE.isFullScreenActive()) {
            // A video_full tag gets the full-screen page only while VideoFullScreenHelper reports
            // it active; when it is inactive, the tag falls to RecommendFragment.
            return FragmentVideoFullScreen.Companion.newInstance(tag);
        } else if ("live".equals(tag.ename)) {
            return new FragmentLiveSquare();
        } else if ("audit".equals(tag.ename)) {
            return CommentAuditFragment.getRecommendFragment(tag);
        } else {
            return RecommendFragment.getRecommendFragment(tag);
        }
    }

    @Override
    public int getItemCount() {
        return navTagList == null ? 0 : navTagList.size();
    }

    /**
     * Alternate constructor for hosts that supply a FragmentManager and Lifecycle directly, such
     * as a parent fragment; it stores the list the same way.
     */
    public HomePagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<NavigatorTag> dataList) {
        super(fragmentManager, lifecycle);
        this.navTagList = dataList;
    }
}
