/*
 * Holds a load timeout plus one bound request and callback, and passes success or error results on
 * to that callback. Nothing is reported until bind sets a callback; with none bound, both notify
 * methods do nothing.
 */
package ad.loader;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.solvevio.advertisement.adbasic.bean.AdBasicInfo;

import java.util.List;
import java.util.Map;

import adconfig.AdConfig;
import org.json.JSONArray;

public class AdLoadManager{
    public long timeoutMs;
    public AdConfig request;
    public AdLoadCallback listener;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A negative timeout falls back to 3000 ms; zero and positive values are kept as given.
     */
    public AdLoadManager(long timeoutMs) {
        if (timeoutMs < 0) {
            this.timeoutMs = 3000;
        } else {
            this.timeoutMs = timeoutMs;
        }
    }

    /**
     * Without a bound request the callback still fires, with an empty placement ID and an ad count
     * of 0.
     */
    public void notifyError(int errCode, String errMessage) {
        if (listener != null) {
            listener.onError(errCode, errMessage,
                    request != null ? request.getPlaceId() : "",
                    request != null ? request.getAdCount() : 0);
        }
    }

    public void notifySuccess(List<AdBasicInfo> adInfoList, JSONArray adArray, @NonNull Map<String, AdBasicInfo> adMap) {
        if (listener != null) {
            listener.onLoaded(adInfoList, adArray, adMap);
        }
    }

    public void bind(AdConfig request, AdLoadCallback listener){
        this.request = request;
        this.listener = listener;
    }
}
