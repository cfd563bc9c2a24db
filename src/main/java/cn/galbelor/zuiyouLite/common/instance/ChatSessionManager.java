/*
 * Refreshes cached profile data for recent chat sessions and loads the blocked-user list, both off
 * the main thread with RxJava on the io scheduler. refreshSessionMembers starts with
 * loadSessionIds, which reads sessions from ChatDatabase into the shared sessions field and emits
 * up to 21 of their ids plus the official session id 1. AccountApi.fetchSessionMembers turns those
 * ids into a member map. onNext then stores the official member in IM prefs and rewrites each
 * session whose peer's avatar, name or medals changed. The sessions field lives for one refresh
 * only: loadSessionIds sets it, and completion or failure clears it, and each onNext ends by
 * calling loadBlockedUsers.
 */
package cn.galbelor.zuiyouLite.common.instance;

import chat.BlockedUsers;
import chat.ChatDatabase;

import account.api.AccountApi;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.feature.account.Account;

import app.json.JsonHelper;

import cn.galbelor.zuiyouLite.push.data.ChatUser;
import com.solvevio.basedatawrapper.chat.data.XSession;

import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import util.NetworkUtils;

import rx.Observable;
import rx.Subscriber;

import userdata.UserApiClient;

import rx.functions.Func1;

