/*
 * Requests a translation of text from PostUtilService with target languages zh-CN then en. The
 * call runs on the io scheduler, and the translated string is delivered on AppScheduler's
 * scheduler.
 */
package app.post.request;

import app.net.apiconfig.ApiClient;
import rx.Observable;
import app.task.scheduler.AppScheduler;
import rx.schedulers.Schedulers;
import cn.galbelor.zuiyouLite.api.post.PostUtilService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostTranslateRequest {

    /**
     * Returns the translated field as a string, or prints the stack trace and returns null when
     * the field is absent.
     */
    public static String parseTranslatedText(JSONObject jsonObject) {
        try {
            return jsonObject.getString("translated");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Observable<String> translateText(String text) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("text", text);
            JSONArray array = new JSONArray();
            jb.put("target_lang", array.put("zh-CN").put("en"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApiClient.create(PostUtilService.class).translate(jb).subscribeOn(Schedulers.io())
                .map(response -> parseTranslatedText(response))
                .observeOn(AppScheduler.getScheduler());
    }

}
