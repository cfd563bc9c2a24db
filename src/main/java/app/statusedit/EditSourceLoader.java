/*
 * Requests one page of edit-source materials for a tag. It posts the tag id and paging cursor as
 * JSON through StatusEditSourceService and returns an Observable that emits an EditSourcePage.
 */
package app.statusedit;

import cn.galbelor.zuiyouLite.status.api.edit.StatusEditSourceService;

import app.net.apiconfig.ApiClient;

import analytics.log.ErrorLogger;

import org.json.JSONObject;

import rx.Observable;

/**
 * 二创素材列表拉取
 * */
public class EditSourceLoader {

    public final StatusEditSourceService api;

    public EditSourceLoader() {
        api = ApiClient.create(StatusEditSourceService.class);
    }

    public Observable<EditSourcePage> loadSource(long tagId, String nextCursor) {
        JSONObject post = new JSONObject();
        try {
            post.put("tag_id", tagId);
            // Takes the next_cb from the previous page; a null cursor leaves the key out, since
            // put with a null value removes it.
            post.put("next_cb", nextCursor);
        } catch (Exception e) {
            // A failed put is only logged, and the request is still sent with the fields added so
            // far.
            ErrorLogger.d(e.getMessage());
        }

        return api.loadEditSource(post);
    }

}
