/*
 * Plugs topic search into the shared search fragment: it supplies a TopicSearchAdapter for the
 * rows, a page tag, and a model whose requestPage fetches one page of topics for a keyword and
 * offset through SearchNetRequests.searchTopics.
 */
package cn.galbelor.zuiyouLite.ui.follow.search.topic;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.json.search.BaseSearchJson;
import cn.galbelor.zuiyouLite.ui.follow.search.BaseSearchAdapter;
import cn.galbelor.zuiyouLite.ui.follow.search.BaseSearchFragment;
import cn.galbelor.zuiyouLite.ui.follow.search.BaseSearchModel;

import app.search.SearchNetRequests;

import rx.Observable;

public class TopicSearchFragment extends BaseSearchFragment {

    public static TopicSearchFragment getInstance() {
        return new TopicSearchFragment();
    }

    @Override
    public String getPageTag() {
        return "search-tag";
    }

    @Override
    public BaseSearchAdapter getAdapter() {
        return new TopicSearchAdapter();
    }

    @Override
    public BaseSearchModel getModel() {
        // A new model is built on every call; it keeps no state and only forwards the key and
        // offset to the request.
        return new BaseSearchModel<TopicInfoBean>() {
            @Override
            public Observable<BaseSearchJson<TopicInfoBean>> requestPage(String key, long offset) {
                return SearchNetRequests.searchTopics(key, offset);
            }
        };
    }
}
