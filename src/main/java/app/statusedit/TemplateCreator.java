/*
 * Asks the status-board service to create a new template from an uploaded resource, linked to a
 * post id and to origin and official template ids. Returns the service's Observable of an empty
 * response.
 */
package app.statusedit;

import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.status.api.edit.StatusBoardCreateService;

import app.net.apiconfig.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 模板创建器
 * */
public class TemplateCreator {

    public final StatusBoardCreateService api;

    public TemplateCreator() {
        api = ApiClient.create(StatusBoardCreateService.class);
    }

    public Observable<EmptyJson> createTemplate(
            String resourceUri,
            long pid,
            long originTemplateId,
            long officialTemplateId
    ) {
        // A failed put is only printed, and the request is still built from the fields already
        // added.
        JSONObject post = new JSONObject();
        try {
            post.put("resource_uri", resourceUri);
            post.put("pid", pid);
            post.put("origin_template_id", originTemplateId);
            post.put("official_template_id", officialTemplateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return api.createNewTemplate(post);
    }
}
