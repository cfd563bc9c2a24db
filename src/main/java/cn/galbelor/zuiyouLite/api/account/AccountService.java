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

import tt.a_2;
import tt.l_2;
import tt.o_2;
import tt.q_2;

import ut.d_2;

/**
 * Some paths serve two methods. /my/profile has one overload without a body and one with a body.
 * /account/check_users_info is read either as a HashMap keyed by Long or as UserRelations. A
 * change to either server response therefore affects both methods that use it. Most paths start
 * with a slash; a few here do not, so keep each path written exactly as it stands.
 */
public interface AccountService {

    @o_2("/account/nonce")
    d_2<JSONObject> nonce(@a_2 JSONObject body);

    /**
     * 获取登录验证码
     *
     * @param body
     * @return
     */
    @o_2("/verifycode/login")
    d_2<VerifyJson> getLoginVerifyCode(@a_2 JSONObject body);

    /**
     * 获取注册验证码
     *
     * @param body
     * @return
     */
    @o_2("/verifycode/register")
    d_2<VerifyJson> getRegisterVerifyCode(@a_2 JSONObject body);

    /**
     * 获取换绑手机号验证码
     *
     * @param body
     * @return
     */
    @o_2("/verifycode/rebind")
    d_2<VerifyJson> getReBindVerifyCode(@a_2 JSONObject body);

    /**
     * 获取密码重置验证码
     *
     * @param body
     * @return
     */
    @o_2("/verifycode/password")
    d_2<VerifyJson> getPasswordVerifyCode(@a_2 JSONObject body);

    /**
     * 获取验证码
     * @param body
     * @return
     */
    @o_2("/verifycode/get")
    d_2<VerifyJson> getVerifyCode(@a_2 JSONObject body);

    /**
     * 服务器验证是否存在此手机号
     *
     * @param body
     * @return
     */
    @o_2("/verifycode/check_phone")
    d_2<LoginResult> checkAccountState(@a_2 JSONObject body);

    /**
     * 服务器验证验证码
     *
     * @param body
     * @return
     */
    @o_2("/verifycode/check_vcode")
    d_2<LoginResult> checkVerifyCode(@a_2 JSONObject body);


    /**
     * Unlike checkVerifyCode, this by-type check returns a raw JSONObject rather than LoginResult,
     * so callers read its fields themselves.
     */
    @o_2("/verifycode/check_vcode_by_type")
    d_2<JSONObject> checkVrifyIsRight(@a_2 JSONObject body);

    /**
     * 使用手机号验证码登录
     *
     * @param body
     * @return
     */
    @o_2("/account/verifycode_login")
    d_2<LoginResult> verifyCodeLogin(@a_2 JSONObject body);

    /**
     * 服务器验证密码
     *
     * @param body
     * @return
     */
    @o_2("/account/pwd_signup")
    d_2<LoginResult> checkPWD(@a_2 JSONObject body);

    /**
     * 使用手机号密码登录
     *
     * @param body
     * @return
     */
    @o_2("/account/pwd_login")
    d_2<LoginResult> pwdLogin(@a_2 JSONObject body);

    /**
     * 第三方登录
     *
     * @param body
     * @return
     */
    @o_2("/s/user/account/openlogin")
    d_2<LoginResult> openLogin(@a_2 JSONObject body);

    /**
     * 第三方登录，检测是否有权限。
     *
     * @param body
     * @return
     */
    @o_2("/s/user/account/check_openlogin")
    d_2<LoginResult> checkOpenLogin(@a_2 JSONObject body);

    /**
     * 绑定手机号
     * @param body
     * @return
     */
    @o_2("/account/bind_phone")
    d_2<BindPhoneResult> otherLoginBindPhone(@a_2 JSONObject body);

    /**
     * 静默注册
     *
     * @return
     */
    @o_2("/account/register_guest")
    d_2<GuestRegisterJson> guestRegister(@a_2 JSONObject body);

