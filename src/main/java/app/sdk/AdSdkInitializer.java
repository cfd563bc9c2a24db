/*
 * Takes the application for ad SDK setup, but init has an empty body.
 */
package app.sdk;

import android.app.Application;

public class AdSdkInitializer {

    public static void init(Application application) {
    }
}
