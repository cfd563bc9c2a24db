/*
 * Declares Retrofit endpoints for the account lifecycle: verification codes and checks, login by
 * code, password or third party, guest and user registration, profile reads and updates, logout,
 * avatar and contact uploads, and relation lookups. Most calls take a JSONObject request body and
 * return an rx Observable, parsed either into a typed result or left as a raw JSONObject. Paths
 * that start with a slash resolve from the host root of the Retrofit base URL, while the few
 * without one resolve under the base URL's path. Two methods post to /account/check_users_info and
 * differ only in the type the reply is parsed into.
 */
package cn.galbelor.zuiyouLite.api.account;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.data.metabcofig.MeTabSettingItemData;
import cn.galbelor.zuiyouLite.feature.account.activity.UserUnDoneTaskManager;
import cn.galbelor.zuiyouLite.json.account.BindPhoneResult;
import cn.galbelor.zuiyouLite.json.account.GuestRegisterJson;
import cn.galbelor.zuiyouLite.json.account.LoginResult;
import cn.galbelor.zuiyouLite.json.account.UpdateJson;
import cn.galbelor.zuiyouLite.json.account.VerifyJson;
import cn.galbelor.zuiyouLite.json.account.WaTickets;

import app.account.UserRelations;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import app.account2.MemberList;
import app.account2.AccountInfo;
import app.account2.AccountDetail;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Methods hold no state, and each call builds an independent request, so any ordering between them
 * rests with the caller.
 */
public interface AccountService {

    /**
     * Posts the given body to the nonce endpoint and returns the reply as an untyped JSONObject,
     * leaving field parsing to the caller.
     */
    @POST("/account/nonce")
    Observable<JSONObject> nonce(@Body JSONObject body);

    /**
     * 获取登录验证码
     *
     * @param body
     * @return
     */
    @POST("/verifycode/login")
    Observable<VerifyJson> getLoginVerifyCode(@Body JSONObject body);

    /**
     * 获取注册验证码
     *
     * @param body
     * @return
     */
    @POST("/verifycode/register")
    Observable<VerifyJson> getRegisterVerifyCode(@Body JSONObject body);

    /**
     * 获取换绑手机号验证码
     *
     * @param body
     * @return
     */
    @POST("/verifycode/rebind")
    Observable<VerifyJson> getReBindVerifyCode(@Body JSONObject body);

    /**
     * 获取密码重置验证码
     *
     * @param body
     * @return
     */
    @POST("/verifycode/password")
    Observable<VerifyJson> getPasswordVerifyCode(@Body JSONObject body);

    /**
     * 获取验证码
     * @param body
     * @return
     */
    @POST("/verifycode/get")
    Observable<VerifyJson> getVerifyCode(@Body JSONObject body);

    /**
     * 服务器验证是否存在此手机号
     *
     * @param body
     * @return
     */
    @POST("/verifycode/check_phone")
    Observable<LoginResult> checkAccountState(@Body JSONObject body);

    /**
     * 服务器验证验证码
     *
     * @param body
     * @return
     */
    @POST("/verifycode/check_vcode")
    Observable<LoginResult> checkVerifyCode(@Body JSONObject body);


    /**
     * Unlike checkVerifyCode, this posts to the by-type variant and returns a raw JSONObject
     * instead of a LoginResult.
     */
    @POST("/verifycode/check_vcode_by_type")
    Observable<JSONObject> checkVrifyIsRight(@Body JSONObject body);

    /**
     * 使用手机号验证码登录
     *
     * @param body
     * @return
     */
    @POST("/account/verifycode_login")
    Observable<LoginResult> verifyCodeLogin(@Body JSONObject body);

    /**
     * 服务器验证密码
     *
     * @param body
     * @return
     */
    @POST("/account/pwd_signup")
    Observable<LoginResult> checkPWD(@Body JSONObject body);

    /**
     * 使用手机号密码登录
     *
     * @param body
     * @return
     */
    @POST("/account/pwd_login")
    Observable<LoginResult> pwdLogin(@Body JSONObject body);

    /**
     * 第三方登录
     *
     * @param body
     * @return
     */
    @POST("/s/user/account/openlogin")
    Observable<LoginResult> openLogin(@Body JSONObject body);

    /**
     * 第三方登录，检测是否有权限。
     *
     * @param body
     * @return
     */
    @POST("/s/user/account/check_openlogin")
    Observable<LoginResult> checkOpenLogin(@Body JSONObject body);

