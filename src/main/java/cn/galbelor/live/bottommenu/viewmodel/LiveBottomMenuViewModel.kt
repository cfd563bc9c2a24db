/*
 * Sends the menu fetch and menu click requests through HttpClient and reports each outcome as
 * LiveData. Each method creates a fresh MutableLiveData, stores it in a field, starts the request
 * and returns the LiveData at once. The request callback sets the value later. The fetch LiveData
 * carries either the LiveBottomMenuModel or the Throwable, so observers must check the type. The
 * click LiveData carries true or false.
 */
package cn.galbelor.live.bottommenu.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.galbelor.live.bottommenu.api.LiveBottomMenuApi
import cn.galbelor.live.bottommenu.api.param.LiveBottomMenuParam
import cn.galbelor.live.bottommenu.api.param.LiveClickBottomMenuParam
import cn.galbelor.live.bottommenu.api.result.LiveBottomMenuModel

import app.live.core.net.http.HttpClient
import app.live.core.net.ResultCallback
import app.live.core.net.http.entity.EmptyResult
import app.core.live.net.http.subscribe
import cn.galbelor.live.utils.LogUtils

class LiveBottomMenuViewModel : ViewModel() {
    /**
     * Replaced on each getBottomMenu call, and callbacks write through this field, so a late
     * response lands in the newest LiveData.
     */
    private var bottomMenu: MutableLiveData<Any>? = null
    private var clickMenu: MutableLiveData<Boolean>? = null

    //获取菜单栏
    fun getBottomMenu(param: LiveBottomMenuParam): MutableLiveData<Any>? {
        bottomMenu = MutableLiveData()
        HttpClient.service(LiveBottomMenuApi::class.java)
            .getMenu(param)
            .subscribe(object : ResultCallback<LiveBottomMenuModel>() {
                override fun onSuccess(data: LiveBottomMenuModel) {
                    bottomMenu?.value = data
                }

                override fun onFailure(error: Throwable) {
                    // On failure the Throwable itself is posted, which is why the type is Any.
                    bottomMenu?.value = error
                }

            })
        return bottomMenu
    }

    //点击菜单栏
    fun clickMenu(param: LiveClickBottomMenuParam): MutableLiveData<Boolean>? {
        clickMenu = MutableLiveData()
        HttpClient.service(LiveBottomMenuApi::class.java)
            .clickMenu(param)
            .subscribe(object : ResultCallback<EmptyResult>() {
                override fun onSuccess(data: EmptyResult) {
                  LogUtils.log("LiveBottomMenu", "clickMenu onSuccess:$data")
                    // Only the outcome is kept; EmptyResult is logged and dropped.
                    clickMenu?.value = true
                }

                override fun onFailure(error: Throwable) {
                    LogUtils.log("LiveBottomMenu", "clickMenu error:${error.message}")
                    clickMenu?.value = false
                }

            })
        return clickMenu
    }
}
