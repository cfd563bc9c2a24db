/*
 * Holds a fixed list of ten negative codes and reads or writes one boolean preference flag, each
 * access locked on the class.
 */
package app.member;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

import java.util.ArrayList;
import java.util.List;

public class UnregistRedHelper {

    public static MemberInfoBean memberInfo;

    public static List<Integer> unregistRedCodes = new ArrayList<>();

    static {
        unregistRedCodes.add(-1102);
        unregistRedCodes.add(-1103);
        unregistRedCodes.add(-1118);
        unregistRedCodes.add(-1109);
        unregistRedCodes.add(-1111);
        unregistRedCodes.add(-1113);
        unregistRedCodes.add(-1116);
        unregistRedCodes.add(-1119);
        unregistRedCodes.add(-1120);
        unregistRedCodes.add(-1122);
    }

    public static synchronized boolean isShowUnregistRed() {
        try {
            // If reading throws, for instance because the key holds a non-boolean value, the key
            // is removed so later reads return the default false.
            return AppStorage.getCommonPrefs().getBoolean("is_show_unregist_red", false);
        } catch (Throwable throwable) {
            AppStorage.getCommonPrefs().edit().remove("is_show_unregist_red").apply();
            return false;
        }
    }

    public static synchronized void setShowUnregistRed(boolean bShow) {
        // apply writes to disk asynchronously; the new value is visible to later reads right away.
        AppStorage.getCommonPrefs().edit().putBoolean("is_show_unregist_red", bShow).apply();
    }
}
