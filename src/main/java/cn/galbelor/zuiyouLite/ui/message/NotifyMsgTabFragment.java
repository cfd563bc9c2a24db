package cn.galbelor.zuiyouLite.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chatevent.ChatRefreshEvent;
import appevent.NotifyItemEvent;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.common.PeriodicTaskManager;
import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountManager;
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment;
import cn.galbelor.zuiyouLite.ui.contact.SeekFriendsActivity;
import cn.galbelor.zuiyouLite.ui.home.ResumeEvent;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;
import cn.galbelor.zuiyouLite.ui.main.NavigatorHelper;
import cn.galbelor.zuiyouLite.ui.message.adapter.NotifyMsgTabAdapter;
import cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyMsgModel;
import cn.galbelor.zuiyouLite.ui.notification.NotificationActivity;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import com.solvevio.basedatawrapper.chat.data.XSession;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.notification.ChatManager;
import app.collections.CollectionUtils;
import melmedex.ContactsTracker;
import events.EmptyDataEvent;
import app.push2.PushThreads;
import app.lifecycle.ActivityTracker;
import app.messages.NotifyItemClickEvent;
import events.NotifyRefreshEvent;
import app.messages.SessionReadEvent;
import app.notify3.NotifyItem;
import app.notify.store.NotifyRecordStore;
import app.push.LoginState;
import app.push.NotificationCenter;
import app.push.NotificationTracker;
import sg.selsavik.R;
import tabevent.MsgTabClickEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Shows notifications and chat sessions in one list. It also listens for login changes so the list
 * is cleared on logout and reloaded on login.
 */
public class NotifyMsgTabFragment extends XBaseFragment implements AccountManager.LoginStateListener {

