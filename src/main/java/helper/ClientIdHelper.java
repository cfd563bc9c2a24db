/*
 * Pushes a member's gender or age choice to the account API and sends statistics about the gender
 * and age dialogs. updateGenderType and updateAgeType both go through updateProfile, which builds
 * a one-key JSON body and posts it through modifyInfo on the io scheduler without waiting for the
 * result. Each report method sends one fixed stat; they differ only in the action and the dialog
 * name.
 */
package helper;

import analytics.log.ErrorLogger;
import analytics2.StatLogger;

import app.net.apiconfig.ApiClient;

import cn.galbelor.zuiyouLite.api.account.AccountService;

import org.json.JSONException;
import org.json.JSONObject;

import rx.schedulers.Schedulers;

/**
 * Sends a logged-in member's gender and age choice to their profile, and reports what they do with
 * the gender and age dialogs.
 */
public final class ClientIdHelper {
    private static final String TAG = "ClientIdHelper";

    private ClientIdHelper() {
    }

    /** 1 male, 2 female. */
    public static void updateGenderType(int gender) {
        updateProfile("gender", gender);
    }

    /** 1 to 4, from the youngest age band to the oldest. */
    public static void updateAgeType(int ageType) {
        updateProfile("age_type", ageType);
    }

    public static void reportGenderShow() {
        StatLogger.sendStat(null, "show", "gender_dialog", "new_user", null);
    }

    public static void reportGenderSkip() {
        StatLogger.sendStat(null, "skip", "gender_dialog", "new_user", null);
    }

    public static void reportAgeShow() {
        StatLogger.sendStat(null, "show", "age_dialog", "new_user", null);
    }

    public static void reportAgeSkip() {
        StatLogger.sendStat(null, "skip", "age_dialog", "new_user", null);
    }

    private static void updateProfile(String key, int value) {
        JSONObject body = new JSONObject();
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success is ignored and only a failure is logged, with the key in the message. No
        // observeOn is set, so both callbacks run on the thread the call emits on.
        ApiClient.create(AccountService.class).modifyInfo(body)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, throwable -> ErrorLogger.e(TAG, "update " + key + " failed: " + throwable.getMessage()));
    }
}
