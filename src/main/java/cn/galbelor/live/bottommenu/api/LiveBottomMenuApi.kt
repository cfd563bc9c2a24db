/*
 * Declares two Retrofit POST calls, one fetching the bottom menu and one reporting a menu click.
 * Each sends the user role as the request body and returns an RxJava Observable.
 */
package cn.galbelor.live.bottommenu.api

import cn.galbelor.live.bottommenu.api.param.LiveBottomMenuParam
import cn.galbelor.live.bottommenu.api.param.LiveClickBottomMenuParam
import cn.galbelor.live.bottommenu.api.result.LiveBottomMenuModel

import app.live.core.net.http.entity.EmptyResult

import retrofit2.http.Body
import retrofit2.http.POST

import rx.Observable

interface LiveBottomMenuApi {
    @POST("/room/menu_setting_status")
    fun getMenu(@Body param: LiveBottomMenuParam): Observable<LiveBottomMenuModel>?

    @POST("room/update_menu_setting")
    fun clickMenu(@Body param: LiveClickBottomMenuParam): Observable<EmptyResult>?
}
