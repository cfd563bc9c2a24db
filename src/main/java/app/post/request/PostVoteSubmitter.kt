/*
 * Sends one vote to FunnyVoterService as a JSON body and returns the service's observable. The
 * body carries the task fields of PostVoteInfoSt and the button id when each is non-null, and
 * always carries from.
 */
package app.post.request

import app.net.apiconfig.ApiClient
import cn.galbelor.zuiyouLite.api.post.FunnyVoterService
import cn.galbelor.zuiyouLite.data.post.PostVoteInfoSt
import cn.galbelor.zuiyouLite.json.EmptyJson
import org.json.JSONObject
import rx.Observable

class PostVoteSubmitter {
    private var voterService = ApiClient.create(FunnyVoterService::class.java)

     /**
      * 用户投票提交处理
      */
    fun submitVote(
        postVoteInfoSt: PostVoteInfoSt?,
        buttonId: Any?,
        from: String
    ): Observable<EmptyJson>{
        val jsonObject = JSONObject()
        if (voterService == null) {
            voterService = ApiClient.create(FunnyVoterService::class.java)
        }
        // Any exception thrown by put is only printed. The request still goes out with whichever
        // keys were added before the failure.
        try {
            if (postVoteInfoSt != null) {
                jsonObject.put("task_id", postVoteInfoSt.taskId)
                jsonObject.put("task_type", postVoteInfoSt.type)
                jsonObject.put("trans_data", postVoteInfoSt.transData)
            }
            if (buttonId != null) {
                jsonObject.put("button_id", buttonId)
            }
            jsonObject.put("from", from)
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        return voterService!!.postVoteSubmit(jsonObject)
    }
}
