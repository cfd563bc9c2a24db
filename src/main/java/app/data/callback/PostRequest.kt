/*
 * Pairs a post id with the handle of a request made for it, held as either an RxJava 1
 * Subscription or an RxJava 2 Disposable.
 */
package app.data.callback

import io.reactivex.disposables.Disposable
import rx.Subscription

class PostRequest {

    /**
     * -1 means no post id, which is what the no-argument constructor leaves.
     */
    var postId = -1L
    var request: Subscription? = null
    var disposable: Disposable? = null

    constructor() {}

    /**
     * Each handle constructor sets only its own handle and leaves the other null.
     */
    constructor(postId: Long, disposable: Disposable) : this() {
        this.postId = postId
        this.disposable = disposable
    }

    constructor(postId: Long, request: Subscription) : this() {
        this.postId = postId
        this.request = request
    }
}
