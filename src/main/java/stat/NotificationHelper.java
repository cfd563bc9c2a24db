/*
 * Sends new-user dialog stats through StatLogger.sendStat: one action (show, skip or sure) per
 * call, with the dialog's otype and the new_user source. Show reports carry no data. Skip and sure
 * reports carry a new map: gender and age for the first dialog, the chosen interest ids for the
 * second.
 */
package stat;

import analytics2.StatLogger;

import java.util.HashMap;
import java.util.List;

/**
 * Reports what a new user does with the gender/age and the interest dialogs (shown, skipped,
 * confirmed, with the choices made).
 */
public class NotificationHelper {
    private static final String OTYPE_GENDER_AGE = "gender_age_dialog";
    private static final String OTYPE_INTEREST = "interest_dialog";
    private static final String SRC = "new_user";

    public static void reportGenderAgeShow() {
        StatLogger.sendStat(null, "show", OTYPE_GENDER_AGE, SRC, null);
    }

    public static void reportGenderAgeSkip(int gender, int age) {
        // Skip sends the same fields as sure, so the values held when the dialog was left are
        // recorded either way.
        StatLogger.sendStat(null, "skip", OTYPE_GENDER_AGE, SRC, genderAge(gender, age));
    }

    public static void reportGenderAgeSure(int gender, int age) {
        StatLogger.sendStat(null, "sure", OTYPE_GENDER_AGE, SRC, genderAge(gender, age));
    }

    public static void reportInterestShow() {
        StatLogger.sendStat(null, "show", OTYPE_INTEREST, SRC, null);
    }

    public static void reportInterestSkip(List<Long> interestIds) {
        StatLogger.sendStat(null, "skip", OTYPE_INTEREST, SRC, interests(interestIds));
    }

    public static void reportInterestSure(List<Long> interestIds) {
        StatLogger.sendStat(null, "sure", OTYPE_INTEREST, SRC, interests(interestIds));
    }

    private static HashMap<String, Object> genderAge(int gender, int age) {
        HashMap<String, Object> data = new HashMap<>();
        // The ints are boxed to Integer values under these keys.
        data.put("gender", gender);
        data.put("age", age);
        return data;
    }

    private static HashMap<String, Object> interests(List<Long> interestIds) {
        HashMap<String, Object> data = new HashMap<>();
        // The list object itself goes into the map; it is not copied.
        data.put("interest_ids", interestIds);
        return data;
    }
}
