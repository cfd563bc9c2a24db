/*
 * Fetches the ranking for one rank type from RankingRepository and forwards the outcome to a
 * RankingCallback. Each loadData call subscribes anew. Every emitted PostTopsBean goes to
 * onSuccess, an error goes to onFailure, and completion is ignored.
 */
package cn.galbelor.zuiyouLite.ui.ranking.fragment;

import androidx.annotation.Nullable;

import app.post.model.PostTopsBean;

import app.ranking.RankingRepository;

import rx.Subscriber;

public class RankingModel {

    public int rankingType;

    public interface RankingCallback {

        /**
         * 成功加载数据
         */
        void onSuccess(@Nullable PostTopsBean tops);

        /**
         * 加载数据失败
         */
        void onFailure(@Nullable Throwable throwable);

    }


    public RankingCallback callback;

    public RankingModel(int rankingType, RankingCallback callback) {
        this.rankingType = rankingType;
        this.callback = callback;
    }

    public void loadData() {
        RankingRepository.fetchRanking(rankingType)
                .subscribe(new Subscriber<PostTopsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // callback is a public field and may be null, so each forward is guarded.
                        // With no callback set, the result is dropped.
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                    }

                    @Override
                    public void onNext(PostTopsBean postTopsBean) {
                        if (callback != null) {
                            callback.onSuccess(postTopsBean);
                        }
                    }
                });
    }

}
