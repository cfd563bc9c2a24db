package cn.galbelor.zuiyouLite.live.square.viewmodel

import androidx.lifecycle.ViewModel
import cn.galbelor.live.tab.model.LiveSquareFilterModel
import app.lib.main.live.square.data.LiveSquareRepository

class MainFragmentViewModel : ViewModel() {
    /**
     * One repository per ViewModel, so it outlives fragment recreation on configuration changes.
     */
    private val repository = LiveSquareRepository()

    fun requestTabs(callback: (list: List<LiveSquareFilterModel>) -> Unit) {
        repository.loadTabs { callback(it) }
    }

    // Index of the first tab of type 0, or -1 if there is none.
    fun getDefaultSelectedTab(data: List<LiveSquareFilterModel>?): Int? {
        // Null data gives null rather than -1.
        return data?.indexOfFirst { it?.type == 0 }
    }
}