public class ChatSessionManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile ChatSessionManager instance;
    /**
     * Filled by loadSessionIds on an io thread and read by the refresh subscriber; null between
     * refreshes and never filled for a guest.
     */
    public List<XSession> sessions;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static ChatSessionManager getInstance() {
        if (instance == null) {
            synchronized (ChatSessionManager.class) {
                if (instance == null) {
                    instance = new ChatSessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Emits one null item and then completes, serving only as a trigger so the following flatMap
     * starts the network call on the io scheduler. If onNext throws, onError is sent and
     * onCompleted still runs after it.
     */
    public static void emitNull(Subscriber subscriber) {
        try {
            subscriber.onNext(null);
        } catch (Exception e) {
            subscriber.onError(e);
        }
        subscriber.onCompleted();
    }

    public void loadBlockedUsers() {
        // Skipped entirely when offline or signed in as a guest, so nothing is fetched or added to
        // BlockedUsers in those cases.
        if (NetworkUtils.isNetworkConnected(BaseApplication.getAppContext()) && !Account.INSTANCE.isGuest()) {
            Observable
                    .create(ChatSessionManager::emitNull)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<Object, Observable<HashMap<String, List<Long>>>>() {
                        @Override
                        public Observable<HashMap<String, List<Long>>> call(Object o) {
                            // A new client is built for each load; the map it yields carries the
                            // blocked ids under the block_ids key.
                            return new UserApiClient().fetchBlockedUsers();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber<HashMap<String, List<Long>>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(HashMap<String, List<Long>> result) {
                            try {
                                // Each check guards a missing or empty response: a null map, an
                                // empty map, a missing block_ids key or an empty list all add
                                // nothing. Ids are only added, never removed, so entries from
                                // earlier loads stay.
                                if (result != null && result.size() > 0 && result.get("block_ids") != null && result.get("block_ids").size() > 0) {
                                    for (Long sessionId : result.get("block_ids")) {
                                        BlockedUsers.add(sessionId);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    public void refreshSessionMembers() {
        Observable
                .<List<Long>>create(subscriber -> loadSessionIds(subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(AccountApi::fetchSessionMembers)
                .subscribe(new Subscriber<HashMap<Long, MemberInfoBean>>() {
                    @Override
                    public void onCompleted() {
                        // Dropping the list on completion or error keeps sessions tied to this one
                        // refresh.
                        sessions = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        sessions = null;
                    }

                    @Override
                    public void onNext(HashMap<Long, MemberInfoBean> memberInfoBeanHashMap) {
                        try {
                            if (memberInfoBeanHashMap.size() > 0) {

                                // Key 1 is the official session id, which loadSessionIds always
                                // includes.
                                MemberInfoBean off = memberInfoBeanHashMap.get(1L);

                                if (off != null) {
                                    String oldSession = AppStorage.getImPrefs().getString("member_official", "");
                                    String newSession = JsonHelper.toJsonString(off);
                                    // The prefs entry is rewritten only when its JSON form
                                    // differs, so an unchanged official profile causes no write.
                                    if (!newSession.equals(oldSession)) {
                                        AppStorage.getImPrefs().edit().putString("member_official", newSession).apply();

                                    }
                                    // Guests stop once the official profile is saved; the finally
                                    // block still calls loadBlockedUsers, which itself returns
                                    // early for guests.
                                    if (Account.INSTANCE.isGuest()) {
                                        return;
                                    }
                                }

                                if (sessions != null && sessions.size() > 0) {
                                    Iterator iterator = sessions.iterator();

                                    XSession session;
                                    long userId;
                                    ChatUser userInSession;
                                    MemberInfoBean newUser;
                                    String oldMedalJson;
                                    String oldMedalJsonForNewUser;
                                    while (iterator.hasNext()) {
                                        session = (XSession) iterator.next();
                                        userId = session.x_other.id;
                                        userInSession = session.x_other;
                                        newUser = memberInfoBeanHashMap.get(userId);
                                        // Medals are compared as JSON text, with a null list read
                                        // as an empty string, so equal content held in different
                                        // list objects counts as unchanged.
                                        oldMedalJson = userInSession.medals == null ? "" : JsonHelper.toJsonString(userInSession.medals);
                                        if (newUser != null) {
                                            oldMedalJsonForNewUser = newUser.medals == null ? "" : JsonHelper.toJsonString(newUser.medals);
                                            // Any difference in avatar id, nickname or medal JSON
                                            // copies all five profile fields from the fetched
                                            // member and persists the session; sessions whose peer
                                            // is missing from the map are left as they are.
                                            if (userInSession.avatar != newUser.avatarId || !userInSession.name.equals(newUser.nickName) || !oldMedalJson.equals(oldMedalJsonForNewUser)) {
                                                userInSession.medals = newUser.medals;
                                                userInSession.avatar = newUser.avatarId;
                                                userInSession.avatarUrl = newUser.avatarUrl;
                                                userInSession.tiara = newUser.tiara;
                                                userInSession.name = newUser.nickName;
                                                ChatDatabase.updateSession(session);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs after every onNext, whether it returned early, finished or
                            // threw.
                            loadBlockedUsers();
                        }
                    }
                });
    }

    /**
     * Walks the session list from its end backwards. The size check comes before the add, so at
     * most 21 ids are taken: after the 21st add the size is 21, which exceeds 20 and breaks the
     * loop. With id 1 appended when absent, up to 22 ids are emitted, and a guest gets just [1].
     * onCompleted is sent even after onError.
     */
    public final void loadSessionIds(Subscriber subscriber) {
        try {
            List<Long> sessionIds = new LinkedList<>();
            boolean includeOffice = false;
            if ((!Account.INSTANCE.isGuest())) {
                // Kept in the shared field so the subscriber can match fetched members back to
                // these sessions.
                sessions = ChatDatabase.querySessions(1);
                if (sessions != null && sessions.size() > 0) {
                    for (int i = sessions.size() - 1; i >= 0; i--) {
                        XSession one = sessions.get(i);
                        if (one != null) {
                            if (sessionIds.size() > 20) {
                                break;
                            }
                            long sessionId = one.x_sid;
                            if (sessionId == 1L) {
                                includeOffice = true;
                            }
                            sessionIds.add(sessionId);
                        }
                    }
                }
            }
            // 官方会话总是包含在内
            if (!includeOffice) {
                sessionIds.add(1L);
            }
            subscriber.onNext(sessionIds);
        } catch (Exception e) {
            subscriber.onError(e);
        }
        subscriber.onCompleted();
    }
}
