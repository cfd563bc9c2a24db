package app.live.core.feed.model

import cn.galbelor.live.tab.model.LiveSquareFilterModel
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One page of the live square's pager: the tab it shows, by its type.
 */
class LiveSquareTabItem : MultiItemEntity {

    private var type: Int = 0
    var filterModel: LiveSquareFilterModel? = null
        private set

    override val itemType: Int
        get() = type

    fun setType(type: Int?) {
        this.type = type ?: 0
    }

    fun setFilterModel(model: LiveSquareFilterModel?) {
        filterModel = model
    }
}
