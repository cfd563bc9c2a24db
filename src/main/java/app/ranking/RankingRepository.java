/*
 * Chooses a ranking request by type and returns it as an Observable. The network call runs on the
 * io scheduler and results arrive on the Android main thread, so callers can update views
 * directly.
 */
package app.ranking;

import cn.galbelor.zuiyouLite.api.ranking.RankingService;

import app.net.apiconfig.ApiClient;
import app.post.model.PostTopsBean;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class RankingRepository {

    /**
     * A value of 1 selects daily and 2 selects weekly. Any other value, including 0 or a negative,
     * falls through to monthly. No request is made until something subscribes.
     */
    public static Observable<PostTopsBean> fetchRanking(int rankingType) {
        if (rankingType == 1) {
            return ApiClient.create(RankingService.class).getRankingDaily().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        } else if (rankingType == 2) {
            return ApiClient.create(RankingService.class).getRankingWeekly().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        } else {
            return ApiClient.create(RankingService.class).getRankingMonthly().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }

}
