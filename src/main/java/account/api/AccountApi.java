/*
 * Builds the JSON request bodies for account operations and hands each one to a single shared
 * AccountService. These operations are login state checks, verification codes, guest registration,
 * nonce-based authentication, profile edits, phone rebinding, password reset and contact upload.
 * Methods that send a body start from ApiUrls.createCommonParams() or an empty JSONObject, add
 * their fields, and return the service's Observable. Many subscribe on the io scheduler and
 * deliver on the main thread; the rest leave threading to the caller. A JSONException while
 * filling a body is only printed, so the request still goes out with the fields added so far.
 * fetchNonceAuth is the one chained call: it feeds the nonce response into buildAuthRequest.
 */
package account.api;

import android.text.TextUtils;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.api.account.AccountService;
import cn.galbelor.zuiyouLite.app.AppController;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.data.metabcofig.MeTabSettingItemData;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.activity.UserUnDoneTaskManager;
import cn.galbelor.zuiyouLite.json.account.GuestRegisterJson;
import cn.galbelor.zuiyouLite.json.account.LoginResult;
import cn.galbelor.zuiyouLite.json.account.UpdateJson;
import cn.galbelor.zuiyouLite.json.account.VerifyJson;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.AccountUtils;

import app.net.apiconfig.ApiClient;

import app.net.domain.ApiUrls;

import rx.Observable;

import app.task.scheduler.AppScheduler;

import app.account.UserRelations;
import app.account2.AccountDetail;
import app.account2.AccountInfo;
import app.account2.MemberList;

import app.net.operator.DeviceUtils;

import app.net.upload.FileRequestBody;

import rx.schedulers.Schedulers;

/**
 * Desc： 账号信息
 */
public class AccountApi {

    /**
     * Created once when the class loads and used by every method below; being public and static,
     * code outside this class can reach it too.
     */
    public static AccountService accountService = ApiClient.create(AccountService.class);

    /**
     * Sends an empty JSON object without the common parameters and sets no schedulers, so the
     * caller decides which threads subscribe and receive.
     */
    public static Observable<GuestRegisterJson> logout() {
        JSONObject body = new JSONObject();
        return accountService.accountLogout(body);
    }

