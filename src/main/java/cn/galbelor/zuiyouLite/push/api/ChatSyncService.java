package cn.galbelor.zuiyouLite.push.api;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The chat endpoints: a session's messages, sending one, and the sessions with new messages.
 */
public interface ChatSyncService {
    /**
     * A page of one session's messages: {"messages":[...], "state":"CONTINUE" while older ones
     * remain}.
     */
    @POST("/chat/messages")
    Observable<JSONObject> message(@Body JSONObject params);

    /** Sends one message; the reply holds it as stored: {"msg":{...}}. */
    @POST("/chat/send")
    Observable<JSONObject> send(@Body JSONObject params);

    /**
     * The sessions that got messages after the "since" message id, each with its other member and
     * those messages: {"sessions":[...], "last": newest message id}.
     */
    @POST("/chat/sessions")
    Observable<JSONObject> sessions(@Body JSONObject params);
}
