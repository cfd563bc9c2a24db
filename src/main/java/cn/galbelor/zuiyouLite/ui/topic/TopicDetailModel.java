/*
 * Loads topic detail through TopicDetailRepository, doing the work on the IO scheduler and
 * delivering results on the main thread. hotTime from each successful response is stored and sent
 * with the next load.
 */
package cn.galbelor.zuiyouLite.ui.topic;

import androidx.lifecycle.ViewModel;

import cn.galbelor.zuiyouLite.json.topic.TopicDetailJson;

import app.network.api.TopicDetailRepository;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicDetailModel extends ViewModel {

    private TopicDetailRepository topicDetailApi = new TopicDetailRepository();
    /**
     * Starts at 0, is sent with every load, and is replaced after each successful response or by
     * setHotWarnTime.
     */
    private long hotWarnTime = 0;

    public static void setHotWarnTime(TopicDetailModel model, long hotWarnTime) {
        model.hotWarnTime = hotWarnTime;
    }

    public interface LoadCallback {
        void loadSuccess(TopicDetailJson topicDetailJson);
        void loadFailure(Throwable throwable);
    }

    /**
     * A null response, or one without topicInfoBean, calls loadFailure(null), so callbacks must
     * accept a null throwable.
     */
    public void loadTopicDetail(long topicId, String topicEncryptId, long logid, int clientFrom, LoadCallback callback){
        topicDetailApi.loadDetail(topicId, topicEncryptId, logid, clientFrom, hotWarnTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topicDetailJson -> {
                    if(topicDetailJson == null || topicDetailJson.topicInfoBean == null){
                        callback.loadFailure(null);
                        return;
                    }
                    callback.loadSuccess(topicDetailJson);
                    // This is updated after the callback runs, so the new value only affects the
                    // next load.
                    hotWarnTime = topicDetailJson.hotTime;
                }, throwable -> callback.loadFailure(throwable));
    }
}
