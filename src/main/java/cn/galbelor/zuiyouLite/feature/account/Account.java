/*
 * Holds the current user's credentials and profile as a process-wide singleton. They are persisted
 * as one JSON object under "AccountData" in preferences, with an asynchronous MMKV copy as backup.
 * The constructor loads the stored state, loadFromPreference() reloads it, and saveToPreference()
 * writes every field back to both stores. Most setters change only memory, so callers need
 * saveToPreference() to keep their changes. Token changes go to registered listeners and user id
 * changes to the app's listener hub.
 */
package cn.galbelor.zuiyouLite.feature.account;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.account3.AccountCache;
import app.json.JsonHelper;
import app.resource.StringResources;
import analytics.log.ErrorLogger;
import analytics.log.XlogLogger;
import analytics2.StatLogger;
import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.MixFeedTabManager;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.json.account.GuestRegisterJson;
import logging.AppLogger;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

import sg.selsavik.R;

public enum Account {
    INSTANCE;

    public final static int ERROR_COMMENT_VIOLATION = -1021;
    public final static int ERROR_POST_VIOLATION = -1020;

    public interface TokenChangedListener {
        void onTokenChanged();
    }

    public static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";
    public static final byte[] cipherIv = new byte[]{(byte) 1, (byte) 2, (byte) 3, (byte) 4, (byte) 5, (byte) 6, (byte) 7, (byte) 8};
    public static final byte[] cipherKey = "CHANGEME".getBytes();

    /**
     * The fields are volatile, so other threads see each latest value, but changes spanning
     * several fields are not applied as one atomic step.
     */
    private volatile long mid;
    private volatile String pwd;
    private volatile String token;
    private volatile String gameId;
    private volatile String guestGameId;
    private volatile boolean isGuest = true;
    private MemberInfoBean mMemberInfo;
    /**
     * A HashSet ignores a listener added twice and notifies listeners in no defined order.
     */
    private final HashSet<TokenChangedListener> tokenChangedListeners = new HashSet<>();

    /**
     * Runs on first access to INSTANCE, so the stored account is loaded before any getter can be
     * reached.
     */
    Account() {
        XlogLogger.logInfo("Account", "call constructor ");
        AppLogger.instance.log("Account", "call constructor ");
        loadFromPreference(false);
        // Only the first five characters of the token are logged, or fewer when the token is
        // shorter.
        AppLogger.instance.log("Account", "call constructor end " + "mid:" + mid + " "
                + "token: " + (TextUtils.isEmpty(token) ? "null" : (token.substring(0, Math.min(5, token.length())))));
    }

    public static void saveToMmkv(String jsonData) {

        try {
            AccountCache.getInstance().putString("AccountData", jsonData);

        } catch (Exception e) {
            // A failing backup write is logged and swallowed, so the asynchronous save from
            // saveToPreference() does not throw on the executor.
            AppLogger.instance.log("saveToMMKV", "crash:" + e.getMessage());
        }

    }

    public static String loadFromMmkv() {

        String info = AccountCache.getInstance().getString("AccountData");
        if (TextUtils.isEmpty(info)) {
            AppLogger.instance.log("loadFromMMKV", "data is null ");
        } else {

            // Only values longer than 30 characters have their first 15 logged; a 20-character
            // value is loaded with no preview.
            if (info.length() > 30) {
                AppLogger.instance.log("loadFromMMKV", info.substring(0, 15));
            }
        }

        return info;
    }

    public static void saveToMmkvAsync(String jsonData) {
        // The write runs later on the shared io executor, so a load right after saveToPreference()
        // may still read the older MMKV value.
        AppStorage.getExecutor().ioExecutor().execute(() -> {
            saveToMmkv(jsonData);
        });
    }

    public void addFollowCount(int value) {
        // mMemberInfo must already be set. The count changes in memory even when it drops below
        // zero, but only a non-negative result is saved: 0 plus -1 gives -1, which stays unsaved.
        mMemberInfo.followCount += value;
        if (mMemberInfo.followCount < 0) {
            return;
        }
        saveToPreference();
    }

