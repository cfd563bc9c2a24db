/*
 * Retrofit interface for the three payment POST calls, each emitting an RxJava Observable of the
 * parsed response body. Both confirmation calls send the same RechargeConfirmParam body.
 */
package cn.galbelor.live.pay.api

import cn.galbelor.live.pay.api.param.RechargeConfirmParam
import cn.galbelor.live.pay.api.param.RechargeParam
import cn.galbelor.live.pay.api.result.RechargeConfirmModel
import cn.galbelor.live.pay.api.result.RechargeModel
import app.live.core.net.http.entity.EmptyResult
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

/**
 * Retrofit generates the implementation, and the leading slash in each path resolves against the
 * host root of the base URL.
 */
interface LivePayApi {

    /**
     * 购买产品
     */
    @POST("/pay/recharge")
    fun recharge(@Body param: RechargeParam) : Observable<RechargeModel>

    /**
     * 购买是否成功
     */
    @POST("/pay/confirm")
    fun rechargeConfirm(@Body param: RechargeConfirmParam) : Observable<RechargeConfirmModel>

    /**
     * 充值结果提交
     */
    @POST("/pay/purchase_result")
    fun postPurchaseResult(@Body param: RechargeConfirmParam) : Observable<EmptyResult>
}
