/*
 * Keeps one shared registry of SocialPlatform objects keyed by name. init rebuilds it from a
 * SocialConfig and initializes each entry with the config's Application, getPlatform looks one up,
 * and onActivityResult hands results to all of them. It also checks whether a package is installed
 * and turns a File into a shareable Uri.
 */
package social;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 三方登录 & 分享管理器
 */
public class SocialManager {

    public static SocialManager instance = new SocialManager();

    public static SocialManager getInstance() {
        return instance;
    }

    public static final HashMap<String, Boolean> installedCache = new HashMap<>();

    public final HashMap<String, SocialPlatform> platforms = new HashMap<>();

    @Nullable
    public SocialPlatform getPlatform(String platform) {
        return platforms.get(platform);
    }

    /**
     * Clearing first means a later init drops platforms that are absent from the new config; each
     * platform's init then runs once per call, in HashMap iteration order.
     */
    public void init(SocialConfig config) {
        platforms.clear();
        platforms.putAll(config.platforms);
        for (Map.Entry<String, SocialPlatform> entry : platforms.entrySet()) {
            entry.getValue().init(config.application);
        }
    }

    /**
     * Returns false for a null or empty name and when PackageManager throws NameNotFoundException.
     * GET_SIGNING_CERTIFICATES exists only from API 28, so older devices query with
     * GET_SIGNATURES.
     */
    public boolean isPackageInstalled(Context context, String packageName) {
        if(TextUtils.isEmpty(packageName)){
            return false;
        }
        PackageInfo packageInfo;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
            } else {
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            }
            if (packageInfo != null)
                return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Every registered platform sees every result, so each one has to pick out its own
     * requestCode.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Map.Entry<String, SocialPlatform> entry : platforms.entrySet()) {
            entry.getValue().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * From API 24 a FileProvider content Uri is returned, and authority must match a provider
     * declared in the app manifest; older versions get a plain file Uri.
     */
    public static Uri toUri(Context context, @NonNull File file, @NonNull String authority) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, authority, file);
        } else {
            return Uri.fromFile(file);
        }
    }

}
