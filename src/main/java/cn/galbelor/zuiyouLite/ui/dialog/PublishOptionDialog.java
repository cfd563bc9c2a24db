/*
 * Bottom-sheet dialog that offers posting, going live, opening the status board or closing.
 * initContentView shows or hides the live and status entries from live-service checks, guest
 * status and a config switch. onClick passes every tap through a per-id debounce before acting,
 * and each branch ends by dismissing. show() creates the dialog, stores the host activity and an
 * optional ClickToPostListener, then displays it at the bottom; willShow records impressions just
 * before it appears. dismiss clears the listener, so the dialog keeps no reference to the caller
 * once closed.
 */
package cn.galbelor.zuiyouLite.ui.dialog;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.galbelor.aop.permission.PermissionItem;
import cn.galbelor.base.BaseApplication;
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.status.creator.list.ActivityBoardList;
import cn.galbelor.zuiyouLite.ui.publish.PostPublishActivity;

import lib.base.permission.request.PermissionCallback;
import lib.base.permission.request.PermissionManager;
import common.live.core.bridge.ApiClient;
import lib.sdk.live.util.ClickDebounceUtils;
import app.analytics.click.ClickTracker;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import app.resource.StringResources;
import app.analytics3.StatusAnalytics;
import j.e.d.y.n.PublishEvent;
import j.e.d.y.n.PublishParams;

import sg.selsavik.R;
import org.greenrobot.eventbus.EventBus;

public class PublishOptionDialog extends LiveBottomEnterDlg implements View.OnClickListener {
    /**
     * Optional callback for the post and status entries; it is null-checked before each use and
     * set to null in dismiss.
     */
    public ClickToPostListener iClickToPost;

    @Override
    public int getLayoutId() {
        return R.layout.layout_publish_option_dialog;
    }

    @Override
    public void initContentView() {
        View bnLive = findViewById(R.id.bn_live);
        View bnStatus = findViewById(R.id.bn_status);
        View divideView = findViewById(R.id.divide_view);
        // Live is offered only when both live-service checks pass and the current account is not a
        // guest.
        boolean bLivingEnable = ApiClient.isLiveEnabled() && ApiClient.isLiveAllowed() && !Account.INSTANCE.isGuest();
        boolean bStatusEnable = ConfigDataManager.getInstance().isStatusCreationEnabled();
        bnLive.setVisibility(bLivingEnable ? View.VISIBLE : View.GONE);
        bnStatus.setVisibility(bStatusEnable ? View.VISIBLE : View.GONE);
        // The divider is hidden only when both the live and status entries are visible; if either
        // one is gone, the divider stays visible.
        divideView.setVisibility(bLivingEnable && bStatusEnable ? View.GONE : View.VISIBLE);

        bnLive.setOnClickListener(this);
        bnStatus.setOnClickListener(this);
        findViewById(R.id.bn_post).setOnClickListener(this);
        findViewById(R.id.bn_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Returns early when ClickDebounceUtils rejects a tap on this id, so none of the actions
        // below run for that tap.
        if (!ClickDebounceUtils.isClickValid(id)) {
            return;
        }

        if (id == R.id.bn_post) {
            // Opens the post editor with default publish params; the listener is notified after
            // this and before dismiss clears it.
            PostPublishActivity.open(getContext(), null, true, PublishParams.Companion.create());
            if (iClickToPost != null) {
                iClickToPost.onPostClicked();
            }
            dismiss();
            ClickTracker.clickCreatePostBottomGuide();
        } else if (id == R.id.bn_live) {
            // Going live needs both camera and microphone; the rationale and denial texts shown to
            // the user come from the string resources passed here.
            PermissionItem permissionItem = new PermissionItem("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                    .rationalMessage(StringResources.getString(R.string.permission_rational_download))
                    .deniedMessage(StringResources.getString(R.string.permission_auth_failed_download));
            PermissionManager.with(activity).request(permissionItem, new PermissionCallback() {
                @Override
                public void permissionGranted() {
                    // Only a grant posts a PublishEvent on the default EventBus; permissionDenied
                    // does nothing here.
                    EventBus.getDefault().post(new PublishEvent());
                }

                @Override
                public void permissionDenied() {
                }
            });
            // The dialog closes as soon as the request is issued, without waiting for the result;
            // the request runs on the activity stored by show().
            dismiss();
        } else if (id == R.id.bn_status) {
            // The status screen opens and the listener fires only when a context is still
            // available; the dialog is dismissed in either case.
            if (getContext() != null) {
                ActivityBoardList.open(getContext());
                StatusAnalytics.reportEnterStatus(BaseApplication.getAppContext());
                if(iClickToPost != null){
                    iClickToPost.onPostClicked();
                }
            }
            dismiss();
        } else if (id == R.id.bn_close) {
            dismiss();
        }
    }

    @Override
    public void willShow() {
        super.willShow();
        // Both impressions are recorded each time the dialog is about to appear.
        ApiClient.markPublishOptionShown();
        ApiClient.markLiveEntryShown();
    }

    /**
     * Static factory; the activity is stored before display because the live entry's permission
     * request needs it.
     */
    public static PublishOptionDialog show(FragmentActivity activity, ClickToPostListener iClickToPost) {
        PublishOptionDialog dialog = new PublishOptionDialog();
        dialog.activity = activity;
        dialog.iClickToPost = iClickToPost;

        LiveBottomEnterDlg.showImp(dialog, Gravity.BOTTOM, true, false);
        return dialog;
    }


    @Override
    public void dismiss() {
        // The listener is released after the base dismiss has run.
        super.dismiss();
        iClickToPost = null;
    }


    /**
     * Implemented by the opener to react when the user picks the post or status entry.
     */
    public interface ClickToPostListener {
        void onPostClicked();
    }
}