    /**
     * 绑定手机号
     * @param body
     * @return
     */
    @POST("/account/bind_phone")
    Observable<BindPhoneResult> otherLoginBindPhone(@Body JSONObject body);

    /**
     * 静默注册
     *
     * @return
     */
    @POST("/account/register_guest")
    Observable<GuestRegisterJson> guestRegister(@Body JSONObject body);

    /**
     * 用户注册
     *
     * @param body
     * @return
     */
    @POST("/account/register")
    Observable<LoginResult> userRegister(@Body JSONObject body);

    /**
     * 获取个人信息
     *
     * @return
     */
    @POST("/my/profile")
    Observable<AccountDetail> getMyProfile();

    /**
     * 获取个人信息
     *
     * @return
     */
    @POST("/my/profile")
    Observable<AccountDetail> getMyProfile(@Body JSONObject body);

    /**
     * 更新用户信息
     *
     * @param body
     * @return
     */
    @POST("/account/update")
    Observable<UpdateJson> modifyInfo(@Body JSONObject body);

    /**
     * 用户登出
     *
     * @param body
     * @return
     */
    @POST("/account/logout")
    Observable<GuestRegisterJson> accountLogout(@Body JSONObject body);

    /**
     * 重置登录密码
     *
     * @param body
     * @return
     */
    @POST("/account/reset_password")
    Observable<LoginResult> resetPassword(@Body JSONObject body);

    /**
     * 年龄检测
     *
     * @param body
     * @return
     */
    @POST("/account/age_days")
    Observable<JSONObject> ageDays(@Body JSONObject body);

    /**
     * 换绑手机号
     * @param body
     * @return
     */
    @POST("/account/rebind_phone")
    Observable<JSONObject> rebindPhone(@Body JSONObject body);

    /**
     * 认证身份
     * @param body
     * @return
     */
    @POST("/account/auth")
    Observable<AccountInfo> auth(@Body JSONObject body);


    /**
     * Returns the avatar list as a raw JSONObject, so the caller must extract the entries itself.
     */
    @POST("/account/avatar_list")
    Observable<JSONObject> requestDefaultIcons(@Body JSONObject body);

    @Multipart
    @POST("/account/set_avatar")
    Observable<MemberInfoBean> setAvatar(@Part("json") RequestBody json, @Part MultipartBody.Part file);

    /**
     * Has no parameters, so Retrofit sends the POST with an empty request body.
     */
    @POST("/account/wa_login")
    Observable<LoginResult> waLogin();

    /**
     * 未完成任务的小红点
     *
     * @return
     */
    @POST("/activity/rwtx_red_point")
    Observable<UserUnDoneTaskManager.TaskData> getUnFinishTasks();

    /**
     * Multipart with the file part first and the json part second, the reverse of the order in
     * setAvatar.
     */
    @Multipart
    @POST("/account/update_help_info")
    Observable<JSONObject> uploadContacts(@Part MultipartBody.Part parts, @Part("json") RequestBody body);

    /**
     * Posts the body and parses the reply into WaTickets.
     */
    @POST("/account/wa_ticket")
    Observable<WaTickets> getWaTickets(@Body JSONObject body);

    /**
     * Posts the body and returns the members as a MemberList.
     */
    @POST("/account/get_members_by_did")
    Observable<MemberList> getMembersByDid(@Body JSONObject body);

    /**
     * 我的页面设置项列表
     */
    @POST("config/metab_config_list")
    Observable<MeTabSettingItemData> getShowMeTabSettingItemList();

    /**
     * 关系检查
     *
     * @param body
     * @return
     */
    @POST("/account/check_users_info")
    Observable<HashMap<Long, MemberInfoBean>> getSessionMemberList(@Body JSONObject body);

    /**
     * 查询用户与某些手机号的关系
     * @param body
     * @return
     */
    @POST("/account/check_users_info")
    Observable<UserRelations> getPhoneRelation(@Body JSONObject body);

    /**
     * Has no leading slash, so Retrofit resolves this path against the base URL's path, unlike the
     * slash-prefixed account endpoints.
     */
    @POST("account/invite_user")
    Observable<JSONObject> inviteUser(@Body JSONObject body);

    /**
     * Also resolved against the base URL path; the result arrives as a raw JSONObject.
     */
    @POST("config/update_rev_stat")
    Observable<JSONObject> getMyReviewState(@Body JSONObject body);

}
