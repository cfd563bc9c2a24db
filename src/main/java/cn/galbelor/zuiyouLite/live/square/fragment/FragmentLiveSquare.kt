/*
 * Live feed fragment that loads the square's filter tabs once and picks a default tab. setupView
 * obtains the view model and reloads the current page whenever the event_refresh bus fires. The
 * first onResume requests the tabs, rebuilds the layout with them, then selects a tab.
 */
package cn.galbelor.zuiyouLite.live.square.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.galbelor.live.feed.fragment.LiveFeedFragment
import cn.galbelor.zuiyouLite.live.square.viewmodel.MainFragmentViewModel
import cn.galbelor.zuiyouLite.ui.home.HomeMarkerEvent
import livebus.LiveDataBus

class FragmentLiveSquare : LiveFeedFragment() {
    private var isDone = false
    private var mainFragmentViewModel: MainFragmentViewModel? = null
    override fun setupView() {
        super.setupView()
        mainFragmentViewModel = ViewModelProvider(this).get(MainFragmentViewModel::class.java)
        LiveDataBus.get().with("event_refresh", HomeMarkerEvent::class.java).observe(this, Observer<HomeMarkerEvent> { refreshCurrentPage()})
    }
    override fun onResume() {
        super.onResume()
        // isDone limits the tab request to this instance's first resume, so later resumes keep the
        // loaded tabs.
        if (isDone) return
        isDone = true
        mainFragmentViewModel?.requestTabs {
            refreshLayout(it)
            setCurrentPage(mainFragmentViewModel?.getDefaultSelectedTab(it))
        }
    }
}
