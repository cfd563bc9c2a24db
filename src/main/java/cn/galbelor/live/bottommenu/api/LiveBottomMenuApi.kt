package cn.galbelor.live.bottommenu.api

import cn.galbelor.live.bottommenu.api.param.LiveBottomMenuParam
import cn.galbelor.live.bottommenu.api.param.LiveClickBottomMenuParam
import cn.galbelor.live.bottommenu.api.result.LiveBottomMenuModel

import base.live.core.net.api.model.EmptyResult

import x.w.a
import x.w.o_2

import y.d

interface LiveBottomMenuApi {
    /**
     * Both calls send the same role parameter; clickMenu expects no payload back.
     */
    @o_2("/room/menu_setting_status")
    fun getMenu(@a param: LiveBottomMenuParam): d<LiveBottomMenuModel>?

    @o_2("room/update_menu_setting")
    fun clickMenu(@a param: LiveClickBottomMenuParam): d<EmptyResult>?
}
