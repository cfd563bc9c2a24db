/*
 * Wraps a UserService created through ApiClient. Each call builds a JSONObject body from its
 * arguments and returns the service's rx Observable. Favorites are added, cancelled, checked and
 * paged using image id lists. Push settings are read whole or written one key at a time, and
 * blocked users are requested with a fixed type. A JSONException while building a body is printed,
 * and the request still goes out with whatever fields were already set.
 */
package userdata;

import cn.galbelor.zuiyouLite.api.user.UserService;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.apiconfig.ApiClient;
import rx.Observable;

public class UserApiClient {
    public UserService userService;

    public UserApiClient() {
        // getInstance() runs before create, and its return value is not kept.
        ApiClient.getInstance();
        this.userService = ApiClient.create(UserService.class);
    }

    public Observable<CountJson> addFavorite(List<Long> imgIds) {
        JSONObject json = new JSONObject();
        try {
            json.put("img_ids", imgIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this.userService.setFavoriteImage(json);
    }

    public Observable<JSONObject> cancelFavorite(List<Long> imgIds) {
        JSONObject json = new JSONObject();
        try {
            json.put("img_ids", imgIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this.userService.cancelFavoriteImage(json);
    }

    public Observable<ImageListJson> fetchFavorites(int offset, int limit) {
        JSONObject json = new JSONObject();
        try {
            json.put("offset", offset);
            json.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this.userService.getFavoriteImage(json);
    }

    public Observable<StatusListJson> fetchFavoriteStatus(List<Long> imgIds) {
        JSONObject json = new JSONObject();
        try {
            json.put("img_ids", imgIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this.userService.getFavoriteImageStatus(json);
    }

    public Observable<SettingJson> fetchPushSettings() {
        JSONObject json = new JSONObject();
        // The body is an empty JSON object.
        return this.userService.getSettingPush(json);
    }

    public Observable<JSONObject> updatePushSetting(String key, int value) {
        JSONObject json = new JSONObject();
        try {
            // key names the setting to change, so one call updates one switch:
            // updatePushSetting("chat", 0) sends {"chat":0}.
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this.userService.sendSettingPush(json);
    }

    public Observable<HashMap<String, List<Long>>> fetchBlockedUsers() {
        JSONObject json = new JSONObject();
        try {
            // The type is fixed at 1, so callers cannot choose another list.
            json.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this.userService.getBlockedUsers(json);
    }
}
