/*
 * Supplies the fragments of the liked-content pager: page 0 lists posts for memberId and page 1
 * lists liked comments. The page count follows the isShowProfileLikeComment config flag, so page 1
 * exists only while that flag is on.
 */
package cn.galbelor.zuiyouLite.ui.me.post

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager
import cn.galbelor.zuiyouLite.ui.me.likereview.MyLikeCommentFragmentNew
import cn.galbelor.zuiyouLite.ui.user.post.PostListFragment
import cn.galbelor.zuiyouLite.widget.headscroll.BaseScrollableFragment
import cn.galbelor.zuiyouLite.widget.headscroll.FragmentLookupStateAdapter

class MyLikedViewPagerAdapter : FragmentLookupStateAdapter {

    /**
     * Read in createFragment, so it must be set before pages are created; the default 0 is passed
     * on unchanged.
     */
    var memberId: Long = 0

    /**
     * Applied only to the fragment created for position 0.
     */
    var showReview: Boolean = true

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(
        fragmentManager, lifecycle
    )

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)

    constructor(fragment: Fragment) : super(fragment)

    override fun getItemCount(): Int {
        return if (ConfigDataManager.getInstance().isShowProfileLikeComment) 2 else 1
    }

    override fun createFragment(position: Int): Fragment {
        when (position) {
            0 -> {
                val fragment = PostListFragment.newInstance(memberId, 4, false)
                fragment.setShowReview(showReview);
                return fragment
            }
            1 -> {
                return MyLikeCommentFragmentNew.getInstance(memberId)
            }
            else -> {
                // Any other position gets a post list built with the same arguments as page 0.
                return PostListFragment.newInstance(memberId, 4, false)
            }
        }

    }

    /**
     * Narrows the looked-up fragment to BaseScrollableFragment and returns null when it is missing
     * or of another type.
     */
    override fun getFragment(index: Int): BaseScrollableFragment? {
        val fragment = super.getFragment(index)
        return if (fragment is BaseScrollableFragment) {
            fragment
        } else {
            null
        }
    }
}
