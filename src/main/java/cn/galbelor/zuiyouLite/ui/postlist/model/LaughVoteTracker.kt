/*
 * Groups the laugh-vote call for a post with its two analytics events. sendVote passes its
 * arguments unchanged to the submitter and returns that Observable. trackClick and trackExpose
 * build a map holding pid and mid, add optional fields only when they are non-null, and log it on
 * page "post" as "click" or "expose" under "laughvote".
 */
package cn.galbelor.zuiyouLite.ui.postlist.model

import android.content.Context

import app.post.request.PostVoteSubmitter
import analytics2.StatLogger
import cn.galbelor.zuiyouLite.data.post.PostVoteInfoSt
import cn.galbelor.zuiyouLite.json.EmptyJson

import rx.Observable

class LaughVoteTracker{
    private val voteApi = PostVoteSubmitter();
    fun sendVote(postVoteInfoSt: PostVoteInfoSt?, buttonId: Any?, from: String): Observable<EmptyJson>{
        return voteApi.submitVote(postVoteInfoSt, buttonId, from);
    }

    fun trackClick(context: Context, pid:Long, mid:Long, taskId: String?, taskType: String?, buttonId: String?) {
        // The map holds non-null Any values, which is why each optional value is added only inside
        // its null-safe block.
        var map = HashMap<String, Any>()
        map["pid"] = pid
        map["mid"] = mid
        // click_position is the only field that separates a click event from an expose event.
        buttonId?.apply {
            map["click_position"] = this
        }
        taskId?.apply {
            map["task_id"] = this;
        }
        taskType?.apply {
            map["task_type"] = this;
        }
        StatLogger.sendStatWithPage(context,"click","post","laughvote",map);
    }
    fun trackExpose(context: Context, pid:Long, mid:Long, taskId: String?, taskType: String?) {
        var map = HashMap<String, Any>()
        map["pid"] = pid
        map["mid"] = mid
        taskId?.apply {
            map["task_id"] = this;
        }
        taskType?.apply {
            map["task_type"] = this;
        }
        StatLogger.sendStatWithPage(context,"expose","post","laughvote",map);
    }


}
