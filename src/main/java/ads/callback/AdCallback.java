package ads.callback;

/**
 * Told when an ad SDK step ends, with the SDK mode it ran for (11 AdMob).
 */
public interface AdCallback {
    void onResult(int sdkMode);
}
