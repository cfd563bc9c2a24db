/*
 * Holds a vote id and an optional vote, plus a constant event name exposed through getEventName.
 */
package cn.galbelor.zuiyouLite.ui.postlist.entity

class VoteEventState {

    companion object {
        private val EVENT_NAME = "event_vote_function"

        fun getEventName(): String {
            return EVENT_NAME
        }
    }

    var voteId: Long = 0
    var vote: Vote? = null
}
