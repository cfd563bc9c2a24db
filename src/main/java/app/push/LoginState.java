/*
 * Classifies the current account into three integer states: a non-guest gives STATE_NONE, a guest
 * with stored fast-login entries gives STATE_READY, and a guest with none gives STATE_NEEDS_LOGIN.
 */
package app.push;

import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.login.FastLoginManager;

public class LoginState {

    public static int STATE_NONE = 0;

    // 游客且存在快速登录信息
    public static int STATE_READY = 1;

    // 游客且没有快速登录信息，需要进行登录操作
    public static int STATE_NEEDS_LOGIN = 2;

    public synchronized static int getLoginState() {

        if (!Account.INSTANCE.isGuest()) {
            return STATE_NONE;
        }
        boolean hasFastLoginInfo = FastLoginManager.INSTANCE.getInfos().size() > 0;
        if (!hasFastLoginInfo) {
            return STATE_NEEDS_LOGIN;
        }
        return STATE_READY;
    }
}
