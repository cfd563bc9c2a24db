/*
 * Wraps member-related server calls. Each method packs its arguments into a JSONObject, hands it
 * to a service proxy from ApiClient, and returns an Observable that runs on the io scheduler and
 * delivers on the Android main thread. A JSONException while filling the object is only printed,
 * so the call still goes out with whatever fields were set. The follow helpers funnel into
 * requestFollow, and setUserBlocked and requestFollow each pick between two endpoints by a
 * boolean.
 */
package member;

import android.text.TextUtils;

import cn.galbelor.zuiyouLite.api.member.MemberService;
import cn.galbelor.zuiyouLite.api.user.UserService;
import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.json.member.FollowStatusJson;
import cn.galbelor.zuiyouLite.json.member.MemberDetailJson;
import cn.galbelor.zuiyouLite.json.member.MemberListJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.AccountUtils;

import app.net.apiconfig.ApiClient;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class MemberApi {
   public static Observable<MemberDetailJson> loadMemberDetail(long uid) {
      JSONArray c_types = new JSONArray();
      c_types.put(1);
      c_types.put(20);
      c_types.put(2);
      JSONObject param = new JSONObject();

      try {
         // The member id goes under mid here, while reportUser and requestFollow send it as uid.
         param.put("mid", uid);
         param.put("c_types", c_types);
      } catch (JSONException e) {
         e.printStackTrace();
      }

      return ApiClient.create(MemberService.class).loadDetail(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
   }

   public static Observable<MemberListJson> loadFanList(long uid, long tm) {
      JSONObject param = new JSONObject();

      try {
         param.put("mid", uid);
         // tm is sent as offset; loadFollowList builds the identical body and differs only in the
         // endpoint it calls.
         param.put("offset", tm);
      } catch (JSONException e) {
         e.printStackTrace();
      }

      return ApiClient.create(MemberService.class).loadUserFans(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
   }

   public static Observable<MemberListJson> loadFollowList(long uid, long tm) {
      JSONObject param = new JSONObject();

      try {
         param.put("mid", uid);
         param.put("offset", tm);
      } catch (JSONException e) {
         e.printStackTrace();
      }

      return ApiClient.create(MemberService.class).loadUserFollow(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
   }

   /**
    * reasonIds is varargs, so calling with none sends an empty disgust_ids array rather than
    * omitting the key.
    */
   public static Observable<Void> reportUser(long uid, String from, int... reasonIds) {
      JSONObject param = new JSONObject();

      try {
         param.put("uid", uid);
         param.put("from", from);
         JSONArray ids = new JSONArray();
         for (int id : reasonIds) {
            ids.put(id);
         }
         param.put("disgust_ids", ids);
      } catch (JSONException e) {
         e.printStackTrace();
      }

      return ApiClient.create(MemberService.class).report(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
   }

   public static Observable<MemberListJson> searchUsers(long offset, String query) {
      JSONObject param = new JSONObject();

      try {
         param.put("offset", offset);
         // q is left out entirely when AccountUtils.isEmpty reports the query empty, and the page
         // size is fixed at 20.
         if(!AccountUtils.isEmpty(query)) {
            param.put("q", query);
         }

         param.put("limit", 20);
      } catch (JSONException e) {
         e.printStackTrace();
      }

      return ApiClient.create(MemberService.class).searchAttsUser(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
   }

   public static Observable<EmptyJson> setUserBlocked(long uid, boolean isBlocked) {
      JSONObject param = new JSONObject();

      try {
         param.put("block_id", uid);
         // Only the unblock request carries type 1; a block request sends block_id alone.
         if(!isBlocked) {
            param.put("type", 1);
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

      // true calls UserService.blockSession and false calls unblockSession, both with the same
      // scheduler setup.
      return isBlocked?ApiClient.create(UserService.class).blockSession(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()):ApiClient.create(UserService.class).unblockSession(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
   }

   public static Observable<FollowStatusJson> requestFollow(long uid, long pid, boolean isFollowing, String from, String refer) {
      JSONObject param = new JSONObject();

      try {
         param.put("uid", uid);
         param.put("pid", pid);
         // TextUtils.isEmpty is true for null and "", so a missing from or refer leaves the key
         // out rather than sending an empty string.
         if(!TextUtils.isEmpty(from)) {
            param.put("from", from);
         }

         if(!TextUtils.isEmpty(refer)) {
            param.put("refer", refer);
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

      // isFollowing true calls follow and false calls cancelFollow, with the same body.
      return isFollowing?ApiClient.create(MemberService.class).follow(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()):ApiClient.create(MemberService.class).cancelFollow(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
   }

   public static Observable<FollowStatusJson> updateFollowStatus(long uid, boolean isFollowing) {
      // Passing empty from and refer means neither key is sent.
      return updateFollowStatusWithSource(uid, isFollowing, "", "");
   }

   public static Observable<FollowStatusJson> updateFollowStatusWithSource(long uid, boolean isFollowing, String from, String refer) {
      // pid is always 0 on this path; call requestFollow directly to send another pid.
      return requestFollow(uid, 0L, isFollowing, from, refer);
   }
}
