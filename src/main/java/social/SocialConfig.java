/*
 * Collects the Application and a map from platform key to SocialPlatform, which SocialManager.init
 * copies and initializes; addPlatform and build both return this object, so calls chain.
 */
package social;

import android.app.Application;

import java.util.HashMap;

public class SocialConfig {

    public Application application;
    public final HashMap<String, SocialPlatform> platforms = new HashMap<>();

    public SocialConfig(Application application) {
        platforms.clear();
        this.application = application;
    }

    public SocialConfig addPlatform(String platform, SocialPlatform socialPlatform) {
        platforms.put(platform, socialPlatform);
        return  this;
    }

    public SocialConfig build() {
        return this;
    }

}
