/*
 * Lists download tasks and keeps the list in step with permission, network and download events.
 * Each onResume asks for permission and, once granted, loads every task from DownloadingDataModel
 * into DownloadTaskAdapter, swapping between the list and an empty view. A switch turns the
 * Wi-Fi-only setting on or off: turning it on away from Wi-Fi stops all downloads, and turning it
 * off restarts unfinished items. Main-thread EventBus handlers show error dialogs, drop deleted
 * tasks, move finished ones and pulse the setting label. The mIsShowingNoSpaceAlert flag holds
 * back further error dialogs while one is open.
 */
package cn.galbelor.zuiyouLite.ui.me.download.Downloading;

import status.cache.WifiDownloadSetting;
import status.cache.DownloadManagerHelper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import net.syrovel.NetworkMonitor;

import cn.galbelor.aop.permission.PermissionCallback;
import cn.galbelor.aop.permission.PermissionRequester;
import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.DownloadTipDialog;
import cn.galbelor.zuiyouLite.common.instance.CacheCleaner;
import cn.galbelor.zuiyouLite.download.MediaDownloadUtil;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.discovery.TrendActivity;
import cn.galbelor.zuiyouLite.ui.dialog.CommonDialog;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;

import com.liulishuo.filedownloader.exception.FileDownloadNetworkPolicyException;
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException;

import app.collections.CollectionUtils;

import java.util.List;

import app.messages.NotifyDataSetChangedEvent;
import app.messages.DownloadErrorEvent;
import app.messages.PermissionGrantedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.ColorUtils;
import util.NetworkUtils;
import util.ToastUtils;

import app.resource.StringResources;

import downloadevent.DownloadTaskDeletedEvent;
import downloadevent.DownloadTaskFinishedEvent;
import downloadevent.TipOpenWifiSwitchEvent;
import downloads.DownloadItem;

import cache.CacheCleanTask;
import cacheinfo.CacheCleanNotifier;

import sg.selsavik.R;

public class DownloadingTaskActivity extends BaseActivity implements NetworkMonitor.NetworkChangeListener {

    private TextView mDownLoadSetting;
    private SwitchCompat mSwitcher;
    private CustomEmptyView mEmptyView;
    private RecyclerView mRecyclerView;
    private DownloadTaskAdapter mAdapter;
    private LinearLayout resourceLinearLayout;
    /**
     * Set while an error dialog is open; onDownloadError returns early while it is true, so a
     * burst of error events raises one dialog, and each dialog's close handlers set it back to
     * false.
     */
    boolean mIsShowingNoSpaceAlert;

    /**
     * Called from onResume, so the task list is reloaded each time the screen returns to the
     * front.
     */
    private void initData() {
        startLoad();
    }

