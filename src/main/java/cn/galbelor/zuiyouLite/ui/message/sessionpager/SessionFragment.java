/*
 * Shows the signed-in user's personal chat sessions in a list, or an empty view when there are
 * none. A guest sees a login prompt in place of the list. Sessions are loaded through
 * SessionMsgModel on every resume and again when EventBus delivers a chat refresh or session-read
 * event. Each result goes into NotifyMsgAdapter in mode 2 and then decides whether the empty view
 * is shown. Delete records remove a single item from the adapter directly, and the refresh layout
 * is only a container with its gestures switched off.
 */
package cn.galbelor.zuiyouLite.ui.message.sessionpager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chatevent.ChatRefreshEvent;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.login.LoginActivity;
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment;
import cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyMsgAdapter;
import cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyItem;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.solvevio.basedatawrapper.chat.data.XSession;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.push.NotificationCenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.messages.SessionReadEvent;
import app.messages.SessionRecord;

import org.greenrobot.eventbus.ThreadMode;

import sg.selsavik.R;

import app.resource.StringResources;

import app.notification.PushNotificationManager;

import events.EmptyDataEvent;

public class SessionFragment extends XBaseFragment {
    /**
     * Set in onCreate and cleared in onDestroy; as a static it is one flag for every instance.
     */
    public static boolean isLoaded;
    @BindView(R.id.srl_chat_refresh)
    SmartRefreshLayout srl_chat_refresh;

    @BindView(R.id.cev_chat_empty)
    CustomEmptyView cev_chat_empty;

    @BindView(R.id.rv_chat_session_list)
    RecyclerView rv_chat_session_list;

    private NotifyMsgAdapter sessionAdapter;

    private SessionMsgModel sessionMsgModel;

    public static Fragment getFragment() {
        return new SessionFragment();
    }

    /**
     * Turns off pull-to-refresh, load-more and footer translation, so the refresh layout only
     * hosts the list and empty view.
     */
    private void initEmpty() {
        srl_chat_refresh.setEnableFooterTranslationContent(false);
        srl_chat_refresh.setEnableRefresh(false);
        srl_chat_refresh.setEnableLoadMore(false);
    }

    private void initRecycleList() {
        rv_chat_session_list.setHasFixedSize(true);
        rv_chat_session_list.setItemAnimator(null);
        // Mode 2 matches the 2 passed to setSessionListValue when results arrive.
        sessionAdapter = new NotifyMsgAdapter(getActivity(), 2);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(RecyclerView.VERTICAL);
        llm.setInitialPrefetchItemCount(4);
        // Keeps up to 20 recycled views of view type 0, so scrolling a long session list reuses
        // rows rather than inflating new ones.
        rv_chat_session_list.getRecycledViewPool().setMaxRecycledViews(0, 20);
        rv_chat_session_list.setLayoutManager(llm);
        rv_chat_session_list.setAdapter(sessionAdapter);
    }


    /**
     * The event handlers reload through here, so a guest triggers nothing at all rather than the
     * login prompt that loadSessionData would show.
     */
    private void loadNewSessionList() {
        if (!Account.INSTANCE.isGuest()) {
            loadSessionData();
        }
    }