    /**
     * Adds the phone number and its region code to the common parameters; the region code is sent
     * as an int, not a string.
     */
    public static Observable<LoginResult> checkAccountState(String mobile, int mobileCc) {
        JSONObject body = ApiUrls.createCommonParams();
        try {
            body.put("phone", mobile);
            body.put("region_code", mobileCc);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return accountService.checkAccountState(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.mainThread());
    }

    /**
     * The operation string is sent unchanged in the "type" field, next to the phone, region code
     * and code being checked.
     */
    public static Observable<JSONObject> checkVerifyCodeRight(String mobile, int mobileCc, String code, String operation) {
        JSONObject body = ApiUrls.createCommonParams();
        try {
            body.put("phone", mobile);
            body.put("region_code", mobileCc);
            body.put("code", code);
            body.put("type", operation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return accountService.checkVrifyIsRight(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.mainThread());
    }

    public static Observable<MemberList> fetchMembersByDid() {
        JSONObject body = ApiUrls.createCommonParams();
        try {
            // Always 1 here; no argument changes it.
            body.put("isreg", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return accountService.getMembersByDid(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.mainThread());
    }

    public static Observable<AccountDetail> fetchMyProfile() {
        return accountService.getMyProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.mainThread());
    }

    public static Observable<JSONObject> fetchMyReviewState(int state) {
        JSONObject body = new JSONObject();
        try {
            body.put("show_my_review", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No schedulers are applied, so the request runs on whichever thread subscribes.
        return accountService.getMyReviewState(body);
    }

    public static Observable<UserRelations> fetchPhoneRelation(List<String> phoneNums) {
        JSONObject body = new JSONObject();
        try {
            // Each string in the list becomes one element of the "phone_list" array, in list
            // order.
            body.put("phone_list", new JSONArray(phoneNums));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return accountService.getPhoneRelation(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.mainThread());
    }

    public static Observable<HashMap<Long, MemberInfoBean>> fetchSessionMembers(List<Long> ids) {
        JSONObject body = new JSONObject();
        try {
            // The ids go out as the "mids" array, and the result maps each Long key to its
            // MemberInfoBean.
            body.put("mids", new JSONArray(ids));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return accountService.getSessionMemberList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.mainThread());
    }

    public static Observable<MeTabSettingItemData> fetchMeTabSettings() {
        return accountService.getShowMeTabSettingItemList()
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.mainThread());
    }

    public static Observable<UserUnDoneTaskManager.TaskData> fetchUnfinishedTasks() {
        return accountService.getUnFinishTasks()
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.mainThread());
    }

    public static Observable<VerifyJson> getVerifyCode(String phone, int code, String mType) {
        JSONObject body = new JSONObject();
        try {
            body.put("phone", phone);
            body.put("region_code", code);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // mType is matched without regard to case. "reg", "pwd", "login" and "rebind" each have
        // their own endpoint, and their body carries only phone and region_code. For example,
        // "LOGIN" reaches getLoginVerifyCode. Any other value, null included, falls through to the
        // generic call below. The int parameter named code is the region code, not a verification
        // code.
        if ("reg".equalsIgnoreCase(mType)) {//register
            return accountService.getRegisterVerifyCode(body);
        } else if ("pwd".equalsIgnoreCase(mType)) {//password
            return accountService.getPasswordVerifyCode(body);
        } else if ("login".equalsIgnoreCase(mType)) {//login
            return accountService.getLoginVerifyCode(body);
        } else if ("rebind".equalsIgnoreCase(mType)) {//rebind
            return accountService.getReBindVerifyCode(body);
        }

        // Reached only for types without a dedicated endpoint; adding "type" after the branches
        // keeps it out of the dedicated calls.
        try {
            body.put("type", mType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return accountService.getVerifyCode(body);
    }

    public static Observable<GuestRegisterJson> registerGuest(String uuid) {
        JSONObject body = new JSONObject();
        try {
            body.put("uuid", uuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return accountService.guestRegister(body);
    }

    public static Observable<JSONObject> sendInvite(String inviteInfo) {
        JSONObject body = ApiUrls.createCommonParams();
        try {
            body.put("invite_info", inviteInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return accountService.inviteUser(body);
    }

    /**
     * Turns a nonce response into the auth request. The stored password, the nonce and the member
     * id (as decimal digits) are joined in that order and hashed with AccountUtils.hash. For
     * example, mid 42 with nonce "abc" hashes the password followed by "abc42". Changing the order
     * or any part changes the key.
     */
    public static Observable buildAuthRequest(long mid, JSONObject jsonObject) {
        final String nonce = jsonObject.optString("nonce");
        String password = Account.INSTANCE.getPassword() + nonce + mid;
        String authKey = AccountUtils.hash(password);
        JSONObject body = new JSONObject();

        try {
            body.put("key", authKey);
            body.put("nonce", nonce);
            // The device uuid is added only while AppController reports the device ID as not
            // updated; otherwise the body holds just key and nonce.
            if (!AppController.instance().deviceIDUpdated()) {
                body.put("uuid", DeviceUtils.getUuid(BaseApplication.getAppContext()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returned without schedulers; fetchNonceAuth sets them for the whole chain.
        return accountService.auth(body);
    }

    /**
     * Sends only the background id, to the same modifyInfo endpoint that updateProfile uses, with
     * no check on the id.
     */
    public static Observable<UpdateJson> modifyBackground(long bgId) {
        JSONObject body = new JSONObject();
        try {
            body.put("background_id", bgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return accountService.modifyInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.mainThread());
    }

    public static Observable<UpdateJson> updateProfile(String name, long iconImgId,
                                                        int gender, String sign,
                                                        long birthStamp, long bgId, String majorName) {
        // Each argument is sent only when it holds a value: non-empty strings, ids and gender
        // above zero, and any birth stamp other than zero, so negative stamps are sent. For
        // example, updateProfile("", 0, 2, null, 0, 0, null) sends just {"gender":2}. Empty or
        // zero values are left out rather than sent, so this method cannot clear a field.
        JSONObject body = new JSONObject();
        try {
            if (!TextUtils.isEmpty(name)) {
                body.put("name", name);
            }
            if (iconImgId > 0) {
                body.put("avatar_id", iconImgId);
            }
            if (gender > 0) {
                body.put("gender", gender);
            }
            if (!TextUtils.isEmpty(sign)) {
                body.put("sign", sign);
            }
            if (birthStamp != 0) {
                body.put("birth", birthStamp);
            }
            if (bgId > 0) {
                body.put("background_id", bgId);
            }
            if (majorName != null && !TextUtils.isEmpty(majorName)) {
                // The major name is sent under the "from" key.
                body.put("from", majorName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return accountService.modifyInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.mainThread());
    }

    public static Observable<JSONObject> rebindNewPhone(String phone, int mobileCc, String code) {
        MemberInfoBean bean = Account.INSTANCE.getMemberInfo();
        JSONObject body = new JSONObject();
        try {
            body.put("phone", phone);
            body.put("region_code", mobileCc);
            // With no cached member info, old_phone and old_region_code are left out and only the
            // new number and code go out. The stored region code passes through
            // AccountUtils.formatRegionCode first.
            if (bean != null) {
                body.put("old_phone", bean.phone);
                body.put("old_region_code", AccountUtils.formatRegionCode(bean.regionCode));
            }
            body.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return accountService.rebindPhone(body);
    }

    public static Observable<AccountInfo> fetchNonceAuth() {
        // The user id is read once and captured. The nonce request and the key built in
        // buildAuthRequest therefore use the same mid, even if the account changes while the nonce
        // call is in flight.
        final long currentMid = Account.INSTANCE.getUserId();
        JSONObject body = new JSONObject();
        try {
            body.put("mid", currentMid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The nonce response is flat-mapped into the auth call, so subscribers see only the auth
        // result, and an error from either call ends the stream. Results are delivered on the io
        // scheduler, so subscribers that touch views must move to the main thread themselves.
        return accountService.nonce(body)
                .flatMap(jsonObject -> buildAuthRequest(currentMid, jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    public static Observable<JSONObject> fetchDefaultIcons() {
        JSONObject body = new JSONObject();
        // Sends an empty JSON object and applies no schedulers.
        return accountService.requestDefaultIcons(body);
    }

    public static Observable<LoginResult> resetPasswordByPhone(String phone, int mobileCc, String code, String pwd) {
        JSONObject body = ApiUrls.createCommonParams();
        try {
            body.put("phone", phone);
            body.put("region_code", mobileCc);
            body.put("code", code);
            // The password passes through AccountUtils.encodePassword; the raw value never goes
            // into the body.
            body.put("pw", AccountUtils.encodePassword(pwd));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return accountService.resetPassword(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.mainThread());
    }

    public static Observable<JSONObject> uploadContacts(File crypto) {
        JSONObject body = ApiUrls.createCommonParams();
        try {
            // These flags declare the file as gzipped and encrypted, but this method does neither,
            // so the caller must pass a file already prepared that way.
            body.put("is_gzipped", true);
            body.put("is_crypto", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON parameters travel as a separate body with no media type, next to the file part.
        RequestBody requestFile = RequestBody.create(null, body.toString());


        //构造要上传的文件
        FileRequestBody requestCryptoFile = new FileRequestBody(crypto, null);

        // MultipartBody.Part，这里的partName是用file
        MultipartBody.Part cryptoParts = MultipartBody.Part.createFormData("file", crypto.getName(), requestCryptoFile);

        return accountService.uploadContacts(cryptoParts, requestFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.mainThread());
    }

}
