/*
 * Helpers for keeping work alive in the background. startWork replaces any pending one-time
 * WorkManager job under a fixed tag with a new one delayed by 30 minutes. The battery-optimization
 * helpers check whether the app is exempt and open the system screen asking the user to exempt it.
 * Every failure in the work and request helpers is printed rather than thrown.
 */
package app.keeplive;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.garnenix.keeplive.worker.KeepLiveWork;

import java.util.concurrent.TimeUnit;

/**
 * 后台保活工具类。
 *
 */
public class KeepAliveHelper {

    /**
     * The tag ties each enqueued request to the next startWork call, which cancels everything
     * carrying it.
     */
    public static String workTag = "bg_running";

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // When no PowerManager is returned, the app is treated as already exempt.
        return powerManager == null || powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * 关掉之前的 work，重新起一个，30分钟之后执行
     */
    public static void startWork(Context context) {
        try {
            // Cancellation sits in its own try so a failure there still lets the new request be
            // enqueued; the outer catch keeps any enqueue failure away from callers.
            try {
                // 先关闭原来的 work
                WorkManager.getInstance(context).cancelAllWorkByTag(workTag);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The tag lets the next call cancel this request before it runs, so repeated calls
            // keep pushing the 30-minute delay back.
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(KeepLiveWork.class)
                    .addTag(workTag)
                    .setInitialDelay(30L, TimeUnit.MINUTES)
                    .build();
            WorkManager.getInstance(context).enqueue(request);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void requestIgnoreBatteryOptimizations(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            // The new-task flag is needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
