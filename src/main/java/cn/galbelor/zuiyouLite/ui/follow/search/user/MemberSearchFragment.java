/*
 * Plugs user search into the shared search fragment: it supplies a MemberSearchAdapter for the
 * rows and the footer, the same page tag as the topic search, and a model that loads each page of
 * members for a keyword and offset from SearchNetRequests.searchMembers.
 */
package cn.galbelor.zuiyouLite.ui.follow.search.user;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.json.search.BaseSearchJson;
import cn.galbelor.zuiyouLite.ui.follow.search.BaseSearchAdapter;
import cn.galbelor.zuiyouLite.ui.follow.search.BaseSearchFragment;
import cn.galbelor.zuiyouLite.ui.follow.search.BaseSearchModel;

import app.search.SearchNetRequests;

import rx.Observable;

public class MemberSearchFragment extends BaseSearchFragment {

    public static MemberSearchFragment getInstance() {
        return new MemberSearchFragment();
    }

    @Override
    public BaseSearchAdapter getAdapter() {
        return new MemberSearchAdapter();
    }

    @Override
    public String getPageTag() {
        return "search-tag";
    }

    @Override
    public BaseSearchModel getModel() {
        // Built anew on each call; the model keeps no state of its own and just forwards the key
        // and offset to the request.
        return new BaseSearchModel<MemberInfoBean>(){
            @Override
            public Observable<BaseSearchJson<MemberInfoBean>> requestPage(String key, long offset) {
                return SearchNetRequests.searchMembers(key, offset);
            }
        };
    }
}
