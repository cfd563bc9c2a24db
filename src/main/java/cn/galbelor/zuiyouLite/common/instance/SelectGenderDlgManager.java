/*
 * Decides whether to show the onboarding dialogs that ask for gender and age, shows them, and
 * records the choice. mayShowDlg is the entry point: it picks a layout by screen ratio, shows the
 * age dialog and then the gender dialog when each has not been shown and is under its check limit,
 * and bumps persisted counters. Dismissing the gender dialog opens the age dialog in turn. A
 * choice is kept in common prefs when there is no user id and sent through ClientIdHelper
 * otherwise. Shown flags and counters persist in common prefs, and clearShouldShow posts
 * GenderBirthSelectedEvent once neither dialog is open.
 */
package cn.galbelor.zuiyouLite.common.instance;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import analytics.log.ErrorLogger;
import analytics.log.XlogLogger;

import app.analytics2.EventTracker;

import app.messages.ResumeEvent;
import messages.GenderBirthSelectedEvent;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.ui.dialog.CommonDialog;
import cn.galbelor.zuiyouLite.widget.MmkvBoolStore;

import org.greenrobot.eventbus.EventBus;

import livebus.LiveDataBus;

import util.DensityUtils;

import sg.selsavik.R;

import helper.ClientIdHelper;

public class SelectGenderDlgManager {

    public static String TAG = "SelectGenderDlgManager";
    /**
     * Sentinel meaning no gender was picked in this instance; isGenderTypeChanged compares against
     * it.
     */
    public static int NO_GENDER = -1;
    public static int NO_AGE = -1;
    /**
     * Limit for both check counters: increaseShowCount stops at this value and isDlgCheckDone
     * reports true once a counter reaches it.
     */
    public static int MAX_SHOW_COUNT = 2;
    public static volatile SelectGenderDlgManager instance;

    public CommonDialog genderDialog;
    public CommonDialog ageDialog;

    /**
     * Each flag is true from the end of its show method until its dismiss handler or release
     * clears it; clearShouldShow acts only when both are false.
     */
    public boolean genderDialogShowing = false;
    public boolean ageDialogShowing = false;

    /**
     * Read once in the constructor, so later profile changes go unseen until release drops the
     * instance and a new one is built.
     */
    public MemberInfoBean memberInfo = null;

    /**
     * Set to 1 or 2 by selectMale or selectFemale; stays NO_GENDER after a skip.
     */
    public int genderType = NO_GENDER;
    public int ageType = NO_AGE;

    /**
     * Set by checkScreenRatio and never reset, so it can only switch the layouts to the short
     * ones.
     */
    public boolean shortScreen = false;


    //如果已经出现过就不再出现
    public boolean genderShowed = false;
    public boolean ageShowed = false;
    /**
     * Computed by updateShouldShow, read through getShouldShowBeforeMayShow and cleared by
     * clearShouldShow.
     */
    public boolean shouldShowDlg = false;
    /**
     * Persisted flags as read at construction; markDlgShown uses them to write a flag only when it
     * was false at start.
     */
    public boolean initialGenderShowed;
    public boolean initialAgeShowed;


    /**
     * If reading either persisted flag throws, both keys are removed and both flags stay false, so
     * both dialogs become eligible again.
     */
    public SelectGenderDlgManager() {

        try {
            genderShowed = MmkvBoolStore.INSTANCE.loadBooleanFromMMKV(AppStorage.getCommonPrefs(), "pref_select_gender_dlg_showed", false);
            ageShowed = MmkvBoolStore.INSTANCE.loadBooleanFromMMKV(AppStorage.getCommonPrefs(), "pref_select_age_dlg_showed", false);
        } catch (Throwable throwable) {
            MmkvBoolStore.INSTANCE.removeKey(AppStorage.getCommonPrefs(), "pref_select_gender_dlg_showed");
            MmkvBoolStore.INSTANCE.removeKey(AppStorage.getCommonPrefs(), "pref_select_age_dlg_showed");
        }
        initialGenderShowed = genderShowed;
        initialAgeShowed = ageShowed;
        memberInfo = Account.INSTANCE.getMemberInfo();
        if (memberInfo == null) {
            XlogLogger.logDebug(TAG, "call init  memberInfo is null ");
        } else {
            XlogLogger.logDebug(TAG, "call init  memberInfo is not null mid:" + memberInfo.id);
        }
    }

