/*
 * Settings screen that loads four stored toggles into fields and their switches and persists each
 * flip. It reports the cache size and clears the cache on request. It also logs the user out after
 * a confirmation dialog. The cache size is computed on an io thread, and only its delivery enables
 * clearing through mCanClear. The review toggle is changed first and confirmed by a server call,
 * reverting on failure, while the other toggles write preferences immediately.
 */
package cn.galbelor.zuiyouLite.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import sg.selsavik.R;
import app.net.apiconfig.ApiClient;
import app.notification.ClientIdHelper;
import app.resource.StringResources;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.api.account.AccountService;
import cn.galbelor.zuiyouLite.common.MobileNetPlayConfig;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.common.instance.CacheCleaner;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.draft.DraftManager;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountManager;
import cn.galbelor.zuiyouLite.feature.account.login.FastLoginManager;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.dialog.CommonDialog;
import cn.galbelor.zuiyouLite.ui.dialog.RatingDialog;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.solvevio.network.ClientErrorException;

import analytics.log.XlogLogger;

import account.api.AccountApi;

import org.json.JSONObject;

import util.ToastUtils;

import social.SocialManager;
import social.SocialPlatform;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

import image.ImageCacheManager;

import cache.CacheCleanTask;

import logging.AppLogger;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class SettingActivity extends BaseActivity {

    private static final String KEY_CURRENT_USER_INFO = "current_user_info";

    /**
     * Each click handler flips its field and pushes the result to the switch, so the field decides
     * the shown state.
     */
    boolean autoPlay, autoRefresh, useLowQunality, autoShowReview;

    private SwitchCompat autoRefreshSwitch, autoPlaySwitch, autoShowReviewSwitch;

    /**
     * Stays false until the cache size has been delivered. Clicks on the clear-cache row are
     * ignored before that, and also after a failed lookup, since onError leaves it false.
     */
    private Boolean mCanClear = false;

    @BindView(R.id.clear_cache)
    SettingItem mClearCache;

    @BindView(R.id.auto_refresh)
    SwitchSettingItem mAutoRefresh;
    @BindView(R.id.auto_play_in_mobile_data)
    SwitchSettingItem mAutoPlayInMobileData;

    @BindView(R.id.auto_show_review)
    SwitchSettingItem mAutoShowReview;

    @BindView(R.id.log_out)
    SettingItem mLogOut;

    @BindView(R.id.use_low_qunality)
    SwitchSettingItem mUseLowQunalitySwitch;

    @BindView(R.id.account_security)
    SettingItem security;

    @BindView(R.id.account_security_top_line)
    LinearLayout topLine;

    public static void open(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // just(true) only starts the chain. The size is computed in map on an io thread and
        // delivered on the main thread, where views may be touched.
        Observable
                .just(true)
                .map(aBoolean -> CacheCleaner.getCacheSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long cacheSize) {
                        // A size of 0 leaves the description empty instead of showing a zero size;
                        // positive sizes are formatted for the device locale.
                        String cacheSizeText = cacheSize > 0 ? Formatter.formatFileSize(SettingActivity.this, cacheSize) : "";
                        mClearCache.setDesc(cacheSizeText);
                        mCanClear = true;
                    }
                });

        // The argument is isGuest, so guests get the logout row, the security row and its divider
        // hidden.
        refreshTvLogout(Account.INSTANCE.isGuest());
        initBasicValue();
    }

    private void initBasicValue() {
        autoPlay = MobileNetPlayConfig.getInstance().isAutoMobileNetPlay();
        // Defaults when never written: auto refresh on, low quality off, and showing reviews on.
        autoRefresh = AppStorage.getCommonPrefs().getBoolean("key_auto_refresh_recommend", true);
        useLowQunality = AppStorage.getCommonPrefs().getBoolean("key_use_low_qunality", false);
        autoShowReview = AppStorage.getShowReviewPrefs().getBoolean("key_show_review", true);

        autoRefreshSwitch = mAutoRefresh.getSwitch();
        autoPlaySwitch = mAutoPlayInMobileData.getSwitch();
        autoShowReviewSwitch = mAutoShowReview.getSwitch();

        autoRefreshSwitch.setChecked(autoRefresh);
        autoPlaySwitch.setChecked(autoPlay);
        autoShowReviewSwitch.setChecked(autoShowReview);

        // Listeners sit on the SwitchCompat itself. A CompoundButton toggles its checked state
        // before calling its click listener, so the view has already flipped when these run.
        autoRefreshSwitch.setOnClickListener(v -> onClickAutoRefresh());
        autoPlaySwitch.setOnClickListener(v -> onCellularAutoPlay());
        autoShowReviewSwitch.setOnClickListener(v -> onClickShowReview());

        mUseLowQunalitySwitch.getSwitch().setChecked(useLowQunality);
        mUseLowQunalitySwitch.getSwitch().setOnClickListener(v -> onUseLowQunality());
    }

    /**
     * 移动网络下自动播放
     */
    private void onCellularAutoPlay() {
        // Flipping the field and then calling setChecked keeps the switch equal to the stored
        // config even if the two had drifted apart.
        autoPlay = !autoPlay;
        MobileNetPlayConfig.getInstance().setAutoMobileNetPlay(autoPlay);

        autoPlaySwitch.setChecked(autoPlay);
    }
 
    /**
     * 设置开关和config数据
     */
    private void onClickAutoRefresh() {
        autoRefresh = !autoRefresh;
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later reads in this process see the new value.
        AppStorage.getCommonPrefs().edit().putBoolean("key_auto_refresh_recommend", autoRefresh).apply();
        XlogLogger.logDebug("RefreshCheckAuto", "set the config data is " + autoRefresh);
        autoRefreshSwitch.setChecked(autoRefresh);
    }

    /**
     * 评论开关和config数据
     */
    private void onClickShowReview() {
        autoShowReview = !autoShowReview;
        // The switch moves before the request finishes, and the stored preference changes only in
        // onNext, so a failed request leaves storage untouched.
        autoShowReviewSwitch.setChecked(autoShowReview);
        // Sends 1 to turn showing on and -1 to turn it off; for example, switching from on to off
        // sends -1.
        AccountApi.fetchMyReviewState(autoShowReview ? 1 : -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject object) {
                        AppStorage.getShowReviewPrefs().edit().putBoolean("key_show_review", autoShowReview).apply();
                        // Skips a redundant setChecked when the view already matches the field.
                        if (autoShowReviewSwitch.isChecked() != autoShowReview) {
                            autoShowReviewSwitch.setChecked(autoShowReview);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the optimistic flip: a field that became false goes back to true,
                        // and the switch follows.
                        autoShowReview = !autoShowReview;
                        autoShowReviewSwitch.setChecked(autoShowReview);
                        SdProgressHub.dismissHub(SettingActivity.this);
                        // A null error shows the review-state message, a ClientErrorException
                        // shows its own message, and any other error shows the generic retry
                        // message.
                        if (e == null) {
                            ToastUtils.show(getString(R.string.err_update_my_review_state));
                        } else {
                            if (e instanceof ClientErrorException) {
                                ToastUtils.show(e.getMessage());
                            } else {
                                ToastUtils.show(getString(R.string.unknown_error_try_again_later));
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    private void onUseLowQunality() {
        useLowQunality = !useLowQunality;
        AppStorage.getCommonPrefs().edit().putBoolean("key_use_low_qunality", useLowQunality).apply();
        mUseLowQunalitySwitch.getSwitch().setChecked(useLowQunality);
        // Also passed to ConfigDataManager, so the new choice is available there without rereading
        // preferences.
        ConfigDataManager.getInstance().setUseLowQuality(useLowQunality);
    }

    /**
     * True hides the logout row, the security row and its divider; false shows them.
     */
    private void refreshTvLogout(boolean visiable) {
        // mLogOut is null before binding and after unbind, so a late call touches no views.
        if (mLogOut == null) return;
        mLogOut.setVisibility(visiable ? View.GONE : View.VISIBLE);
        security.setVisibility(visiable ? View.GONE : View.VISIBLE);
        topLine.setVisibility(visiable ? View.GONE : View.VISIBLE);
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The shared text is the localized tip followed directly by the site address, with
                // no separator added here.
                shareIntent.putExtra(Intent.EXTRA_TEXT, StringResources.getString(R.string.share_app_tip) + "http://www.app-home.example");
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(shareIntent, StringResources.getString(R.string.share_to)));
                break;
            case R.id.rate:
                new RatingDialog(this).show();
                break;

            case R.id.about:
                SettingAboutActivity.open(this);
                break;

            case R.id.log_out:
                onClickLogout();
                break;

            case R.id.clear_cache:
                // Ignored until the size lookup has finished successfully.
                if (mCanClear) {
                    clearCache();
                }
                break;
            case R.id.privacy:
                SettingPrivacyActivity.open(this);
                break;
            case R.id.setting_push:
                SettingPushActivity.open(this);
                break;
            case R.id.account_security:
                SettingSecurityActivity.open(this);
                break;

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Evaluated on every resume, so the row updates after returning from the security screen.
        // The help flag passed on is true when either the password or the bound phone is missing.
        boolean showSetPasswd = SecurityHelper.hasPassword() && SecurityHelper.isPhoneBound();
        security.setDescWithHelp(!showSetPasswd, "Isi");
    }

    private void clearCache() {
        SdProgressHub.showDefault(this);
        // Runs on the parallel thread pool instead of AsyncTask's default serial executor, so it
        // does not wait behind other queued tasks.
        CacheCleanTask task = new CacheCleanTask(CacheCleaner.getCacheDirPaths(), 0, false);
        // The completion callback dismisses the progress hub, shows a toast, empties the size text
        // and then clears the image disk cache too.
        task.setOnComplete(() -> {
            SdProgressHub.dismissHub(SettingActivity.this);
            ToastUtils.show(StringResources.getString(R.string.settingactivity_1004));
            mClearCache.setDesc("");
            ImageCacheManager.clearDiskCache(BaseApplication.getAppContext());
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static AccountService mAccountService = ApiClient.create(AccountService.class);

    /**
     * 点击退出登录
     */
    private void onClickLogout() {
        // Builds the message as the localized prompt, a space, the app name and a question mark.
        final String msg = StringResources.getString(R.string.settingactivity_1001) + " " + getResources().getString(R.string.app_name) + "?";
        // Cancel only dismisses the dialog through addDismissId; all logout work runs in the
        // confirm listener.
        new CommonDialog
                .Builder(this)
                .setView(R.layout.dialog_verify)
                .putText(R.id.dialog_title, StringResources.getString(R.string.common_str_1002))
                .putText(R.id.dialog_msg, msg)
                .putText(R.id.dialog_confirm, StringResources.getString(R.string.common_str_1065))
                .putText(R.id.dialog_cancel, StringResources.getString(R.string.common_str_1089))
                .addDismissId(R.id.dialog_cancel)
                .setClickListener(R.id.dialog_confirm, v -> {
                    SdProgressHub.showWithMessage(this, StringResources.getString(R.string.common_str_1049));
                    ClientIdHelper.reset(ClientIdHelper.current());

                    //本地保存一份登出后的用户资料,作为快速登录用
                    FastLoginManager.INSTANCE.updateInfo(Account.INSTANCE.getMemberInfo());

                    AppLogger.INSTANCE.info("onClickLogout", "Manual logout call guestRegister() ");
                    // The client id reset and fast-login snapshot have already run and are not
                    // undone if this fails. On success, drafts, social sessions and the logged-in
                    // rows are cleared, listeners are notified and the screen closes. On failure,
                    // only a toast is shown and the screen stays open.
                    AccountManager.INSTANCE.accountLogout((result, msg1) -> {
                        SdProgressHub.dismissHub(this);
                        if (result) {
                            DraftManager.getInstance().clearAllDrafts();//清理上一个用户的草稿
                            lougoutSocial();
                            refreshTvLogout(true);
                            AccountManager.INSTANCE.notifyLoginStateChanged();
                            ToastUtils.show(StringResources.getString(R.string.settingactivity_1002));
                            // Runs last, so the drafts, social sign-outs, row hiding and state
                            // notification are all issued before the screen closes.
                            finish();
                        } else {
                            ToastUtils.show(StringResources.getString(R.string.settingactivity_1003));
                        }
                    });
                })
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .create()
                .show();
    }

    public void lougoutSocial() {
        // Signs out of Facebook (if registered), Google and Firebase. Any Throwable is printed and
        // swallowed, so the logout success path continues even if a provider fails.
        try {
            SocialPlatform platform = SocialManager.getInstance().getPlatform("facebook");
            if (platform != null) {
                platform.reset();
            }
            // A GoogleSignInClient must be built from sign-in options before signOut can be
            // called; the server client id comes from resources.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.google_server_client_id))
                    .requestId()
                    .requestProfile()
                    .requestEmail()
                    .build();
            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
            // signOut returns a Task that is not awaited, so Firebase sign-out and the return
            // happen without waiting for Google to finish.
            mGoogleSignInClient.signOut();
            FirebaseAuth mAuth = FirebaseAuth.getInstance();
            mAuth.signOut();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
