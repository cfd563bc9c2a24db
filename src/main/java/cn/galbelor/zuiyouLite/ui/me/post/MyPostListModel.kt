/*
 * Pages through the signed-in user's posts, using a time value from the server as the cursor, with
 * zero meaning the first page. loadFirstPage resets that value and reuses loadNextPage. Each
 * response updates the value after the listener has run.
 */
package cn.galbelor.zuiyouLite.ui.me.post

import app.post.request.PostListApi
import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.json.post.PostListJson
import rx.Observer

class MyPostListModel : PostListModel() {

    var time: Long = 0

    override fun loadNextPage(loadListener: LoadListener) {
        PostListApi.fetchUserPosts(Account.INSTANCE.getUserId(), time)
            .subscribe(PostListSubscriber(loadListener, this))
    }

    override fun loadFirstPage(loadListener: LoadListener) {
        time = 0
        loadNextPage(loadListener)
    }

    private class PostListSubscriber(
        private val loadListener: LoadListener,
        private val model: MyPostListModel
    ) : Observer<PostListJson> {
        override fun onCompleted() {}
        override fun onError(e: Throwable) {
            loadListener.onFailure(e)
        }

        override fun onNext(json: PostListJson) {
            // time is compared with 0 before it takes the response's value, so only the answer to
            // a reset request counts as a refresh.
            loadListener.onSuccess(
                json.postVisitableList(),
                json.more == 1,
                model.time == 0L
            )
            model.time = json.time
        }
    }

}