    /**
     * A guest gets the list hidden and the login prompt; anyone else gets the list shown and an
     * asynchronous load that ends in one of the two callbacks below.
     */
    private void loadSessionData() {

        if (Account.INSTANCE.isGuest()) {
            refreshEmptyViewShow();
            if (rv_chat_session_list != null) rv_chat_session_list.setVisibility(View.GONE);
            return;
        } else {
            if (rv_chat_session_list != null) rv_chat_session_list.setVisibility(View.VISIBLE);
        }

        // Fallback for a call made before onCreate has supplied the ViewModel-scoped model.
        if (sessionMsgModel == null) {
            sessionMsgModel = new SessionMsgModel();
        }
        sessionMsgModel.loadAllPersonalSession(new SessionMsgModel.SessionListCallback() {

            @Override
            public void onSessionsLoaded(List<XSession> sessions) {
                if (sessionAdapter != null) {
                    // The adapter reports how many items it now holds; zero or fewer shows the
                    // empty view and skips the checks below.
                    int i = sessionAdapter.setSessionListValue(sessions, 2);
                    if (i <= 0) {
                        refreshEmptyViewShow();
                        return;
                    }
                }
                if (sessions != null && sessions.size() > 0) {
                    // A list holding only the session with x_sid 1 still counts as empty:
                    // [{x_sid=1}] shows the empty view, while two sessions hide it.
                    if (sessions.size() == 1 && sessions.get(0).x_sid == 1) {
                        refreshEmptyViewShow();
                    } else {
                        if (cev_chat_empty != null && cev_chat_empty.getVisibility() != View.GONE) {
                            cev_chat_empty.hide();
                        }
                    }
                } else {
                    refreshEmptyViewShow();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure the empty view appears only if the adapter is null or holds no items,
                // so a list loaded earlier stays visible.
                refreshEmptyViewShow();
            }
        });
    }

    /**
     * A guest always gets the login prompt; a signed-in user gets the no-data message only when
     * the adapter is missing or empty. In every other case the empty view is left as it was, not
     * hidden.
     */
    private void refreshEmptyViewShow() {
        if (cev_chat_empty == null) return;
        if (Account.INSTANCE.isGuest()) {
            cev_chat_empty.setEmptyDesc(getString(R.string.empty_not_login_des), R.mipmap.image_no_data);
            cev_chat_empty.setLoginButton(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginActivity.open(SessionFragment.this.getContext(), false, false, "followuser", 0);
                }
            });
            cev_chat_empty.show();
        } else if (sessionAdapter == null || sessionAdapter.getItemCount() <= 0) {
            cev_chat_empty.setEmptyDesc(StringResources.getString(R.string.customemptyview_1002), R.mipmap.image_no_data);
            cev_chat_empty.setLoginButton(false, null);
            cev_chat_empty.show();
        }
    }

    /**
     * Only TYPE_DELETE records act: the session is wrapped in a NotifyItem and removed from the
     * adapter. The empty view is not rechecked here; EmptyDataEvent does that.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteSession(SessionRecord record) {
        if (record == null || record.getSession() == null) {
            return;
        }
        if (SessionRecord.TYPE_DELETE == record.type) {
            if (sessionAdapter != null) {
                sessionAdapter.delteItemData(new NotifyItem(record.session));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sessionUpdate(ChatRefreshEvent event) {
        loadNewSessionList();
    }

    /**
     * Reloads only for sessions other than x_sid 1 and only once the adapter exists; any exception
     * from the reload is printed and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sessionReadUpdate(SessionReadEvent event) {
        if (event == null) {
            return;
        }
        try {
            if (event.session != null && event.session.x_sid != 1 && sessionAdapter != null) {
                loadNewSessionList();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void emptyData(EmptyDataEvent event) {
        refreshEmptyViewShow();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLoaded = true;
        // Replaces any model with the one scoped to this fragment, so the same model survives
        // configuration changes.
        sessionMsgModel = ViewModelProviders.of(this).get(SessionMsgModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created here, before onResume's first load, so the null checks in the
        // callbacks pass on normal use.
        initRecycleList();
        initEmpty();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isLoaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, then pending notifications are cleared from both
        // managers while the message screen is in front.
        loadSessionData();
        NotificationCenter.getInstance().clearNotifications();
        PushNotificationManager.getInstance().cancelAll();
    }

    /**
     * Static accessors let other code reach a given instance's adapter and empty-view check.
     */
    public static NotifyMsgAdapter getSessionAdapter(SessionFragment instance) {
        return instance.sessionAdapter;
    }

    public static void refreshEmptyViewFor(SessionFragment instance) {
        instance.refreshEmptyViewShow();
    }
}