    public static final int OPEN_EMPTY_OFFICIAL_SESSION = 0x15;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nav_bar)
    CommonNavBar navBar;
    @BindView(R.id.root)
    View mRoot;

    /**
     * When true, the next onResume reloads the notify list. Either load callback clears it, and
     * switching tabs or a login change sets it again.
     */
    private boolean mRefreshBySwitchTab = true;
    private boolean hasNotify = false; //是否有通知
    private boolean isFirstIn = true;
    /**
     * Holds the last loaded notifications so allReadNotify can clear them on a background thread.
     */
    private List<NotifyItem> unreadNotifyList;

    private NotifyMsgTabAdapter notifyAdapter;
    private NotifyMsgModel notifyModel;

    /**
     * Static, so it reflects whichever instance was last resumed or paused, not this instance
     * alone.
     */
    private static boolean sMsgTabVisible;

    private void allReadNotify() {
        // Runs off the main thread. If the list is null or empty, nothing is marked read and the
        // unread count is left as is.
        PushThreads.getThread().post(() -> {
            if (CollectionUtils.isNotEmpty(unreadNotifyList)) {
                unreadNotifyList.clear();
                // Uses the same four subtypes that onNotifyEvent ignores.
                NotifyRecordStore.markRead(Account.INSTANCE.getUserId(), 10, 1030, 60, 100);
                AppConfigHolder.getInstance().clearUnreadNotify();
            }
        });
    }

    private boolean checkUserState() {
        return LoginState.getLoginState() == LoginState.STATE_NEEDS_LOGIN
                || LoginState.getLoginState() == LoginState.STATE_READY;
    }

    public static NotifyMsgTabFragment getFragment() {
        NotifyMsgTabFragment fragment = new NotifyMsgTabFragment();
        return fragment;
    }

    public static boolean isMsgPagerVisible() {
        return sMsgTabVisible;
    }

    private void initData() {
        resetTipCount();
        loadNotifyList();
        registerTask();
    }

    private void initFunctionView() {
        // Pull refresh and load more are both off. The listener only matters if a refresh is
        // started in code, and the load callbacks end it with finishRefresh.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setEnableRefresh(false);

        refreshLayout.setOnRefreshListener(refreshLayout -> loadNotifyList());

        // Back shows only where it closes the page; the messages tab has nothing to go back to.
        navBar.setBackVisible(getActivity() instanceof NotificationActivity);
        navBar.setOnMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SeekFriendsActivity.open(getContext());
                ContactsTracker.trackContactsClick("notify", "message");
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        // Without an animator, list updates are applied without change animations.
        recyclerView.setItemAnimator(null);
        notifyAdapter = new NotifyMsgTabAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // This only takes effect when the list is nested inside another RecyclerView.
        layoutManager.setInitialPrefetchItemCount(4);
        // Keeps up to 20 recycled holders of view type 0.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 20);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(notifyAdapter);
    }

    private void initRootView() {
        NavigatorHelper.INSTANCE.setupRootView(mRoot);
    }

    private void initView() {
        initRootView();
        initRecyclerView();
        initFunctionView();
        // If the fragment is not added, notifyModel stays null and every load below does nothing.
        if (isAdded()) {
            notifyModel = ViewModelProviders.of(this).get(NotifyMsgModel.class);
        }
    }

    private void loadNewSessionList() {
        // Guests never load sessions. A null refreshLayout means the view bindings have already
        // been cleared.
        if (!Account.INSTANCE.isGuest() && notifyModel != null && refreshLayout != null) {
            notifyModel.loadSessionList(new NotifyMsgModel.SessionListListener() {
                @Override
                public void onError() {
                }

                @Override
                public void onSessionsLoaded(List<XSession> sessions) {
                    // The view may be gone by the time this arrives, and then the sessions are
                    // dropped.
                    if (refreshLayout == null) {
                        return;
                    }
                    if (notifyAdapter != null) {
                        notifyAdapter.setSessionListValue(sessions);
                    }
                }
            });
        }
    }

    private void loadNotifyList() {
        if (notifyModel != null && refreshLayout != null) {
            notifyModel.loadNotifyList(new NotifyMsgModel.NotifyListListener() {
                @Override
                public void onEmptyOrError(boolean isError) {
                    // A failed load always shows an empty result. An empty but successful load
                    // keeps what the adapter already has.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }

                    if (notifyAdapter != null) {
                        if (isError) {
                            hasNotify = false;
                            notifyAdapter.setNotifyListValue(new NotifyMsgModel.NotifyListResult());
                        }
                        if (notifyAdapter.getItemCount() <= 0 && notifyAdapter != null) {
                            if (notifyAdapter.getItemCount() == 0) {
                                notifyAdapter.setNotifyListValue(new NotifyMsgModel.NotifyListResult());
                            }
                        }
                    }
                    mRefreshBySwitchTab = false;
                }

                @Override
                public void onLoaded(NotifyMsgModel.NotifyListResult result) {
                    // refreshLayout is nulled when the bindings are cleared, so a late result
                    // after that is ignored.
                    if (refreshLayout == null) {
                        return;
                    }

                    refreshLayout.finishRefresh();

                    // For a null result, hasNotify keeps its previous value but the adapter still
                    // gets the null.
                    if (result != null) {
                        // A copy: allReadNotify clears it, and the adapter keeps showing the list.
                        unreadNotifyList = new ArrayList<>(result.notifications);
                        if (CollectionUtils.isNotEmpty(unreadNotifyList) || CollectionUtils.isNotEmpty(result.pinnedNotifications)) {
                            hasNotify = true;
                        } else {
                            hasNotify = false;
                        }
                    }

                    if (notifyAdapter != null) {
                        notifyAdapter.setNotifyListValue(result);
                    }

                    // Each successful load marks the loaded notifications as read.
                    allReadNotify();

                    PeriodicTaskManager.getInstance().stop();

                    mRefreshBySwitchTab = false;
                    // The first load records the stat here because recordStatAction returns early
                    // while isFirstIn is still true.
                    if (isFirstIn) {
                        isFirstIn = false;
                        recordStatAction();
                    }
                }
            });
        }
    }

    /**
     * Does nothing until the first notify load has finished.
     */
    private void recordStatAction() {
        if (isFirstIn) {
            return;
        }

        if (hasNotify) {
            NotificationTracker.trackQuickCommentView(ConfigDataManager.getInstance().isShowNotifyComment());
        }
    }

    private void registerTask() {
        ActivityTracker.getInstance().setListener(new ActivityTracker.Listener() {
            @Override
            public void onForeground() {
            }

            @Override
            public void onBackground() {
                if (MainActivity.CUR_PAGE_INDEX == 2) {
                    loadNotifyList();
                }
            }
        });
    }

    private void resetTipCount() {
        if (notifyAdapter != null) {
            notifyAdapter.updateBadge();
        }
    }

    /**
     * Counts are set to zero before the dispatch, so listeners see zeros.
     */
    private void resetUnloginState() {
        if (notifyAdapter != null) {
            notifyAdapter.setNotifyListValue(new NotifyMsgModel.NotifyListResult());
        }
        AppConfigHolder configHolder = AppConfigHolder.getInstance();
        configHolder.setNotifyCount(0);
        configHolder.setSessionCount(0);
        configHolder.dispatchUnreadChanged();
    }

    private void resetUnreadInfo() {
        // The dispatch runs even when there was nothing to clear.
        if (AppConfigHolder.getInstance().getUnreadNotifyCount() > 0) {
            AppConfigHolder.getInstance().clearUnreadNotify();
        }
        AppConfigHolder.getInstance().dispatchUnreadChanged();
    }

    private void unRegisterTaskListener() {
        ActivityTracker.getInstance().clearListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void emptyData(EmptyDataEvent emptyDataEvent) {
    }

    @Override
    public String getPageTag() {
        return "msg";
    }

    /**
     * onResume posts this event from the main thread, so EventBus calls this method directly
     * before onResume continues.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(ResumeEvent e) {
        if (e == null) {
            return;
        }

        try {
            if (!Account.INSTANCE.isGuest()) {
                resetTipCount();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered on attach and removed in onDestroyView.
        AccountManager.INSTANCE.addOnUserLoginStateChangedListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_msg_notify, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checked first because EventBus throws when a subscriber is unregistered while not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AccountManager.INSTANCE.removeUserLoginStateChangedListener(this);
        unRegisterTaskListener();
    }

    @Override
    public void onLoginStateChange(boolean hasLogin) {
        mRefreshBySwitchTab = true;
        if (hasLogin) {
            loadNotifyList();
        } else {
            resetUnloginState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyClickEvent(NotifyItemClickEvent data) {
        if (notifyAdapter != null) {
            notifyAdapter.notifyUnreadItemClick();
            EventBus.getDefault().post(new NotifyRefreshEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(NotifyItemEvent notifyItemEvent) {
        if (notifyItemEvent == null || notifyItemEvent.getItem() == null || notifyAdapter == null) {
            return;
        }
        final NotifyItem notifyItem = notifyItemEvent.getItem();
        if (notifyItem == null) {
            return;
        }
        // These are the subtypes marked read in allReadNotify; they are neither inserted nor
        // recorded as unread.
        if (notifyItem.subtype == 100
                || notifyItem.subtype == 10
                || notifyItem.subtype == 1030
                || notifyItem.subtype == 60) {
            return;
        }

        // Inserts the item, stores it as unread, then asks listeners to refresh.
        notifyAdapter.insertUnReadNotify(notifyItem);
        NotifyRecordStore.recordUnread(notifyItem.owner, notifyItem.id, notifyItem.time);

        EventBus.getDefault().post(new NotifyRefreshEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifySwitchMsgTabEvent(MsgTabClickEvent event) {
        mRefreshBySwitchTab = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        sMsgTabVisible = false;
        resetUnreadInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new ResumeEvent());
        sMsgTabVisible = true;
        NotificationCenter.getInstance().cancelSingleNotifications();
        // Guests get the cleared state every time. Signed-in users reload only when
        // mRefreshBySwitchTab is set.
        if (Account.INSTANCE.isGuest()) {
            resetUnloginState();
        } else {
            if (mRefreshBySwitchTab) {
                Observable.just(Boolean.TRUE)
                        .observeOn(Schedulers.io())
                        .subscribe(aBoolean -> {
                            // These three resetUnread calls run on the io scheduler.
                            ChatManager.getInstance().resetUnread(1);
                            ChatManager.getInstance().resetUnread(8);
                            ChatManager.getInstance().resetUnread(128);
                        });

                loadNotifyList();
            }

            // Skipped by recordStatAction until the first load has completed.
            recordStatAction();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Checked because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // initView must run first: initData needs the adapter, the model and the refresh layout
        // that initView creates.
        initView();
        initData();
    }

    /**
     * 单个session更新后，刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sessionReadUpdate(SessionReadEvent holder) {
        try {
            if (holder != null) {
                XSession session = holder.session;
                if (session != null) {
                    // Only an update for the session with x_sid 1 reloads the session list.
                    if (session.x_sid == 1) {
                        if (notifyAdapter != null) {
                            loadNewSessionList();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sessionUpdate(ChatRefreshEvent event) {
        if (Account.INSTANCE.isGuest()) {
            resetUnloginState();
        } else {
            loadNewSessionList();
        }
    }
}
