/*
 * Fetches the topic-square categories, with follow data, and keeps the last successful list in one
 * shared instance, so other screens can read it through getCategories. Each successful load puts a
 * synthetic "following" category at the front, with id TopicSquareModel.FOLLOWING_TAG_TYPE.
 * TopicSquareModel uses that id to recognise the tab. Null responses, null category lists and
 * errors all end in onEmpty, and errors are reported to the crash reporter first.
 */
package cn.galbelor.zuiyouLite.ui.topic.model;

import androidx.lifecycle.ViewModel;

import app.network.api.TopicListRepository;

import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.json.topic.TopicCategories;

import java.util.List;

import app.resource.StringResources;
import sg.selsavik.R;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class TopicSquareCategoriesModel extends ViewModel {

    public interface SquareTypesCallback {
        void onLoaded(List<TopicCategories.Categories> data);

        void onEmpty();
    }

    /**
     * Declared volatile so that the double-checked creation in getInstance publishes a fully built
     * object to other threads.
     */
    private static volatile TopicSquareCategoriesModel instance;

    private TopicListRepository topicListApi;
    private List<TopicCategories.Categories> data;

    private TopicSquareCategoriesModel() {
        topicListApi = new TopicListRepository();
    }

    public static TopicSquareCategoriesModel getInstance() {
        if (instance == null) {
            synchronized (TopicCategories.class) {
                if (instance == null) {
                    instance = new TopicSquareCategoriesModel();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until the first successful getTypes response. After that it is the stored list,
     * with the following entry at index 0.
     */
    public List<TopicCategories.Categories> getCategories() {
        return data;
    }

    public void getTypes(final SquareTypesCallback callback) {
        if (callback == null || topicListApi == null)
            return;
        topicListApi.loadTopicCategoriesWithFollow().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topicSquareCategories -> {
                    if (topicSquareCategories == null || topicSquareCategories.getCategories() == null)
                        callback.onEmpty();
                    else {
                        data = topicSquareCategories.getCategories();
                        TopicCategories.Categories tempFollowCategories = new TopicCategories.Categories();
                        tempFollowCategories.setId(TopicSquareModel.FOLLOWING_TAG_TYPE);
                        tempFollowCategories.setName(StringResources.getString(R.string.following_tag));
                        // Inserting at index 0 makes the following tab come first. The list stored
                        // in data and the list passed to onLoaded are the same object, so later
                        // changes to one show in the other.
                        data.add(0, tempFollowCategories);
                        callback.onLoaded(data);
                    }
                }, throwable -> {
                    CrashReportDelegate.reportException(throwable);
                    callback.onEmpty();
                });
    }
}