    /**
     * release sets instance back to null, so the next call rebuilds the manager and rereads prefs
     * and memberInfo.
     */
    public static SelectGenderDlgManager getInstance() {
        if (instance == null) {
            synchronized (SelectGenderDlgManager.class) {
                if (instance == null) {
                    instance = new SelectGenderDlgManager();
                }
            }
        }
        return instance;
    }


    /**
     * Non-short-circuit OR, so both fields are always read; the result is the same as
     * isShowFirst2.
     */
    public boolean isShow2() {

        ErrorLogger.e(TAG, "isShow()" + (genderDialogShowing | ageDialogShowing));
        return genderDialogShowing | ageDialogShowing;
    }

    public boolean isShowFirst2() {

        ErrorLogger.e(TAG, "isShowFirst()" + (genderDialogShowing | ageDialogShowing));
        return genderDialogShowing | ageDialogShowing;
    }

    /**
     * With no user id (0 or less) code 1 is kept in prefs under pref_user_age_type; otherwise it
     * goes through ClientIdHelper. ageType is set last, which makes isAgeTypeChanged true.
     */
    public final void selectAge17(View dialog) {
        XlogLogger.logDebug(TAG, "call mayShowAgeDlg age_17 ");
        if (Account.INSTANCE.getUserId() <= 0) {
            AppStorage.getCommonPrefs().edit().putInt("pref_user_age_type", 1).apply();
        } else {
            ClientIdHelper.updateAgeType(1);
        }
        EventTracker.trackUpload();
        ageType = 1;
    }

    /**
     * Same pattern as selectAge17, with code 2.
     */
    public final void selectAge23(View dialog) {
        XlogLogger.logDebug(TAG, "call mayShowAgeDlg age_23 ");
        if (Account.INSTANCE.getUserId() <= 0) {
            AppStorage.getCommonPrefs().edit().putInt("pref_user_age_type", 2).apply();
        } else {
            ClientIdHelper.updateAgeType(2);
        }
        EventTracker.trackPlayFinish();
        ageType = 2;
    }

    /**
     * Same pattern as selectAge17, with code 3.
     */
    public final void selectAge30(View dialog) {
        XlogLogger.logDebug(TAG, "call mayShowAgeDlg age_30 ");
        if (Account.INSTANCE.getUserId() <= 0) {
            AppStorage.getCommonPrefs().edit().putInt("pref_user_age_type", 3).apply();
        } else {
            ClientIdHelper.updateAgeType(3);
        }
        EventTracker.trackPlayFinish();
        ageType = 3;
    }

    /**
     * Same pattern as selectAge17, with code 4.
     */
    public final void selectAge30More(View dialog) {
        XlogLogger.logDebug(TAG, "call mayShowAgeDlg age_30_more ");
        if (Account.INSTANCE.getUserId() <= 0) {
            AppStorage.getCommonPrefs().edit().putInt("pref_user_age_type", 4).apply();
        } else {
            ClientIdHelper.updateAgeType(4);
        }
        EventTracker.trackPlayFinish();
        ageType = 4;
    }

    public static void skipAgeDlg(View dialog) {
        ClientIdHelper.reportAgeSkip();
        XlogLogger.logDebug(TAG, "call mayShowAgeDlg  : skip");
    }

    /**
     * The showing flag is cleared before clearShouldShow because that method does nothing while
     * either dialog is marked showing. The persisted shown flag is set even after a skip, so
     * mayShowDlg never offers this dialog again.
     */
    public final void onAgeDialogDismiss(DialogInterface dialog) {
        ageDialogShowing = false;
        // LiveData setValue must run on the main thread, which holds inside a dismiss listener.
        LiveDataBus.get().channel("event_resume").setValue(new ResumeEvent(1));
        clearShouldShow();
        MmkvBoolStore.INSTANCE.saveBooleanAsync(AppStorage.getCommonPrefs(), "pref_select_age_dlg_showed", true);
        ageDialog = null;
        XlogLogger.logDebug(TAG, "call mayShowAgeDlg Dismiss ");
    }