    private void initUI() {
        mRecyclerView = findViewById(R.id.recycler_view);
        mEmptyView = findViewById(R.id.custom_empty_view);
        mSwitcher = findViewById(R.id.switcher);
        mDownLoadSetting = findViewById(R.id.download_setting);
        mAdapter = new DownloadTaskAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // With no item animator, rows that the adapter moves or removes change in place without
        // animation.
        mRecyclerView.setItemAnimator(null);
        resourceLinearLayout = findViewById(R.id.resourceLinearLayout);
        resourceLinearLayout.setVisibility(View.GONE);
        // The switch starts from the stored setting, not from the layout's default.
        mSwitcher.setChecked(WifiDownloadSetting.isDownloadUnderWifi());
        mSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch is set from the setting after the toggle, so the two stay in step
                // whatever state the click left the switch in.
                WifiDownloadSetting.toggleDownloadUnderWifi();
                mSwitcher.setChecked(WifiDownloadSetting.isDownloadUnderWifi());
                if (WifiDownloadSetting.isDownloadUnderWifi()) {
                    // Turning Wi-Fi-only on while off Wi-Fi stops every running download at once.
                    if (!NetworkMonitor.isWifi()) {
                        DownloadManagerHelper.stopAllDownloads();
                    }
                } else {
                    // Turning Wi-Fi-only off restarts each unfinished item in the adapter with no
                    // dialog; finished items are skipped and an empty list does nothing.
                    List<DownloadItem> data = mAdapter.getDatas();
                    if (CollectionUtils.isNotEmpty(data)) {
                        for (DownloadItem item : data) {
                            if (!item.isFinished()) {
                                MediaDownloadUtil.downloadWithoutDialog(DownloadingTaskActivity.this, item.post, item.mediaId, null, false);
                            }
                        }
                    }
                }

            }
        });
        mDownLoadSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the label go through the switch's own click handler, so both paths share
                // one toggle routine.
                mSwitcher.performClick();
            }
        });
        // The empty view is prepared here but is only shown or hidden by switchEmptyView.
        mEmptyView.resetToNoData();
        mEmptyView.setEmptyBackColor(ColorUtils.getColor(R.color.CO_B3));
        mEmptyView.setEmptyDesc(StringResources.getString2(R.string.downloading_empty), R.mipmap.image_no_data);
    }

    public static void open(Context context){
        context.startActivity(new Intent(context, DownloadingTaskActivity.class));
    }

    /**
     * Uses permission request code 0; on grant the model loads all tasks and passes them to
     * onLoaded, and on denial the empty view and a toast are shown.
     */
    private void startLoad() {
        PermissionRequester.request(this, 0, new PermissionCallback() {
            @Override
            public void onGranted() {
                try {
                    cn.galbelor.zuiyouLite.ui.me.download.Downloading.DownloadingDataModel.newInstance(DownloadingTaskActivity.this)
                            .getAllDownloadTask(list -> {
                                onLoaded(list);
                            });
                } catch (Exception e) {
                    // An exception from creating or querying the model is only printed, so the
                    // list and empty view stay as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onDenied() {
                switchEmptyView(true);
                ToastUtils.show(StringResources.getString2(R.string.common_str_1070));
            }

            // Reached only through the load callback; it returns early if the activity is
            // finishing, so a late result does not touch its views.
            public final void onLoaded(List list) {
                if (isFinishing()) {
                    return;
                }
                mAdapter.setData(list);
                // A null or empty result shows the empty view; PermissionGrantedEvent is posted
                // only after the adapter holds the data.
                switchEmptyView(CollectionUtils.isEmpty(list));
                EventBus.getDefault().post(new PermissionGrantedEvent());
            }
        });
    }

    /**
     * Exactly one of the list and the empty view is visible after each call.
     */
    private void switchEmptyView(boolean showEmptyView) {
        if (showEmptyView) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.show();
        } else {
            mEmptyView.hide();
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick
    public void onClick(View view) {
        // Each of the three category rows opens TrendActivity with its own number (1, 2 or 3) and
        // the source tag "downloadlist"; other ids do nothing.
        int id = view.getId();
        if (id == R.id.emosiLinearLayout) {
            TrendActivity.open(view.getContext(), 1,"downloadlist");
        }else if (id == R.id.musikLinearLayout) {
            TrendActivity.open(view.getContext(), 2,"downloadlist");
        }else if (id == R.id.muslimLinearLayout) {
            TrendActivity.open(view.getContext(), 3,"downloadlist");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloading_task);
        initUI();
        // Added in onCreate and removed in onDestroy, so network changes are only delivered while
        // the activity exists.
        NetworkMonitor.addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkMonitor.removeListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadError(DownloadErrorEvent stateContainer) {
        if (stateContainer == null) {
            return;
        }

        if (isFinishing()) {
            return;
        }

        if (mIsShowingNoSpaceAlert) {
            return;
        }

        Throwable error = stateContainer.error;
        if (error == null) {
            return;
        }

        if (error instanceof FileDownloadNetworkPolicyException) {
            // The flag is set before the network and showTip checks.
            mIsShowingNoSpaceAlert = true;
            // Without a network, or when the event's showTip is false, no dialog is shown. The guard
            // is cleared so a later error can still raise an alert.
            if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext()) || !stateContainer.showTip) {
                mIsShowingNoSpaceAlert = false;
                return;
            }
            // Either button of the tip dialog clears the flag, so the next policy error can show
            // it again.
            DownloadTipDialog.INSTANCE.showDownloadTip(this, stateContainer.post, new DownloadTipDialog.DownloadTipListener() {
                @Override
                public void onConfirm() {
                    mIsShowingNoSpaceAlert = false;
                }

                @Override
                public void onCancel() {
                    mIsShowingNoSpaceAlert = false;
                }
            });

            // The flag stays true until one of the tip dialog's buttons clears it.
            mIsShowingNoSpaceAlert = true;
        }

        if (error instanceof FileDownloadOutOfSpaceException) {
            // Confirm clears the cache directories in the background; cancel only closes
            CommonDialog noSpaceDialog = new CommonDialog.Builder(this).setView(R.layout.dialog_verify)
                    .putText(R.id.dialog_title, StringResources.getString2(R.string.common_str_1002))
                    .putText(R.id.dialog_msg, StringResources.getString2(R.string.download_no_space))
                    .putText(R.id.dialog_confirm, StringResources.getString2(R.string.common_str_1065))
                    .putText(R.id.dialog_cancel, StringResources.getString2(R.string.common_str_1089))
                    .addDismissId(R.id.dialog_cancel)
                    .setClickListener(R.id.dialog_confirm, view -> {
                        // Confirm clears the flag, shows a progress hub and starts CacheCleanTask
                        // on the cache directory paths; when the task ends, the hub is closed, a
                        // toast is shown and CacheCleanNotifier is told.
                        mIsShowingNoSpaceAlert = false;
                        SdProgressHub.showDefault(this);
                        CacheCleanTask mTask = new CacheCleanTask(CacheCleaner.getCacheDirPaths(), 0L, true);
                        mTask.setOnFinishListener(() -> {
                            SdProgressHub.dismissHub(this);
                            ToastUtils.show(StringResources.getString2(R.string.settingactivity_1004));
                            CacheCleanNotifier.notifyCleaned(BaseApplication.getAppContext());
                        });
                        // THREAD_POOL_EXECUTOR runs the task in parallel instead of queuing it on
                        // AsyncTask's serial default executor.
                        mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    })
                    .setClickListener(R.id.dialog_cancel, view -> {
                        mIsShowingNoSpaceAlert = false;
                    }).setCancelable(true).setCanceledOnTouchOutside(false).create();
            // Any close, the back key's too, resets this flag.
            noSpaceDialog.setOnDismissListener(dialog -> mIsShowingNoSpaceAlert = false);
            noSpaceDialog.show();
            // The flag is set after show(); the dismiss listener clears it however the dialog
            // closes.
            mIsShowingNoSpaceAlert = true;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadTaskDelete(DownloadTaskDeletedEvent event) {
        // Skips the event when it is null, before initUI has set the adapter and list, or once the
        // activity is finishing.
        if (event == null) {
            return;
        }
        if (mAdapter == null || mRecyclerView == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }

        // After the task is removed by its id, a count of 0 switches to the empty view, and
        // NotifyDataSetChangedEvent tells other subscribers that the data changed.
        mAdapter.deleteItem(event.taskId);
        switchEmptyView(mAdapter.getItemCount() <= 0);
        EventBus.getDefault().post(new NotifyDataSetChangedEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadTaskFinish(DownloadTaskFinishedEvent event) {
        if (event == null) {
            return;
        }
        // Same guards as the delete handler: the event is dropped before initUI or while
        // finishing.
        if (mAdapter == null || mRecyclerView == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        // The adapter handles the row for the finished task by its id; the empty view is not
        // changed here.
        mAdapter.downloadFinshMoveItem(event.taskId);
    }

    @Override
    public void onNetWorkStateChanged(int netWorkState) {
        if (isFinishing()) {
            return;
        }

        // Only state 1 triggers a reload, which runs 500 ms later on the list's message queue;
        // other states are ignored.
        if (netWorkState == 1) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startLoad();
                }
            }, 500);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTipOpenWifiSwitch(TipOpenWifiSwitchEvent event) {
        if (event == null) {
            return;
        }
        if (mAdapter == null || mRecyclerView == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        // The pulse runs only when Wi-Fi-only is on and the device is not on Wi-Fi, which draws
        // attention to the setting.
        if (WifiDownloadSetting.isDownloadUnderWifi()) {
            if (!NetworkMonitor.isWifi()) {
                ValueAnimator animator = ObjectAnimator.ofFloat(mDownLoadSetting, View.SCALE_X, 0.8f, 1.1f);
                ValueAnimator animator2 = ObjectAnimator.ofFloat(mDownLoadSetting, View.SCALE_Y, 0.8f, 1.1f);
                // A repeat count of 2 with REVERSE plays each scale three times (0.8 to 1.1, back,
                // then forward again), so at 400 ms each the pulse lasts 1200 ms and ends at scale
                // 1.1.
                animator.setRepeatCount(2);
                animator2.setRepeatCount(2);
                animator.setRepeatMode(ValueAnimator.REVERSE);
                animator2.setRepeatMode(ValueAnimator.REVERSE);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animator, animator2);
                animatorSet.setDuration(400);
                animatorSet.start();
            }
        }


    }

}
