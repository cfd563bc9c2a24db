/*
 * Turns state code 39169, which the application list passes when it is empty, into a pair holding
 * the empty-data image resource URI string and its localized text. Any other code goes to
 * StateResConvertor's default convert.
 */
package cn.galbelor.live.room.scene.fans_call.fragment

import cn.galbelor.live.R

import com.facebook.common.util.UriUtil

import lib.live.common.core.state.StateResConvertor
import cn.galbelor.live.utils.ResourceUtils

class LiveApplyStateResConvertor: StateResConvertor {

    override fun convert(state: Int): Pair<String, String> {
        when (state) {
            // 空数据状态
            39169 -> {
                val imgUrl = UriUtil.getUriForResourceId(R.mipmap.img_state_data_empty).toString()
                val imgDesc = ResourceUtils.getString(R.string.live_state_data_empty)
                return Pair(imgUrl, imgDesc)
            }
        }
        return super.convert(state)
    }
}