    /**
     * Male is code 1, kept under pref_user_gender_type when there is no user id and sent through
     * ClientIdHelper otherwise.
     */
    public final void selectMale(View dialog) {
        XlogLogger.logDebug(TAG, "call mayShowGenderDlg select : male");
        if (Account.INSTANCE.getUserId() <= 0) {
            AppStorage.getCommonPrefs().edit().putInt("pref_user_gender_type", 1).apply();
        } else {
            ClientIdHelper.updateGenderType(1);
        }
        EventTracker.trackRegister();
        genderType = 1;
    }

    /**
     * Female is code 2, stored by the same rule as selectMale.
     */
    public final void selectFemale(View dialog) {
        XlogLogger.logDebug(TAG, "call mayShowGenderDlg select : female");
        if (Account.INSTANCE.getUserId() <= 0) {
            AppStorage.getCommonPrefs().edit().putInt("pref_user_gender_type", 2).apply();
        } else {
            ClientIdHelper.updateGenderType(2);
        }
        EventTracker.trackLogin();
        genderType = 2;
    }

    public static void skipGenderDlg(View dialog) {
        ClientIdHelper.reportGenderSkip();
        XlogLogger.logDebug(TAG, "call mayShowGenderDlg select : skip");
    }

    /**
     * Order matters here. The gender flag is cleared first, then showAgeDlg may open the age
     * dialog and set ageDialogShowing, so clearShouldShow stays silent until that dialog closes;
     * if no age dialog opens, the event is posted here. The age counter is bumped here because
     * mayShowDlg skips that step while the gender dialog is open.
     */
    public final void onGenderDialogDismiss(Context activity, DialogInterface dialog) {
        genderDialogShowing = false;
        showAgeDlg(activity);
        clearShouldShow();
        increaseShowCount("pref_select_age_dlg_check");
        MmkvBoolStore.INSTANCE.saveBooleanAsync(AppStorage.getCommonPrefs(), "pref_select_gender_dlg_showed", true);
        genderDialog = null;
        XlogLogger.logDebug(TAG, "call mayShowGenderDlg Dismiss ");
    }

    /**
     * Returns without showing when the age dialog is already up, or when memberInfo is registered
     * with a birth timestamp above 0. The persisted flag and counter are not checked here;
     * mayShowDlg checks them.
     */
    public final void showAgeDlg(final Context activity) {
        if (ageDialogShowing) {
            return;
        }

        //如果时间已经编辑并且设置过
        if (memberInfo != null && memberInfo.isRegister && memberInfo.birthTimestamp > 0) {
            XlogLogger.logDebug(TAG, "call mayShowAgeDlg memberInfo != null && memberInfo.isRegister ");
            return;
        }

        try {

            XlogLogger.logDebug(TAG, "call mayShowAgeDlg reportAgeShow ");
            ClientIdHelper.reportAgeShow();

            CommonDialog.Builder dialogBuilder = new CommonDialog.Builder(activity);
            // A height-to-width ratio of at most 1.78 selects the compact layout.
            int layout = shortScreen ? R.layout.dialog_select_age_ex_short : R.layout.dialog_select_age_ex;

            ageDialog = dialogBuilder.setView(layout)
                    .setWidth(-1)
                    .setHeight(-1)
                    .setFullWidth(true)
                    .setStyle(R.style.NoAnimationDialog)
                    .setClickListener(R.id.back, view -> skipAgeDlg(view))
                    .setClickListener(R.id.age_17, view -> selectAge17(view))
                    .setClickListener(R.id.age_23, view -> selectAge23(view))
                    .setClickListener(R.id.age_30, view -> selectAge30(view))
                    .setClickListener(R.id.age_30_more, view -> selectAge30More(view))
                    .create();
            ageDialog.show();

            XlogLogger.logDebug(TAG, "call mayShowAgeDlg show ");
            // Attached after show; it runs the dismiss bookkeeping in onAgeDialogDismiss.
            ageDialog.setOnDismissListener(dialog -> {
                onAgeDialogDismiss(dialog);
            });

        } catch (Exception e) {
            e.printStackTrace();
            XlogLogger.logDebug(TAG, "call mayShowAgeDlg Exception: " + e.getMessage());
        }

        // Set after the try block, so both flags become true even when building or showing the
        // dialog throws.
        ageShowed = true;
        ageDialogShowing = true;
    }

