/*
 * Decides whether the player uses software decoding. The decoder type and a net-error-reset marker
 * are kept in a private preferences file named PLAYER_DECODER_SELECT. Several in-memory int flags
 * last only for the process. The decoder type is read from preferences on the first
 * useSoftwareDecoder call and then cached, and setUseSoftwareDecoder writes 1 to both the cache
 * and preferences. Each flag starts at 0, only its setter changes it, and nothing here resets it.
 * shouldFallback combines the flags.
 */
package app.decoder2;

import android.content.Context;
import android.content.SharedPreferences;

import cn.galbelor.base.BaseApplication;

import analytics.log.XlogLogger;

/**
 * 用于控制解码选择
 */
public class DecoderSelectHelper {

    /**
     * This is an eager singleton, and its constructor calls BaseApplication.getAppContext, so the
     * application context must already exist when this class is first loaded.
     */
    private final static DecoderSelectHelper instance = new DecoderSelectHelper();

    private DecoderSelectHelper() {
        prefs = BaseApplication.getAppContext().getSharedPreferences("PLAYER_DECODER_SELECT", Context.MODE_PRIVATE);
    }

    public static DecoderSelectHelper getInstance() {
        return instance;
    }

    /**
     * Reads preferences on every call, so it reflects a marker persisted in an earlier run, unlike
     * isNetErrorFlag, which covers only this process.
     */
    public boolean isNetErrorReset() {
        return prefs.getInt("KEY_EVEN_NET_ERROR_RESET", 0) == 1;
    }

    /**
     * -1 means not yet loaded from preferences. Otherwise it holds the stored value, or 1 after
     * setUseSoftwareDecoder.
     */
    private int cachedDecoderType = -1;
    private SharedPreferences prefs = null;

    private int fastPathFlag = 0;
    private int slowPathFlag = 0;
    private int netErrorFlag = 0;
    private int softFlag = 0;
    private int fallbackFlag = 0;
    private int retryFlag = 0;

    public int getSlowPathFlag() {
        return slowPathFlag;
    }

    public int getFastPathFlag() {
        return fastPathFlag;
    }

    /**
     * Never reads preferences, so it returns 0 until useSoftwareDecoder or setUseSoftwareDecoder
     * has filled the cache.
     */
    public int getCachedDecoderType() {
        if (cachedDecoderType == -1){
            return 0;
        }
        return cachedDecoderType;
    }

    /**
     * True when a network error was marked in this process, or when the soft and fallback flags
     * are both set. Either of those two flags alone gives false.
     */
    public boolean shouldFallback() {

        if (isNetErrorFlag()) {
            return true;
        }

        if (isSoftFlag()) {
            if (fallbackFlag == 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * 软解标识
     */
    public boolean isSoftFlag() {
        return softFlag == 1;
    }

    /**
     * 网络异常标志
     */
    public boolean isNetErrorFlag() {
        return netErrorFlag == 1;
    }

    /**
     * 是否使用软解
     */
    public boolean useSoftwareDecoder() {
        if (cachedDecoderType == -1) {
            cachedDecoderType = prefs.getInt("KEY_DECODER_STATUS", 0);
        }
        XlogLogger.logDebug("DecoderSelectHelper", "getUseSoftwareDecoder use decoder : " +
                        cachedDecoderType);
        return cachedDecoderType == 1;
    }

    public void setSoftFlag() {
        softFlag = 1;
    }

    public void setFallbackFlag() {
        fallbackFlag = 1;
    }

    public void setRetryFlag() {
        retryFlag = 1;
    }

    public void setFastPathFlag() {
        fastPathFlag = 1;
    }

    public void setSlowPathFlag() {
        slowPathFlag = 1;
    }

    /**
     * 标记网络异常重置并持久化
     */
    public void markNetErrorReset() {
        netErrorFlag = 1;
        XlogLogger.logDebug("DecoderSelectHelper", "update updateErrorNetReset");
        // apply() writes asynchronously, while netErrorFlag above changes at once.
        prefs.edit().putInt("KEY_EVEN_NET_ERROR_RESET", 1).apply();
    }

    /**
     * 标记使用软解码
     */
    public void setUseSoftwareDecoder() {
        cachedDecoderType = 1;
        XlogLogger.logDebug("DecoderSelectHelper", "update use software decoder");
        prefs.edit().putInt("KEY_DECODER_STATUS", 1).apply();
    }

}
