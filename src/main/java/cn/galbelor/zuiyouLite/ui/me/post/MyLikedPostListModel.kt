/*
 * Pages through the signed-in user's liked posts with a server cursor. loadFirstPage clears the
 * cursor and reuses loadNextPage. The listener receives each response, and after that the
 * response's nextCb becomes the cursor for the next request.
 */
package cn.galbelor.zuiyouLite.ui.me.post

import android.text.TextUtils
import app.post.request.PostListApi
import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.json.member.MemberLikedJson
import rx.Observer

class MyLikedPostListModel : PostListModel() {

    private var nextCursor: String? = null

    override fun loadNextPage(loadListener: LoadListener) {
        PostListApi.fetchMemberLikedPosts(Account.INSTANCE.getUserId(), nextCursor ?: "")
            .subscribe(LikedPostsSubscriber(loadListener, this))
    }

    override fun loadFirstPage(loadListener: LoadListener) {
        nextCursor = ""
        loadNextPage(loadListener)
    }

    private class LikedPostsSubscriber(
        private val loadListener: LoadListener,
        private val model: MyLikedPostListModel
    ) : Observer<MemberLikedJson> {
        override fun onCompleted() {}
        override fun onError(e: Throwable) {
            loadListener.onFailure(e)
        }

        override fun onNext(json: MemberLikedJson) {
            // isRefresh is read before the cursor is overwritten, so it is true only for the
            // answer to a request sent with an empty cursor; more equal to 1 means another page
            // exists.
            loadListener.onSuccess(
                json.postVisitableList(),
                json.more == 1,
                TextUtils.isEmpty(model.nextCursor)
            )
            model.nextCursor = json.nextCb
        }
    }
}
