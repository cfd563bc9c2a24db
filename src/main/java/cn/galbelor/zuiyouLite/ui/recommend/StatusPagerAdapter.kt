/*
 * Pager adapter that builds one recommend fragment per sub-tab of the given navigator tag, and has
 * zero pages when the tag or its sub-tab list is null.
 */
package cn.galbelor.zuiyouLite.ui.recommend

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag

class StatusPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    navigatorTag: NavigatorTag? = null
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private var navigatorTagList = navigatorTag?.subTabs

    override fun createFragment(position: Int): Fragment {
        val tag = navigatorTagList?.get(position)
        // Mutates the shared sub-tab object itself, zeroing its top padding before the fragment is
        // built from it.
        tag?.fragmentViewContainerTopPaddingDp = 0
        return RecommendFragmentInStatus.getRecommendFragment(tag)
    }

    override fun getItemCount(): Int {
        return navigatorTagList?.size ?: 0
    }

}