    /**
     * 用户注册
     *
     * @param body
     * @return
     */
    @o_2("/account/register")
    d_2<LoginResult> userRegister(@a_2 JSONObject body);

    /**
     * 获取个人信息
     *
     * @return
     */
    @o_2("/my/profile")
    d_2<AccountDetail> getMyProfile();

    /**
     * 获取个人信息
     *
     * @return
     */
    @o_2("/my/profile")
    d_2<AccountDetail> getMyProfile(@a_2 JSONObject body);

    /**
     * 更新用户信息
     *
     * @param body
     * @return
     */
    @o_2("/account/update")
    d_2<UpdateJson> modifyInfo(@a_2 JSONObject body);

    /**
     * 用户登出
     *
     * @param body
     * @return
     */
    @o_2("/account/logout")
    d_2<GuestRegisterJson> accountLogout(@a_2 JSONObject body);

    /**
     * 重置登录密码
     *
     * @param body
     * @return
     */
    @o_2("/account/reset_password")
    d_2<LoginResult> resetPassword(@a_2 JSONObject body);

    /**
     * 年龄检测
     *
     * @param body
     * @return
     */
    @o_2("/account/age_days")
    d_2<JSONObject> ageDays(@a_2 JSONObject body);

    /**
     * 换绑手机号
     * @param body
     * @return
     */
    @o_2("/account/rebind_phone")
    d_2<JSONObject> rebindPhone(@a_2 JSONObject body);

    /**
     * 认证身份
     * @param body
     * @return
     */
    @o_2("/account/auth")
    d_2<AccountInfo> auth(@a_2 JSONObject body);


    /**
     * The avatar list comes back as a raw JSONObject, not a typed bean.
     */
    @o_2("/account/avatar_list")
    d_2<JSONObject> requestDefaultIcons(@a_2 JSONObject body);

    /**
     * The json part is declared before the file part; uploadContacts declares them in the opposite
     * order.
     */
    @l_2
    @o_2("/account/set_avatar")
    d_2<MemberInfoBean> setAvatar(@q_2("json") RequestBody json, @q_2 MultipartBody.Part file);

    /**
     * Takes no body at all, unlike the other login calls here, which all send a JSONObject.
     */
    @o_2("/account/wa_login")
    d_2<LoginResult> waLogin();

    /**
     * 未完成任务的小红点
     *
     * @return
     */
    @o_2("/activity/rwtx_red_point")
    d_2<UserUnDoneTaskManager.TaskData> getUnFinishTasks();

    /**
     * The file part comes first and the json part second, which is the reverse of setAvatar.
     */
    @l_2
    @o_2("/account/update_help_info")
    d_2<JSONObject> uploadContacts(@q_2 MultipartBody.Part parts, @q_2("json") RequestBody body);

    @o_2("/account/wa_ticket")
    d_2<WaTickets> getWaTickets(@a_2 JSONObject body);

    /**
     * Returns a typed MemberList, while the neighbouring invite and review-state calls return raw
     * JSONObject.
     */
    @o_2("/account/get_members_by_did")
    d_2<MemberList> getMembersByDid(@a_2 JSONObject body);

    /**
     * 我的页面设置项列表
     */
    @o_2("config/metab_config_list")
    d_2<MeTabSettingItemData> getShowMeTabSettingItemList();

    /**
     * 关系检查
     *
     * @param body
     * @return
     */
    @o_2("/account/check_users_info")
    d_2<HashMap<Long, MemberInfoBean>> getSessionMemberList(@a_2 JSONObject body);

    /**
     * 查询用户与某些手机号的关系
     * @param body
     * @return
     */
    @o_2("/account/check_users_info")
    d_2<UserRelations> getPhoneRelation(@a_2 JSONObject body);

    /**
     * Path has no leading slash, like the other config paths below it; keep the form when copying
     * it.
     */
    @o_2("account/invite_user")
    d_2<JSONObject> inviteUser(@a_2 JSONObject body);

    @o_2("config/update_rev_stat")
    d_2<JSONObject> getMyReviewState(@a_2 JSONObject body);

}
