/*
 * Shows one category of message notifications in a lazily loaded page, chosen by an integer type
 * stored in the fragment arguments. Once the views are bound, a fragment-scoped NotifyMsgModel
 * loads the like list or the follow list. NotifyListAdapter displays it, and the loaded items are
 * then marked read on a PushThreads thread, which also resets the unread counters and broadcasts
 * the new count. The empty view appears for guests, for empty or failed loads, and when the
 * adapter reports through EventBus that no rows remain. Unbinding nulls the view fields, so late
 * callbacks check them first.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager;


import org.greenrobot.eventbus.EventBus;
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

import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.login.LoginActivity;
import cn.galbelor.zuiyouLite.ui.base.LazyFragment;
import cn.galbelor.zuiyouLite.ui.message.NotifyClassificationActivity;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import app.collections.CollectionUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import events.EmptyDataEvent;

import java.util.LinkedList;
import java.util.List;

import app.messages.NotifyUnreadCountEvent;


import org.greenrobot.eventbus.ThreadMode;

import app.resource.StringResources;

import sg.selsavik.R;

import app.notify.store.NotifyRecordStore;

import app.push2.PushThreads;

public class NotifyClassificationFragment extends LazyFragment {
    private Unbinder unbinder;

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.custom_empty_view)
    CustomEmptyView customEmptyView;

    private NotifyListAdapter notifyAdapter;
    private NotifyMsgModel notifyModel;
    private List<app.notify3.NotifyItem> unreadNotifyList;

    // 1: 点赞, 2: 私信, 3: 关注
    private int notifyType;

    /**
     * The type goes into the arguments Bundle so that onCreate can read it back, including when
     * the system recreates the fragment.
     */
    public static NotifyClassificationFragment getFragment(int notifyType) {
        NotifyClassificationFragment fragment = new NotifyClassificationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(NotifyClassificationActivity.NOTIFY_TYPE, notifyType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setDefaultFragmentTitle(String title) {
    }

    @Override
    public String getPageTag() {
        // Each known type maps to its own tag string. Without arguments notifyType stays 0 and the
        // base tag is used.
        if (notifyType == 2) {
            return "msg-pesan";
        } else if (notifyType == 3) {
            return "msg-pengikut";
        } else if (notifyType == 1) {
            return "msg-suka";
        }
        return super.getPageTag();
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_notify, container, false);
        // Binding must come before initView, which uses refreshLayout and recyclerView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guests skip loading here. For signed-in users this relies on initViews having created
        // notifyModel, since loadNotifyList returns at once without it.
        if (!Account.INSTANCE.isGuest()) {
            loadNotifyList();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            notifyType = getArguments().getInt(NotifyClassificationActivity.NOTIFY_TYPE);
        }
    }

    private void initView() {
        initRecyclerView();
        initFunctionView();
        // The model is scoped to this fragment. If the fragment is not added yet, notifyModel
        // stays null and later loadNotifyList calls do nothing.
        if (isAdded()) {
            notifyModel = ViewModelProviders.of(NotifyClassificationFragment.this).get(NotifyMsgModel.class);
        }
    }

    private void initFunctionView() {
        // Both pull gestures are disabled, but the listener below still reloads the list whenever
        // the layout does enter a refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadNotifyList();
        });
    }


    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        // With no animator, notifyDataSetChanged redraws rows at once without change animations.
        recyclerView.setItemAnimator(null);
        notifyAdapter = new NotifyListAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        //提前预取4个itemview
        layoutManager.setInitialPrefetchItemCount(4);
        // Keeps up to 20 spare holders of view type 0, the type the adapter returns for an empty
        // list or a null row, so scrolling reuses them instead of inflating new ones.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 20);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(notifyAdapter);
    }

    private void loadNotifyList() {
        // Nothing loads before initView has created the model, or after onDestroyView has unbound
        // the views.
        if (notifyModel == null || refreshLayout == null) {
            return;
        }
        NotifyMsgModel.NotifyListListener notifyListListener = new NotifyMsgModel.NotifyListListener() {
            @Override
            public void onLoaded(NotifyMsgModel.NotifyListResult result) {
                // The result may arrive after the views were unbound. It is then dropped without
                // touching the adapter and without marking anything read.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                if (notifyAdapter != null) {
                    // Only the notification and pinned lists are handed over, so the result's
                    // sessions are not shown on this page.
                    notifyAdapter.setOnlyNotifyListValue(result);
                }
                if (result != null) {
                    // This is the same list object the adapter now keeps as its normal list.
                    unreadNotifyList = result.notifications;
                }
                if (customEmptyView != null) {
                    customEmptyView.hide();
                }
                // Items are marked read only after a successful load has delivered them to the
                // adapter.
                allReadNotify();
            }

            @Override
            public void onEmptyOrError(boolean isError) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // Errors and empty results are handled the same way, since isError is not read.
                refreshEmptyViewShow();
            }
        };

        // Only types 1 and 3 request data. For type 2 or any other value no request is made and
        // neither callback runs.
        if (notifyType == 1) {
            notifyModel.loadLikeNotifyList(notifyListListener);
        } else if (notifyType == 3) {
            notifyModel.loadFollowNotifyList(notifyListListener);
        }
    }

    private void refreshEmptyViewShow() {
        if (customEmptyView == null) {
            return;
        }
        // Guests always get the login prompt, even when rows exist. Signed-in users see the empty
        // message only when the adapter has no rows, for example after the last one was deleted.
        if (Account.INSTANCE.isGuest()) {
            customEmptyView.setEmptyDesc(getString(R.string.empty_not_login_des), R.mipmap.image_no_data);
            customEmptyView.setLoginButton(true, v -> LoginActivity.open(getContext(), false, false, "other", 0));
            customEmptyView.show();
        } else {
            if (notifyAdapter != null && notifyAdapter.getItemCount() > 0) {
                return;
            }
            customEmptyView.setEmptyDesc(StringResources.getString2(R.string.customemptyview_1002), R.mipmap.image_no_data);
            customEmptyView.setLoginButton(false, null);
            customEmptyView.show();
        }
    }

    private void allReadNotify() {
        if (CollectionUtils.isNotEmpty(unreadNotifyList)) {
            // The copy keeps the background loop apart from changes the adapter makes to the
            // shared list on the main thread, such as deletions or inserts at index 0.
            List<app.notify3.NotifyItem> list = new LinkedList<>();
            list.addAll(unreadNotifyList);
            // EventBus hands the count event to MAIN-mode subscribers on the main thread, even
            // though it is posted from this worker thread.
            PushThreads.getThread().post(() -> {
                if (CollectionUtils.isNotEmpty(list)) {
                    for (app.notify3.NotifyItem item : list) {
                        NotifyRecordStore.markRead(item.owner, item.id, item.time);
                    }
                    EventBus.getDefault().post(new NotifyUnreadCountEvent(AppConfigHolder.getInstance().getUnreadCount()));
                    checkResetNotifyState();
                }
            });
        }
    }

    /**
     * 重置未读状态
     */
    private void checkResetNotifyState() {
        // Runs on the PushThreads thread. Only the counter for this page's type is reset before
        // the overall unread state is recomputed.
        if (notifyType == 1) {
            AppConfigHolder.getInstance().resetLikeUnread();
        } else if (notifyType == 3) {
            AppConfigHolder.getInstance().resetFollowUnread();
        }
        AppConfigHolder.getInstance().refreshUnreadState();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void emptyData(EmptyDataEvent event) {
        // A null event, or one that has data, is ignored. The adapter posts this event whenever
        // its row list is empty after a delete attempt.
        if (event != null && !event.hasData) {
            refreshEmptyViewShow();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets refreshLayout, recyclerView and customEmptyView to null, which is why the
        // load callbacks and refreshEmptyViewShow check them.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
