package cn.galbelor.zuiyouLite.api.ranking;

import app.post.model.PostTopsBean;

import tt.POST;

import ut.d_2;

/**
 * All three periods send no request body and share the PostTopsBean reply type.
 */
public interface RankingService {
    @POST("/user/billboard_daily")
    d_2<PostTopsBean> getRankingDaily();

    @POST("/user/billboard_monthly")
    d_2<PostTopsBean> getRankingMonthly();

    @POST("/user/billboard_weekly")
    d_2<PostTopsBean> getRankingWeekly();
}