    /**
     * The age dialog is tried first and the gender dialog second, so when both open the gender
     * dialog appears after the age one. Example with fresh prefs: both counters are 0 and both
     * flags false. Both dialogs open, showGenderDlg raises the gender counter to 1, and the age
     * counter waits for the gender dismiss. On a later call with both counters at 2, nothing is
     * shown and markDlgShown persists both flags.
     */
    public void mayShowDlg(Activity activity) {
        checkScreenRatio();
        XlogLogger.logDebug(TAG, "mayShowDlg   isAgeShown():" + isAgeShowed() + "    " + isDlgCheckDone("pref_select_age_dlg_check"));
        if (!isAgeShowed() && !isDlgCheckDone("pref_select_age_dlg_check")) {
            showAgeDlg(activity);
        }
        XlogLogger.logDebug(TAG, "isGenderShown():" + isGenderShowed() + "    " + isDlgCheckDone("pref_select_gender_dlg_check"));
        if (!isGenderShowed() && !isDlgCheckDone("pref_select_gender_dlg_check")) {
            showGenderDlg(activity);
        }

        // A call that leaves the gender dialog open hands this increment to onGenderDialogDismiss
        // instead.
        if (!genderDialogShowing) {
            increaseShowCount("pref_select_age_dlg_check");
        }

        markDlgShown();
    }

    /**
     * A counter at MAX_SHOW_COUNT makes the matching shown flag permanent, written asynchronously;
     * the write is skipped when the flag was already true at construction.
     */
    public final void markDlgShown() {
        if (isDlgCheckDone("pref_select_age_dlg_check") && !initialAgeShowed) {
            MmkvBoolStore.INSTANCE.saveBooleanAsync(AppStorage.getCommonPrefs(), "pref_select_age_dlg_showed", true);
        }
        if (isDlgCheckDone("pref_select_gender_dlg_check") && !initialGenderShowed) {
            MmkvBoolStore.INSTANCE.saveBooleanAsync(AppStorage.getCommonPrefs(), "pref_select_gender_dlg_showed", true);
        }
    }

    public final void showGenderDlg(Context activity) {
        if (genderDialogShowing) {
            return;
        }

        // A registered member with a nonzero gender never sees this dialog.
        if (memberInfo != null && memberInfo.isRegister && memberInfo.gender != 0) {
            XlogLogger.logDebug(TAG, "call mayShowGenderDlg memberInfo != null && memberInfo.isRegister ");
            return;
        }

        try {
            XlogLogger.logDebug(TAG, "call mayShowGenderDlg reportGenderShow ");
            ClientIdHelper.reportGenderShow();

            CommonDialog.Builder dialogBuilder = new CommonDialog.Builder(activity);
            int layout = shortScreen ? R.layout.dialog_select_gender_ex_short : R.layout.dialog_select_gender_ex;

            genderDialog = dialogBuilder.setView(layout)
                    .setWidth(-1)
                    .setHeight(-1)
                    .setStyle(R.style.NoAnimationDialog)
                    .setFullWidth(true)
                    .setClickListener(R.id.back, view2 -> skipGenderDlg(view2))
                    .setClickListener(R.id.male, view2 -> selectMale(view2))
                    .setClickListener(R.id.female, view2 -> selectFemale(view2))
                    .create();
            genderDialog.show();

            XlogLogger.logDebug(TAG, "call mayShowGenderDlg show ");
            genderDialog.setOnDismissListener(dialog -> {
                onGenderDialogDismiss(activity, dialog);
            });

        } catch (Exception e) {
            e.printStackTrace();
            XlogLogger.logDebug(TAG, "call mayShowGenderDlg exception :" + e.getMessage());
        }

        // Counted once past the early returns, whether or not the dialog actually appeared; the
        // two flags below are set the same way.
        increaseShowCount("pref_select_gender_dlg_check");
        genderShowed = true;
        genderDialogShowing = true;
    }

