/*
 * Pairs a post id with the handle of its pending work, held either as a Disposable or as a
 * Subscription.
 */
package app.media3

import io.reactivex.disposables.Disposable
import rx.Subscription

class PostRequestHolder {
    /**
     * -1 means no post id is set, which the no-argument constructor leaves in place.
     */
    var postId: Long = -1L
    var request:Subscription? = null
    var disposable:Disposable?= null

    constructor()

    constructor(postId: Long, disposable:Disposable) : this() {
        this.postId = postId
        this.disposable = disposable;
    }

    constructor(postId: Long, request: Subscription) : this() {
        this.postId = postId
        this.request = request;
    }
}
