/*
 * Remembers up to three recently used accounts for quick login, most recent first, and mirrors
 * them as a JSON array under the common prefs key fast_login_userinfos. The enum constructor loads
 * that array once. addInfo, reached through the saveInfo overloads, drops any entry with the same
 * user id, prepends the new one, trims the list to three and saves it. updateInfo refreshes a
 * known entry and moves it to the front, while removeInfo and clear rewrite or empty the stored
 * array.
 */
package cn.galbelor.zuiyouLite.feature.account.login;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.feature.account.Account;

import app.account.UserAccount;

import app.account2.MemberList;

import app.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public enum FastLoginManager {

    INSTANCE;

    /**
     * getInfos hands out this live list, so callers see and can change the manager's own state.
     */
    private List<UserAccount> userInfos = new ArrayList<>();

    FastLoginManager() {
        String infoStr = AppStorage.getCommonPrefs().getString("fast_login_userinfos", null);
        JSONArray array = JsonHelper.parseJsonArray(infoStr);
        // Nothing is loaded when the stored string does not parse to an array.
        if (null != array) {
            for (int i = 0; i < array.length(); i++) {
                UserAccount userAccount = JsonHelper.parseObject(array.opt(i).toString(), UserAccount.class);
                userInfos.add(userAccount);
            }
        }
    }

    public final void addInfo(MemberInfoBean memberInfo, String grayStrategyId, String strategyId, int platform, String token) {
        //判断是否有相同id的用户在数组中，有则删除
        int position = -1;
        for (int i = 0; i < userInfos.size(); i++) {
            // The id compared is memberInfo.id when positive, else the current account's id; e.g.
            // id 0 while user 42 is logged in matches entry 42. The same fallback sets the new
            // entry's id below, so the dedupe and the insert agree.
            if (userInfos.get(i).userId == (memberInfo.id <= 0 ? Account.INSTANCE.getUserId() : memberInfo.id)) {
                position = i;
                break;
            }
        }
        if (position > -1) {
            userInfos.remove(position);
        }

        // An empty token or password falls back to the current account's value, as the id does.
        final UserAccount info = new UserAccount(memberInfo.avatarId, grayStrategyId, strategyId, memberInfo.nickName,
                platform, memberInfo.id <= 0 ? Account.INSTANCE.getUserId() : memberInfo.id,
                TextUtils.isEmpty(token) ? Account.INSTANCE.getToken() : token,
                TextUtils.isEmpty(memberInfo.password) ? Account.INSTANCE.getPassword() : memberInfo.password,
                memberInfo.avatarUrl, memberInfo.tiara);
        userInfos.add(0, info);

        //  最多保留3个账号
        if (userInfos.size() > 3) {
            // Removes from the end backwards so the remaining indices stay valid; with four
            // entries only index 3 is removed.
            for (int i = userInfos.size() - 1; i >= 3; i--) {
                userInfos.remove(i);
            }
        }

        saveUserInfos();
    }

    public List<UserAccount> getInfos() {
        return userInfos;
    }

    public void removeInfo(int index) {
        // An index past the end returns with nothing changed.
        if (index > (userInfos.size() - 1)) return;
        userInfos.remove(index);
        final JSONArray array = new JSONArray();
        for (UserAccount info : userInfos) {
            array.put(info.toJson());
        }
        AppStorage.getCommonPrefs().edit().putString("fast_login_userinfos", array.toString()).apply();
    }

    public void saveInfo(MemberList.MemberItem item) {
        if (null != item && null != item.memberInfo && !TextUtils.isEmpty(item.token)) {
            int platform = -1;
            // Platform codes are chosen by the first non-empty field: phone gives 3, facebookId 1,
            // googleId 2, otherwise -1. A member with both phone and googleId gets 3.
            if (!TextUtils.isEmpty(item.memberInfo.phone)) {
                platform = 3;
            } else if (!TextUtils.isEmpty(item.memberInfo.facebookId)) {
                platform = 1;
            } else if (!TextUtils.isEmpty(item.memberInfo.googleId)) {
                platform = 2;
            }
            addInfo(item.memberInfo, "", "", platform, item.token);
        }
    }

    @SuppressLint("ApplySharedPref")
    public void clear() {
        userInfos.clear();
        // commit writes synchronously, so the stored list is empty before clear returns.
        AppStorage.getCommonPrefs().edit().putString("fast_login_userinfos", null).commit();
    }

    public void updateInfo(MemberInfoBean memberInfo) {
        if(memberInfo == null) return;
        int position = -1;
        UserAccount info = null;
        for (int i = 0; i < userInfos.size(); i++) {
            // Matches memberInfo.id exactly, with no fallback to the current account as in
            // addInfo.
            if (userInfos.get(i).userId == memberInfo.id) {
                position = i;
                break;
            }
        }
        // Only a found entry is updated, moved to the front and saved; an unknown id changes
        // nothing.
        if (position > -1) {
            info = userInfos.remove(position);
            if (null != info) {
                info.avatarId = memberInfo.avatarId;
                info.name = memberInfo.nickName;
                // The password is copied even when empty, unlike addInfo's fallback.
                info.pwd = memberInfo.password;
            }
            userInfos.add(0, info);
            saveUserInfos();
        }
    }

    public void updateInfo(MemberInfoBean memberInfo, String token) {
        if(memberInfo == null) return;
        int position = -1;
        UserAccount info = null;
        for (int i = 0; i < userInfos.size(); i++) {
            if (userInfos.get(i).userId == memberInfo.id) {
                position = i;
                break;
            }
        }
        if (position > -1) {
            info = userInfos.remove(position);
            if (null != info) {
                info.avatarId = memberInfo.avatarId;
                info.name = memberInfo.nickName;
                info.pwd = memberInfo.password;
                info.token = token;
            }
            userInfos.add(0, info);
            saveUserInfos();
        }
    }

    public void saveInfo(MemberInfoBean memberInfo, String grayStrategyId, String strategyId, String loginType) {
        if (TextUtils.isEmpty(loginType)) return;
        // "facebook" maps to 1, "google" to 2, "phoneLogin" to 3 and anything else to -1; an empty
        // type saves nothing.
        saveInfo(memberInfo, grayStrategyId, strategyId, loginType.equals("facebook") ? 1 : (loginType.equals("google") ? 2 : (loginType.equals("phoneLogin") ? 3 : -1)));
    }

    public void saveInfo(MemberInfoBean memberInfo, String grayStrategyId, String strategyId, int platform) {
        // The empty token makes addInfo take the current account's token.
        addInfo(memberInfo, grayStrategyId, strategyId, platform, "");
    }

    public final void saveUserInfos() {
        final JSONArray array = new JSONArray();
        int index = 0;
        for (UserAccount info : userInfos) {
            array.put(info.toJson());

            index++;
            // Stops after three entries, so at most three are persisted even if the list is
            // longer.
            if (index >= 3) {
                break;
            }
        }
        SharedPreferences prefs = AppStorage.getCommonPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("fast_login_userinfos", array.toString());
        editor.apply();
    }
}
