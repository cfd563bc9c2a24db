/*
 * Prepares and opens the chat with member id 1 and persists sessions. loadOfficialMember reuses
 * the member cached in UnregistRedHelper.memberInfo; otherwise, when online, it fetches id 1
 * through AccountApi, caches it and saves it as JSON. When offline, on fetch error or on an empty
 * result, initOfficialMember builds a local placeholder instead. Each path ends in
 * ChatLauncher.openChatFromLogin with the chosen member. openSession stores a session locally only
 * when SessionFragment has not loaded, then always posts a SessionRecord event.
 */
package app.push;

import android.content.Context;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.ui.message.sessionpager.SessionFragment;

import com.solvevio.basedatawrapper.chat.data.XSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import chat.ChatDatabase;
import app.member.UnregistRedHelper;
import app.messages.SessionRecord;
import app.notification.ChatManager;
import app.json.JsonHelper;
import app.resource.StringResources;
import chatevent.ChatRefreshEvent;
import chat.ChatLauncher;
import account.api.AccountApi;
import util.NetworkUtils;

import sg.selsavik.R;
import org.greenrobot.eventbus.EventBus;
import rx.functions.Action1;

public class OfficialChatManager {

    public static volatile OfficialChatManager instance = null;

    /**
     * Lets the error callback reach initOfficialMember through the enclosing instance.
     */
    public static void initFrom(OfficialChatManager manager, Context context) {
        manager.initOfficialMember(context);
    }

    public static OfficialChatManager getInstance() {
        if (instance == null) {
            synchronized (OfficialChatManager.class) {
                if (instance == null) {
                    instance = new OfficialChatManager();
                }
            }
        }
        return instance;
    }

    public final void initOfficialMember(Context context) {
        // The placeholder replaces any cached member and has id 1, gender 0 and a name from the
        // official_chat_name string resource.
        UnregistRedHelper.memberInfo = new MemberInfoBean();
        UnregistRedHelper.memberInfo.id = 1;
        UnregistRedHelper.memberInfo.gender = 0;
        UnregistRedHelper.memberInfo.nickName = StringResources.getString2(R.string.official_chat_name);
        ChatLauncher.openChatFromLogin(context,UnregistRedHelper.memberInfo, false);
    }

    public void openSession(int state, XSession xSession) {
        if (xSession == null) return;
        // When SessionFragment is not loaded, the session is saved to ChatDatabase and
        // ChatManager, and config is refreshed, before the event is posted.
        if (!SessionFragment.isLoaded) {
            ChatDatabase.saveSession(xSession);
            AppConfigHolder.getInstance().refresh();
            ChatManager.saveSession(xSession);
        }
        EventBus.getDefault().post(new SessionRecord(state, xSession));
    }

    public void loadOfficialMember(Context context) {
        if (UnregistRedHelper.memberInfo != null) {
            ChatLauncher.openChatFromLogin(context, UnregistRedHelper.memberInfo,false);
        } else {
            if (NetworkUtils.isNetworkConnected(BaseApplication.getAppContext())) {
                // Fetch request for the single id 1; the result map is looked up with key 1L.
                List<Long> userIdList = new ArrayList<>();
                userIdList.add(1L);
                AccountApi.fetchSessionMembers(userIdList).subscribe(new Action1<HashMap<Long, MemberInfoBean>>() {
                    @Override
                    public void call(HashMap<Long, MemberInfoBean> longMemberInfoBeanHashMap) {
                        // A null map or a missing entry for id 1 falls back to the local
                        // placeholder.
                        if (longMemberInfoBeanHashMap == null || longMemberInfoBeanHashMap.get(1L) == null) {
                            initOfficialMember(context);
                            return;
                        }
                        // A fetched member replaces the cache and is saved under "member_official"
                        // in the IM prefs before the chat opens.
                        UnregistRedHelper.memberInfo = longMemberInfoBeanHashMap.get(1L);
                        AppStorage.getImPrefs().edit().putString("member_official", JsonHelper.toJsonString(longMemberInfoBeanHashMap.get(1L))).apply();
                        ChatLauncher.openChatFromLogin(context,UnregistRedHelper.memberInfo, false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        OfficialChatManager.initFrom(OfficialChatManager.this, context);
                    }
                });
            } else {
                initOfficialMember(context);
            }
        }
        // Posted as soon as the branch above has run, so on the network path the refresh event
        // goes out before the fetch callback sets the member.
        EventBus.getDefault().post(new ChatRefreshEvent());
    }

}
