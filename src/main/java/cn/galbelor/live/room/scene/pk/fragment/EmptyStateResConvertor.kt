/*
 * Maps a state id to an icon URI and tip text for a state view; only the empty-data id gets its
 * own pair, and every other id goes to the interface's default mapping.
 */
package cn.galbelor.live.room.scene.pk.fragment

import cn.galbelor.live.R
import com.facebook.common.util.UriUtil
import cn.galbelor.live.utils.ResourceUtils
import lib.live.common.core.state.StateResConvertor

class EmptyStateResConvertor  : StateResConvertor {

    override fun convert(state: Int): Pair<String, String> {
        return when (state) {
            // empty-data state id
            39169 -> {
                // The icon is passed as a URI string built from the mipmap id, not as a raw
                // resource id.
                val iconUrl = UriUtil.getUriForResourceId(R.mipmap.image_no_data).toString()
                val tip = ResourceUtils.getString(R.string.live_state_data_empty)
                Pair(iconUrl, tip)
            }
            else -> {
                super.convert(state)
            }
        }
    }
}
