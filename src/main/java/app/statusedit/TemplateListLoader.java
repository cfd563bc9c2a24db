/*
 * Fetches one page of templates for a tag by posting the cursor and tag id to a fixed path through
 * StatusBoardListService. The returned TemplateListPage carries the next_cb for the following
 * call.
 */
package app.statusedit;

import cn.galbelor.zuiyouLite.status.api.edit.StatusBoardListService;

import app.net.apiconfig.ApiClient;

import analytics.log.ErrorLogger;

import org.json.JSONObject;

import rx.Observable;

/**
 * 模板列表拉取
 * */
public class TemplateListLoader {

    public final StatusBoardListService api;

    public TemplateListLoader() {
        api = ApiClient.create(StatusBoardListService.class);
    }

    public Observable<TemplateListPage> loadTemplates(String nextCursor, int tagId) {
        JSONObject post = new JSONObject();
        try {
            // A null cursor omits next_cb, since put with a null value removes the key.
            post.put("next_cb", nextCursor);
            post.put("tag_id", tagId);
        } catch (Exception e) {
            ErrorLogger.d(e.getMessage());
        }
        return api.loadBoardList("/misc/get_status_templates_by_tag_v2", post);
    }
}