    //计算如果全不显示的情况下是不是需要启动时展示两个对话框，等点击后再去消费
    public void updateShouldShow() {
        // Example: genderShowed false with memberInfo null gives genderNeed 1, and ageShowed true
        // gives ageNeed 0, so shouldShowDlg becomes true. The SelectMoreInfoDlgManager check
        // applies only when both are needed, and it reads that class's static instance directly.
        int genderNeed = !genderShowed && (memberInfo == null || !memberInfo.isRegister || memberInfo.gender == 0) ? 1 : 0;
        int ageNeed = !ageShowed && (memberInfo == null || !memberInfo.isRegister || memberInfo.birthTimestamp <= 0) ? 1 : 0;
        shouldShowDlg = genderNeed != 0 || ageNeed != 0;
        //当性别和年龄都没有编辑过，且更多信息弹窗已展示过，就不弹
        if (ageNeed != 0 && genderNeed != 0 && SelectMoreInfoDlgManager.instance.hasShownGenderAgeDlg()) {
            shouldShowDlg = false;
        }
        XlogLogger.logDebug(TAG, "call isShouldShowDlg : " + shouldShowDlg);
    }


    /**
     * With the limit at 2, a count of 0 becomes 1, 1 becomes 2, and 2 stays 2.
     */
    public final void increaseShowCount(String key) {
        int count = getShowCount(key);
        if (count < MAX_SHOW_COUNT) {
            AppStorage.getCommonPrefs().edit().putInt(key, count + 1).apply();
        }

    }

    /**
     * The ratio is height over width. For example, 1920 by 1080 gives about 1.778, which is at
     * most 1.78 and marks a short screen, while 2340 by 1080 gives about 2.17 and leaves the flag
     * alone. Zero sizes or a thrown error leave it unchanged.
     */
    public final void checkScreenRatio() {
        try {
            float height = DensityUtils.getScreenHeight(BaseApplication.getAppContext());
            float width = DensityUtils.getScreenWidth(BaseApplication.getAppContext());
            if (height > 0 && width > 0 && height / width <= 1.78f) {
                shortScreen = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears and announces GenderBirthSelectedEvent only when neither dialog is showing.
     */
    public void clearShouldShow() {

        if (!isShowFirst2()) {
            shouldShowDlg = false;
            EventBus.getDefault().post(new GenderBirthSelectedEvent());
            XlogLogger.logDebug(TAG, "call clearShouldShowBeforeMayShow : " + shouldShowDlg);
        }

    }

    /**
     * Listeners are removed before dismiss so the dismiss handlers do not run: no age dialog
     * follows, no shown flag is saved and no event is posted. Clearing instance makes the next
     * getInstance build a fresh manager.
     */
    public void release() {
        try {
            if (genderDialog != null && genderDialog.isShowing()) {
                genderDialog.setOnDismissListener(null);
                genderDialog.dismiss();
                genderDialog = null;
                genderDialogShowing = false;
            }

            if (ageDialog != null && ageDialog.isShowing()) {
                ageDialog.setOnDismissListener(null);
                ageDialog.dismiss();
                ageDialog = null;
                ageDialogShowing = false;
            }
            instance = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public final int getShowCount(String key) {
        // A null or empty key reads as 0.
        return !TextUtils.isEmpty(key) ? AppStorage.getCommonPrefs().getInt(key, 0) : 0;
    }

    public int getAgeType() {
        return this.ageType;
    }

    public boolean isAgeTypeChanged() {
        // True once any age button has run in this instance.
        return this.ageType != NO_AGE;
    }


    public int getGenderType() {
        return this.genderType;
    }

    public boolean isGenderTypeChanged() {
        return this.genderType != NO_GENDER;
    }

    public boolean getShouldShowBeforeMayShow() {
        XlogLogger.logDebug(TAG, "call getShouldShowBeforeMayShow : " + shouldShowDlg);
        return shouldShowDlg;
    }

    public boolean isAgeShowed() {
        return ageShowed;
    }

    /**
     * True when either dialog has been shown or either counter is above 0, meaning the dialogs
     * have been offered at least once.
     */
    public boolean isNeedShowDlg() {
        return genderShowed || ageShowed
                || AppStorage.getCommonPrefs().getInt("pref_select_age_dlg_check", 0) > 0
                || AppStorage.getCommonPrefs().getInt("pref_select_gender_dlg_check", 0) > 0;
    }

    public final boolean isDlgCheckDone(String key) {
        // A null or empty key never counts as done.
        return !TextUtils.isEmpty(key) && AppStorage.getCommonPrefs().getInt(key, 0) >= MAX_SHOW_COUNT;
    }


    public boolean isGenderShowed() {
        return genderShowed;
    }
}
