/*
 * Fetches the server's version-update settings, drives an update red dot and shows an update
 * dialog that can be made mandatory. checkVersionUpdate requests ForceUpdateInfo and stores it. It
 * then flags the red dot when asked and posts ShowUpdateAlertEvent after the server's delay. Given
 * an activity, showUpdateIfNeeded shows the dialog only when the stored info asks for an alert,
 * and reports the showing to the server. The confirm button opens the store listing through
 * openMarketPage. Every decision reads the single stored updateInfo.
 */
package cn.galbelor.zuiyouLite.common.instance;



import org.greenrobot.eventbus.EventBus;
import livebus.LiveDataBus;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.messages.ShowUpdateAlertEvent;
import app.messages.ResumeEvent;

import app.net.apiconfig.ApiClient;

import app.task.scheduler.AppScheduler;

import app.resource.StringResources;

import analytics.log.XlogLogger;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.api.config.ConfigService;
import cn.galbelor.zuiyouLite.data.update.ForceUpdateInfo;
import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.widget.dialog.CustomDialog;

import rx.schedulers.Schedulers;

import sg.selsavik.R;

import reactive.SimpleSubscriber;

public class ForceUpdateManager {

    public static ForceUpdateManager instance;

    public ForceUpdateInfo updateInfo = null;

    /**
     * Bound to the main looper, so the delayed event is posted on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * True while the version request is in flight, which stops a second request from starting.
     */
    public boolean requesting = false;

    /**
     * Set once the user taps the red dot; from then on hasRedDot reports false for the rest of the
     * process.
     */
    public boolean redDotClicked = false;


    public synchronized static ForceUpdateManager getInstance() {
        if (instance == null) {
            instance = new ForceUpdateManager();
        }
        return instance;
    }

    /**
     * Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is added. It
     * prefers the store app's market link. If no activity handles that, it removes the package
     * restriction and tries the web listing URL. If that has no handler either, nothing opens.
     */
    public static void openMarketPage() {
        Context context = BaseApplication.getAppContext();
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        marketIntent.setPackage("com.android.vending");
        if (marketIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(marketIntent);
        } else {
            marketIntent.setPackage(null);
            marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            if (marketIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(marketIntent);
            }
        }
    }

    public final boolean isForceAlertNeeded() {
        if (updateInfo != null && (updateInfo.isShowForceAlert() || updateInfo.isNewAlert())) {
            return true;
        }
        return false;
    }

    /**
     * Skips the request while one is running or once info is stored. After an error or a null
     * response, updateInfo stays null, so a later call requests again.
     */
    public void checkVersionUpdate() {
        if (requesting || updateInfo != null) {
            return;
        }

        ApiClient.create(ConfigService.class)
                .versionConfigUpdate()
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new SimpleSubscriber<ForceUpdateInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        requesting = false;
                    }

                    @Override
                    public void onNext(ForceUpdateInfo forceUpdateInfo) {
                        requesting = false;

                        updateInfo = forceUpdateInfo;

                        if (updateInfo == null) return;
                        // The red dot is pushed to AppConfigHolder as soon as the info arrives,
                        // independent of the alert delay.
                        if (updateInfo.isShowRedDot()) {
                            AppConfigHolder.getInstance().showUpdateRedDot();
                        }
                        // Posts ShowUpdateAlertEvent after the server's delay, so 3 seconds becomes 3000 ms
                        // and 0 posts on the next main-loop pass.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new ShowUpdateAlertEvent());
                            }
                        }, updateInfo.getShowAlertDelaySeconds() * 1000L);
                    }
                });

        requesting = true;
    }

    public void onRedDotClicked() {
        // The server can ask for the red dot to survive clicks; in that case the click is ignored.
        if (updateInfo != null && updateInfo.isClickNotClearRedDot()) return;
        redDotClicked = true;
    }

    public boolean hasRedDot() {
        if (redDotClicked) return false;
        if (updateInfo != null) return updateInfo.isShowRedDot();
        return false;
    }

    /**
     * 展示升级弹窗
     */
    public boolean showUpdateIfNeeded(Activity activity) {
        // Returns true only when the dialog was actually shown. Nothing is shown for a missing or
        // finishing activity.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (!isForceAlertNeeded()) {
            return false;
        }

        showUpdateDialog(activity);
        reportUpdateShown();
        return true;
    }

    /**
     * Fire-and-forget: every callback is empty, so a failure is neither retried nor surfaced.
     */
    public final void reportUpdateShown() {
        ApiClient.create(ConfigService.class)
                .reportVersionUpdateShown()
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new SimpleSubscriber<EmptyJson>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(EmptyJson emptyJson) {

                    }
                });
    }

    /**
     * Needs updateInfo to be non-null, which showUpdateIfNeeded guarantees through
     * isForceAlertNeeded.
     */
    public final void showUpdateDialog(Activity activity) {

        View view = LayoutInflater.from(activity).
                inflate(R.layout.force_update_dialog, null);
        TextView tvTitle = view.findViewById(R.id.iv_force_update_title);
        TextView tvMessage = view.findViewById(R.id.iv_force_update_info);
        ImageView ivClose = view.findViewById(R.id.iv_force_update_close);
        TextView tvConfirm = view.findViewById(R.id.tv_force_update_confirm);

        CustomDialog dialog = new CustomDialog.Builder(activity)
                .withContent(view)
                .build();

        // The close icon is visible only for non-mandatory alerts. Tapping it posts ResumeEvent(1)
        // on the event_resume channel.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
                LiveDataBus.getInstance().channel("event_resume").setValue(new ResumeEvent(1));
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In mandatory mode the dialog stays open after the store opens, so it is still
                // showing when the user returns to the app.
                if (dialog != null && !updateInfo.isShowForceAlert()) {
                    dialog.dismiss();
                }

                openMarketPage();

            }
        });

        // Empty server text falls back to the bundled string resources, for both the title and the
        // message.
        if (!TextUtils.isEmpty(updateInfo.getUpdateTitle())) {
            tvTitle.setText(updateInfo.getUpdateTitle());
        } else {
            tvTitle.setText(StringResources.getString(R.string.common_str_1002));
        }

        if (!TextUtils.isEmpty(updateInfo.getUpdateText())) {
            tvMessage.setText(updateInfo.getUpdateText());
        } else {
            tvMessage.setText(StringResources.getString(R.string.update_dialog_tips));
        }

        // In mandatory mode there is no way out: the close icon is hidden, the dialog is made
        // non-cancelable below, and confirm does not dismiss it.
        if (updateInfo.isShowForceAlert()) {
            if (ivClose.getVisibility() != View.GONE) {
                ivClose.setVisibility(View.GONE);
            }
        } else {
            if (ivClose.getVisibility() != View.VISIBLE) {
                ivClose.setVisibility(View.VISIBLE);
            }
        }

        if (updateInfo.isShowForceAlert()) {
            dialog.setCancelable(false);
        }
        // Outside taps never dismiss the dialog, whether the alert is mandatory or not.
        dialog.setOutsideCancelableKeyed(false);
        // ResumeEvent(2) goes to the same channel the close button uses, and is posted before the
        // dialog is shown.
        LiveDataBus.getInstance().channel("event_resume").setValue(new ResumeEvent(2));
        dialog.show();
        XlogLogger.logError("ForceUpdateInfo", "showNewAlert");
    }

}
