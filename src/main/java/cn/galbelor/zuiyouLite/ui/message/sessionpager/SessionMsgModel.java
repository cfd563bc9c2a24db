/*
 * ViewModel that reads the personal sessions from ChatDatabase on an IO thread and hands the list
 * or the error to a caller's callback on the AppScheduler scheduler.
 */
package cn.galbelor.zuiyouLite.ui.message.sessionpager;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import cn.galbelor.zuiyouLite.feature.account.Account;

import com.solvevio.basedatawrapper.chat.data.XSession;

import java.util.List;

import chat.ChatDatabase;

import app.task.scheduler.AppScheduler;

import rx.schedulers.Schedulers;

import rx.functions.Action1;
import rx.functions.Func1;

public class SessionMsgModel extends ViewModel {


    /**
     * 加载所有个人的消息列表
     */
    public void loadAllPersonalSession(@NonNull SessionListCallback callback) {

        // The user id is emitted only to start the chain; map ignores it and calls
        // loadSessions(1). subscribeOn moves that database read to Schedulers.io(), and observeOn
        // delivers the result on AppScheduler's scheduler.
        rx.Observable.just(Account.INSTANCE.getUserId())
                .map(new Func1<Long, List<XSession>>() {
                    @Override
                    public List<XSession> call(Long aLong) {
                        List<XSession> allSessions = ChatDatabase.loadSessions(1);
                        return allSessions;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Action1<List<XSession>>() {
                    @Override
                    public void call(List<XSession> xSessions) {
                        callback.onSessionsLoaded(xSessions);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onFailure(throwable);
                    }
                });
    }


    /**
     * Each load ends in exactly one of these: onSessionsLoaded with the loaded list, or onFailure
     * with the error raised in the chain.
     */
    public interface SessionListCallback {

        void onSessionsLoaded(List<XSession> XSessions);

        void onFailure(Throwable t);
    }


    @Override
    public void onCleared() {
        super.onCleared();
    }
}
