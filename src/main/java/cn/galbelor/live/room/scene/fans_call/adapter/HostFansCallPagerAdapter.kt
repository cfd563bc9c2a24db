/*
 * Pager adapter that gives ViewPager2 the fragment at each position of the given list, with the
 * page count equal to the list size.
 */
package cn.galbelor.live.room.scene.fans_call.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class HostFansCallPagerAdapter(fragment: Fragment, var fragments: List<Fragment>) :
  FragmentStateAdapter(fragment) {

  override fun createFragment(position: Int): Fragment {
    return fragments[position]
  }

  override fun getItemCount(): Int {
    return fragments.size
  }
}
