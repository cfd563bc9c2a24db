/*
 * Keeps one shared in-memory list of VIP comment cards and sends card requests through a single
 * CommentRequest. setCards stores a mutable copy, which the lookup, count and removal helpers
 * read. getCards returns that same list. useCard and cancelCard change nothing in the list.
 */
package cn.galbelor.zuiyouLite.ui.me.review

import app.collections.CollectionUtils
import app.comment.api.CommentRequest
import cn.galbelor.zuiyouLite.json.comment.CommentVipCheck
import cn.galbelor.zuiyouLite.json.comment.CommentVipData
import rx.Subscriber

object VipCardManager {

    @Volatile
    private var cards: MutableList<CommentVipData>? = null

    private var api = CommentRequest()

    fun getCards(): MutableList<CommentVipData>? {
        return cards
    }

    fun setCards(data: List<CommentVipData>?) {
        // Passing null clears the cache.
        cards = data?.toMutableList()
    }

    /**
     * Removes only the first card whose id matches, and cards with a null id never match.
     * Returning straight after remove stops the loop from going on over the changed list.
     */
    fun removeCardById(id: Long) {
        if (CollectionUtils.isNotEmpty(cards)) {
            for (c in cards!!) {
                if (c.id != null && id == c.id.toLong()) {
                    cards?.remove(c)
                    return
                }
            }
        }
    }

    /**
     * Returns null when the list is unset or empty, or when no id matches.
     */
    fun findCardById(id: Long): CommentVipData? {
        return if (CollectionUtils.isNotEmpty(cards)) {
            cards!!.stream().filter { data -> data.id != null }
                    .filter { data -> id == data.id!!.toLong() }
                    .findFirst()
                    .orElse(null)
        } else null
    }

    /**
     * Null levels count as 0, and no card with a level of 0 or below is ever counted. For example,
     * levels [2, null, 2, 1] with level 2 give 2.
     */
    fun countCardsByLevel(level: Int): Int {
        if (CollectionUtils.isNotEmpty(cards)) {
            return cards!!.stream().mapToInt { data ->
                if (data.cardInfo != null) {
                    if ((data.cardInfo.level ?: 0) > 0 && data.cardInfo.level == level) {
                        return@mapToInt 1
                    }
                }
                return@mapToInt 0
            }.sum()
        }
        return 0
    }

    /**
     * Sends checkCutline with the arguments in the order post, comment, card. Nothing is sent when
     * the subscriber is null.
     */
    fun useCard(
        cardId: Long,
        commentId: Long,
        postId: Long,
        observable: Subscriber<CommentVipCheck?>?
    ) {
        observable?.let {
            api.checkCutline(postId, commentId, cardId).subscribe(it)
        }
    }

    /**
     * Same as useCard, except that it sends confirmCutline.
     */
    fun cancelCard(
        cardId: Long,
        commentId: Long,
        postId: Long,
        observable: Subscriber<CommentVipCheck?>?
    ) {
        observable?.let {
            api.confirmCutline(postId, commentId, cardId).subscribe(it)
        }
    }
}
