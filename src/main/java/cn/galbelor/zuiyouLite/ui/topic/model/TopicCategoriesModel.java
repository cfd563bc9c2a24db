/*
 * Loads the list of topic categories and hands it to the caller's callback on the main thread,
 * while the request itself runs on the IO scheduler. A null response or a null list ends in
 * onEmpty. Any error also ends in onEmpty, after it is passed to the crash reporter.
 */
package cn.galbelor.zuiyouLite.ui.topic.model;

import androidx.lifecycle.ViewModel;

import app.network.api.TopicListRepository;

import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.json.topic.TopicCategories;

import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 话题分类模型
 */
public class TopicCategoriesModel extends ViewModel {

    public interface TypesCallback {
        void onEmpty();

        void onLoaded(List<TopicCategories.Categories> data);
    }

    private TopicListRepository topicListApi;

    public TopicCategoriesModel() {
        topicListApi = new TopicListRepository();
    }

    public void getTypes(final TypesCallback callback) {
        // With no callback there is nobody to deliver to, so no request is started at all.
        if (callback == null)
            return;
        topicListApi.loadTopicCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topicCategories -> {
                    if (topicCategories == null || topicCategories.getList() == null)
                        callback.onEmpty();
                    else
                        callback.onLoaded(topicCategories.getList());
                }, throwable -> {
                    CrashReportDelegate.reportException(throwable);
                    callback.onEmpty();
                });
    }
}
