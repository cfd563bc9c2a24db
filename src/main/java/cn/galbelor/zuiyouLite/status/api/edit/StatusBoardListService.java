package cn.galbelor.zuiyouLite.status.api.edit;

import app.statusedit.TemplateListPage;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The editor's templates (boards), by tag; the caller gives the path.
 */
public interface StatusBoardListService {
    @POST
    Observable<TemplateListPage> loadBoardList(@Url String url, @Body JSONObject params);
}
