/*
 * Reacts to call outcomes by refreshing the account token. A completed response with HTTP 401
 * triggers an immediate refresh tagged as coming from a 401. A ClientErrorException with error
 * code -11 schedules a refresh through refreshTokenAfterOneSecond. Other codes and throwable types
 * cause no action.
 */
package app.network4;

import cn.galbelor.zuiyouLite.feature.account.AccountManager;

import com.google.gson.JsonParseException;
import com.solvevio.network.ClientErrorException;

import analytics.log.XlogLogger;
import app.net.apiconfig.Callback;
import logging.AppLogger;
import okhttp3.Request;
import okhttp3.Response;

public class RequestErrorHandler implements Callback {
    public final String TAG = "RequestError";
    public final int ERR_CODE_TOKEN_EXPIRED = -11;

    @Override
    public void onSuccess(Response response) {
        if (response.code() == 401) {
            XlogLogger.log(TAG, "401:request error: token auth fail");
            //收到401, 刷新token
            AppLogger.INSTANCE.log("doInitAccount", "401 http code AccountManager.INSTANCE.refreshToken() ");
            AccountManager.INSTANCE.refreshToken(AccountManager.INSTANCE.TAG_FROM_ERROR_401);
        }
    }

    @Override
    public void onFailure(Request request, Throwable throwable) {
        if (throwable instanceof ClientErrorException) {
            // The error code is read only after the instanceof check; any code other than -11
            // matches no case in the switch and does nothing.
            int errCode = ((ClientErrorException) throwable).errCode();
            switch (errCode) {
                case ERR_CODE_TOKEN_EXPIRED:
                    AppLogger.INSTANCE.log("doInitAccount", "-11 code AccountManager.INSTANCE.refreshToken() ");
                    //收到-11错误, 刷新token
                    AccountManager.INSTANCE.refreshTokenAfterOneSecond();
            }
        }

        if (throwable instanceof JsonParseException) {
        }
    }

}
