/*
 * Declares three parameterless Retrofit POSTs for the daily, weekly and monthly billboards. All
 * three parse into PostTopsBean.
 */
package cn.galbelor.zuiyouLite.api.ranking;

import app.post.model.PostTopsBean;

import retrofit2.http.POST;

import rx.Observable;

public interface RankingService {
    @POST("/user/billboard_daily")
    Observable<PostTopsBean> getRankingDaily();

    @POST("/user/billboard_monthly")
    Observable<PostTopsBean> getRankingMonthly();

    @POST("/user/billboard_weekly")
    Observable<PostTopsBean> getRankingWeekly();
}