    /**
     * A null or empty record, a null parse result or a missing "guest" key all count as guest;
     * only an explicit false means a registered user.
     */
    public final boolean parseGuestFlag(String strTmp) {
        if (TextUtils.isEmpty(strTmp)) {
            return true;
        }

        boolean guest = true;
        JSONObject guestJson = JsonHelper.parseJsonObject(strTmp);
        if (guestJson != null) {
            guest = guestJson.optBoolean("guest", true);
        }

        return guest;

    }

    /**
     * Reads preferences first. If that record is missing or marked guest, a non-empty MMKV backup
     * replaces it, and loadedFromBackup records that. isLoadMember is only logged.
     */
    public final void loadFromPreference(boolean isLoadMember) {

        // The finally block reports parseResult, and it reports at all only when loadedFromBackup
        // is true.
        boolean parseResult = true, loadedFromBackup = false;
        try {
            XlogLogger.logInfo("loadFromPreference", "start load isloadmember : " + isLoadMember);
            AppLogger.instance.log("loadFromPreference", "start load isloadmember : " + isLoadMember);

            String accountJson = AppStorage.getCommonPrefs().getString("AccountData", null);

            // A guest or absent preferences record is replaced by the MMKV copy whenever that copy
            // is non-empty.
            if (parseGuestFlag(accountJson)) {

                XlogLogger.logInfo("loadFromPreference", "info is null ");

                String backupJson = loadFromMmkv();

                if (!TextUtils.isEmpty(backupJson)) {
                    loadedFromBackup = true;
                    accountJson = backupJson;
                }
            }

            // Null here means preferences had no record and the MMKV copy was empty, so the user
            // is flagged as new and no field is loaded.
            if (null == accountJson) {

                AppLogger.instance.log("loadFromPreference and loadMMKV", "info is null ");
                MixFeedTabManager.instance.setNewUser(true);

                if (loadedFromBackup) {
                    parseResult = false;
                } else {
                    return;
                }

            } else {

                JSONObject json = JsonHelper.parseJsonObject(accountJson);
                if (json != null) {

                    // Fields are overwritten from the JSON, with "" for missing string keys.
                    // mMemberInfo keeps its earlier value when "member_info" is absent.
                    mid = json.optLong("mid", 0); // 如果为 0 说明是新用户
                    if (mid == 0) {
                        MixFeedTabManager.instance.setNewUser(true);
                        ErrorLogger.e("loadFromPreference1:", "is new user");
                    }

                    pwd = json.optString("pwd");
                    gameId = json.optString("gid");
                    guestGameId = json.optString("ggid");
                    token = json.optString("tk", null);
                    isGuest = json.optBoolean("guest", true);

                    JSONObject memberInfoJson = json.optJSONObject("member_info");
                    if (memberInfoJson != null) {
                        mMemberInfo = JsonHelper.parseObject(memberInfoJson.toString(), MemberInfoBean.class);
                    }

                    // A token under six characters marks the parse as failed for the statistic,
                    // but the loaded values are kept. "abc12" has length 5, so it sets parseResult
                    // to false.
                    if (TextUtils.isEmpty(token) || token.length() < 6) {
                        AppLogger.instance.log("loadFromPreference", "parse json ok mid: " + mid + " token too short");
                        parseResult = false;
                    } else {
                        AppLogger.instance.log("loadFromPreference", "parse json ok mid: " + mid + " token: " + token.substring(0, 5));
                        parseResult = true;
                    }
                } else {

                    AppLogger.instance.log("loadFromPreference", "parse json info is null ");
                    parseResult = false;
                }

                if (loadedFromBackup) {
                } else {
                    return;
                }
            }


        } catch (Exception e) {
            parseResult = false;
            AppLogger.instance.log("loadFromPreference", "exception: " + e.getMessage());
        } catch (Error e) {
            parseResult = false;
            throw e;
        } finally {

            if (loadedFromBackup) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("parse_json", parseResult);
                // One "LOAD_SECOND_HIT" event is sent whenever the MMKV copy was used; parse_json
                // tells whether it parsed with a usable token.
                StatLogger.sendStatWithPage(BaseApplication.getAppContext(), "register_guest", "exposure", "LOAD_SECOND_HIT", map);
            }
        }

    }


    public void registerOnTokenChangedListener(TokenChangedListener listener) {
        tokenChangedListeners.add(listener);
    }

    public void reloadUserData() {
        reloadFromPreference();
    }

    // 从preference中刷新本地用户信息
    public final void reloadFromPreference() {
        loadFromPreference(true);
    }

    public void saveToPreference() {
        // Every field is written each time, so this record fully replaces the stored one.
        JSONObject json = new JSONObject();
        try {
            json.put("mid", mid);
            json.put("gid", gameId);
            json.put("ggid", guestGameId);
            json.put("pwd", pwd);
            json.put("tk", token);
            json.put("guest", isGuest);
            if (mMemberInfo != null) {
                // The member bean goes through a JSON string so it nests as an object, which
                // loadFromPreference() reads back with optJSONObject.
                JSONObject memberInfoJson = new JSONObject(JsonHelper.toJsonString(mMemberInfo));
                json.put("member_info", memberInfoJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonDataResult = json.toString();

        SharedPreferences.Editor editor = AppStorage.getCommonPrefs().edit();
        editor.putString("AccountData", jsonDataResult);
        editor.apply();

        // 同时异步备份到 MMKV
        saveToMmkvAsync(jsonDataResult);
    }

    public void setGameId(String gameId, String guestGameId) {
        this.gameId = gameId;
        this.guestGameId = guestGameId;
    }

    public void setGuestFlag(boolean flag) {
        this.isGuest = flag;
    }

    /**
     * Builds a minimal unregistered profile from the registration reply, with the nickname taken
     * from a string resource; nothing is saved here.
     */
    public void setGuestMember(GuestRegisterJson json) {
        mMemberInfo = new MemberInfoBean();
        mMemberInfo.id = json.mid;
        if (json.memberInfo != null) {
            mMemberInfo.ct = json.memberInfo.ct;
        }
        mMemberInfo.nickName = StringResources.getString2(R.string.accountimpl_1001);
        mMemberInfo.isRegister = false;
    }

    public void setMemberInfo(MemberInfoBean memberInfo, boolean isSaveToPreference) {
        // A null profile or one with a non-positive id is ignored, so it never replaces the
        // current profile.
        if (memberInfo == null || memberInfo.id <= 0) {
            return;
        }

        mMemberInfo = memberInfo;
        if (isSaveToPreference) {
            saveToPreference();
        }
    }

    public void setPassword(String pwd) {
        this.pwd = pwd;

        // When a bean is present, its password is kept in step with the field.
        if (mMemberInfo != null) {
            mMemberInfo.password = pwd;
        }
    }

    public void setToken(String token) {
        this.token = (token);
        // Listeners run synchronously on the caller's thread after the field is set; the token
        // itself is not saved here.
        for (TokenChangedListener listener : tokenChangedListeners) {
            listener.onTokenChanged();
        }
    }

    public void setUserId(long userId) {
        this.mid = userId;

        // The hub is notified without saving, so saveToPreference() is still needed to persist the
        // id.
        AppStorage.getListenerHub().notifyUserChanged();
    }

    public long getAvatarId() {
        return null == mMemberInfo ? 0 : mMemberInfo.avatarId;
    }

    public long getCt() {
        return null == mMemberInfo ? 0 : mMemberInfo.ct;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGuestGameId() {
        return guestGameId;
    }

    @Nullable
    public MemberInfoBean getMemberInfo() {
        return mMemberInfo;
    }

    public String getPassword() {
        return pwd;
    }

    public String getToken() {
        return this.token;
    }

    public long getUserId() {
        return mid;
    }

    public String getUserName() {
        // Guests get an empty name even when setGuestMember() gave them a nickname.
        if (isGuest()) {
            return "";
        }
        return null == mMemberInfo ? "" : mMemberInfo.nickName;
    }

    public boolean isFilledGenderOrBirthInfo() {
        // For non-guests mMemberInfo must be set. The result is true only when gender and birth
        // date are filled and neither can still be modified.
        if (isGuest()) {
            return false;
        }

        return mMemberInfo.gender != 0
                && mMemberInfo.birthTimestamp != 0
                && !mMemberInfo.birthModifyEnable
                && !mMemberInfo.genderModifyEnable;
    }

    public boolean isGuest() {
        return isGuest;
    }

    public boolean isRevAuditor() {
        return mMemberInfo != null && mMemberInfo.isRevAuditor > 0;
    }
}
