package cn.galbelor.zuiyouLite.status.api.edit;

import app.statusedit.EditSourcePage;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The editor's server materials (videos, images, audio, texts), by tag.
 */
public interface StatusEditSourceService {
    @POST("/misc/get_status_materials")
    Observable<EditSourcePage> loadEditSource(@Body JSONObject params);
}
