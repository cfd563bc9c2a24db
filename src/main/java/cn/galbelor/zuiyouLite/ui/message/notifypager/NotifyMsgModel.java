/*
 * Loads notification and chat session lists for the notification screens off the main thread and
 * reports them through listener callbacks. Each load method wraps the current user id in an RxJava
 * Observable, runs the store and database queries inside map on the io scheduler, and delivers the
 * outcome on the Android main thread. Notifications are split into unread and read lists, each
 * sorted newest first by sortNotifyList, and packed into a NotifyListResult. When every list in
 * the result is empty the listener gets onEmptyOrError(true), and when the chain throws it gets
 * onEmptyOrError(false).
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import cn.galbelor.zuiyouLite.feature.account.Account;

import com.solvevio.basedatawrapper.chat.data.XSession;

import chat.ChatDatabase;
import app.notify.store.NotifyRecordStore;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;


import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class NotifyMsgModel extends ViewModel {

    public interface NotifyListListener {

        /**
         * Called on the main thread, with at least one non-empty list in the result.
         */
        void onLoaded(NotifyListResult result);

        /**
         * true when every list in the result is empty, false when the query chain threw.
         */
        void onEmptyOrError(boolean isEmpty);
    }

    public interface SessionListListener {

        void onSessionsLoaded(List<XSession> sessions);

        void onError();
    }

    /**
     * notifications receives the unread entries and pinnedNotifications the read ones, matching
     * the unRead and isRead arguments of NotifyItem's builders.
     */
    public static class NotifyListResult {

        /**
         * Each list starts empty, so a result returned early still passes the subscribers'
         * emptiness check without null checks.
         */
        public List<app.notify3.NotifyItem> notifications = new LinkedList<>();

        public List<app.notify3.NotifyItem> pinnedNotifications = new LinkedList<>();

        /**
         * Filled only by loadNotifyList; loadNotifyListByType leaves it empty.
         */
        public List<XSession> sessions = new LinkedList<>();
    }

    /**
     * 加載消息通知入口
     * <p>
     * 需要同時加載單聊列表和通知
     */
    public void loadNotifyList(@NonNull NotifyListListener listener) {
        Observable
                .just(Account.INSTANCE.getUserId())
                .map(userId -> {
                    // Queries notifications with type 4 and true for the current user, and
                    // sessions with argument 1; both calls sit inside map, so they run on the io
                    // thread.
                    List<app.notify3.NotifyItem> list = NotifyRecordStore.queryNotifications(userId, 4, true);
                    List<XSession> sessions = ChatDatabase.querySessions(1);

                    List<app.notify3.NotifyItem> unRead = new LinkedList<>();
                    List<app.notify3.NotifyItem> isRead = new LinkedList<>();

                    if (list != null) {
                        if (!list.isEmpty()) {
                            for (app.notify3.NotifyItem item : list) {
                                // The filter checks subtype alone, so a type-110 notification with
                                // subtype 10 is dropped along with the type-100 ones.
                                if (item.subtype == 10 ||
                                        item.subtype == 1030 ||
                                        item.subtype == 60 ||
                                        item.subtype == 100) {
                                    // 以上子类型不在此列表展示
                                    continue;
                                }

                                if (item.isRead) {
                                    isRead.add(item);
                                } else {
                                    unRead.add(item);
                                }
                            }
                        }
                    }

                    NotifyListResult result = new NotifyListResult();
                    // Returns early only when there is nothing at all. If list held only filtered
                    // subtypes, execution goes on, the sorted lists stay empty, and the subscriber
                    // still reports onEmptyOrError(true) when there are no sessions either.
                    if (unRead.isEmpty() && list.isEmpty() && sessions.isEmpty()) {
                        return result;
                    }

                    sortNotifyList(unRead);
                    sortNotifyList(isRead);
                    result.notifications = unRead;
                    result.pinnedNotifications = isRead;
                    result.sessions = sessions;

                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notifyListResult -> {
                    if (notifyListResult.notifications.isEmpty() &&
                            notifyListResult.pinnedNotifications.isEmpty() &&
                            notifyListResult.sessions.isEmpty()) {
                        if (listener != null) {
                            listener.onEmptyOrError(true);
                        }
                    } else {
                        if (listener != null) {
                            listener.onLoaded(notifyListResult);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (listener != null) {
                            listener.onEmptyOrError(false);
                        }
                    }
                });
    }

    /**
     * 通过类型，加载各自通知列表
     *
     * @param type 通知类型，例如喜欢列表，关注列表
     */
    public void loadNotifyListByType(@NonNull NotifyListListener listener, int type) {
        // Same pipeline as loadNotifyList, but without the subtype filter and without querying
        // sessions. result.sessions therefore stays the default empty list, and only the two
        // notification lists decide between onLoaded and onEmptyOrError.
        Observable
                .just(Account.INSTANCE.getUserId())
                .map(userId -> {
                    List<app.notify3.NotifyItem> list = NotifyRecordStore.queryNotifications(userId, type, true);

                    List<app.notify3.NotifyItem> unRead = new LinkedList<>();
                    List<app.notify3.NotifyItem> isRead = new LinkedList<>();

                    if (!list.isEmpty()) {
                        for (app.notify3.NotifyItem item : list) {
                            if (item.isRead) {
                                isRead.add(item);
                            } else {
                                unRead.add(item);
                            }
                        }
                    }

                    NotifyListResult result = new NotifyListResult();
                    if (unRead.isEmpty() && list.isEmpty()) {
                        return result;
                    }

                    sortNotifyList(unRead);
                    sortNotifyList(isRead);
                    result.notifications = unRead;
                    result.pinnedNotifications = isRead;

                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotifyListResult>() {
                    @Override
                    public void call(NotifyListResult result) {
                        if (result.notifications.isEmpty() &&
                                result.pinnedNotifications.isEmpty() &&
                                result.sessions.isEmpty()) {
                            // Unlike loadNotifyList, this method calls the listener without a null
                            // check.
                            listener.onEmptyOrError(true);
                        } else {
                            listener.onLoaded(result);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        listener.onEmptyOrError(false);
                    }
                });
    }

    // 按时间倒序排列
    private void sortNotifyList(List<app.notify3.NotifyItem> list) {
        // Selection sort in place: for each position i it finds the largest time among the
        // remaining entries and swaps it into i, so larger times come first. Example: times [5, 9,
        // 7] become [9, 5, 7] after i = 0 and [9, 7, 5] after i = 1. Empty and one-element lists
        // are left untouched.
        for (int i = 0; i < list.size() - 1; i++) {
            int min = i;
            for (int j = i + 1; j < list.size(); j++) {
                // The strict comparison keeps the earliest index among equal times as the pick,
                // but the swaps can still reorder equal entries, so the sort is not stable.
                if (list.get(j).time > list.get(min).time) {
                    min = j;
                }
            }
            if (min != i) {
                Collections.swap(list, i, min);
            }
        }
    }

    /**
     * Queries sessions with argument 1 on the io thread and hands the list to onSessionsLoaded on
     * the main thread; any exception goes to onError.
     */
    public void loadSessionList(@NonNull SessionListListener listener) {
        Observable
                .just(Account.INSTANCE.getUserId())
                .map(new Func1<Long, List<XSession>>() {
                    @Override
                    public List<XSession> call(Long userId) {
                        return ChatDatabase.querySessions(1);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<XSession>>() {
                    @Override
                    public void call(List<XSession> sessions) {
                        listener.onSessionsLoaded(sessions);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        listener.onError();
                    }
                });
    }

    /**
     * 加载点赞通知入口
     */
    public void loadLikeNotifyList(@NonNull NotifyListListener listener) {
        // Delegates to loadNotifyListByType with type 5, so the same emptiness and error reporting
        // applies.
        loadNotifyListByType(listener, 5);
    }

    /**
     * 加载关注通知入口
     */
    public void loadFollowNotifyList(@NonNull NotifyListListener listener) {
        // Delegates to loadNotifyListByType with type 6, with the same callbacks and threading.
        loadNotifyListByType(listener, 6);
    }
}
