/*
 * On each adapter data change, raises the navigator's title container to the front; a null
 * navigator does nothing.
 */
package cn.galbelor.live.feed.fragment

import android.database.DataSetObserver
import cn.galbelor.zuiyouLite.widget.indicator.CommonNavigator

class TitleContainerObserver(navigator: CommonNavigator?) : DataSetObserver() {

    private val _navigator: CommonNavigator? = navigator

    override fun onChanged() {
        super.onChanged()
        _navigator?.getTitleContainer()?.bringToFront()
    }
}
