package app.ranking;

import cn.galbelor.zuiyouLite.api.ranking.RankingService;

import app.net.apiconfig.ApiClient;
import app.post.model.PostTopsBean;
import ut.d_2;

public class RankingRepository {

    /**
     * 1 selects the daily ranking, 2 selects weekly, and every other value falls through to
     * monthly.
     */
    public static d_2<PostTopsBean> fetchRanking(int rankingType) {
        if (rankingType == 1) {
            return ApiClient.create(RankingService.class).getRankingDaily().S(cu.a_2.c()).B(xt.a_2.b());
        } else if (rankingType == 2) {
            return ApiClient.create(RankingService.class).getRankingWeekly().S(cu.a_2.c()).B(xt.a_2.b());
        } else {
            return ApiClient.create(RankingService.class).getRankingMonthly().S(cu.a_2.c()).B(xt.a_2.b());
        }
    }

}
