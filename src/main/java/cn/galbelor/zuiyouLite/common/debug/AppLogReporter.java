/*
 * Computes the MD5 fingerprint of the app's first signing certificate as upper-case hex, and sends
 * a runtime report with the package name, root status and that fingerprint. reportAppRuntime sets
 * a prefs flag and logs on every call. It sends at most one report per 10-second window, using the
 * shared static lastReportTime, and it builds and sends the report on an RxJava io thread. The
 * instance returned by getInstance holds no fields, so all behaviour is static.
 */
package cn.galbelor.zuiyouLite.common.debug;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;

import device.RootUtils;

import java.security.MessageDigest;

import analytics.log.ErrorLogger;
import analytics.log.XlogLogger;

import rx.Observable;
import rx.Subscriber;

import report.RuntimeReporter;

import rx.schedulers.Schedulers;

@Keep
public class AppLogReporter {
    private AppLogReporter() {
    }


    public static String getAppSignature() {
        return getSignature();
    }

    /**
     * Returns true only when the hex fingerprint of the first signing certificate equals validCode
     * exactly; the comparison is case-sensitive and the hex is upper-case. Any exception in the
     * lookup, including an empty signatures array, gives false.
     */
    private static boolean checkSignature() {

        try {

            PackageInfo packagesInfo = BaseApplication.getAppContext().getPackageManager().getPackageInfo(
                    BaseApplication.getAppContext().getPackageName(), PackageManager.GET_SIGNATURES);

            String curongmd5 = getMD5String(packagesInfo.signatures[0].toByteArray());

            String validCode = "签名文件的MD5";
            if (curongmd5.equals(validCode))
                return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * INSTANCE is created when the holder class is first initialised, which the JVM makes
     * thread-safe.
     */
    public static AppLogReporter getInstance() {
        return AppLogReporterHolder.INSTANCE;
    }


    public static class AppLogReporterHolder {
        public static final AppLogReporter INSTANCE = new AppLogReporter();
    }

    /**
     * Hashes bytes with MD5 and encodes the 16-byte digest as 32 upper-case hex characters, high
     * nibble first. Returns an empty string if hashing throws.
     */
    private static String getMD5String(byte[] bytes) {
        char[] hexDigits = new char[16];
        hexDigits[0] = '0';
        hexDigits[1] = '1';
        hexDigits[2] = '2';
        hexDigits[3] = '3';
        hexDigits[4] = '4';
        hexDigits[5] = '5';
        hexDigits[6] = '6';
        hexDigits[7] = '7';
        hexDigits[8] = '8';
        hexDigits[9] = '9';
        hexDigits[10] = 'A';
        hexDigits[11] = 'B';
        hexDigits[12] = 'C';
        hexDigits[13] = 'D';
        hexDigits[14] = 'E';
        hexDigits[15] = 'F';
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            byte[] digest = messageDigest.digest();
            int i = digest.length;
            char[] hexChars = new char[i * 2];
            int j = 0;
            int k = 0;
            while (k < i) {
                // m is the sign-extended byte, and masking after the shift keeps only its high
                // nibble. For byte 0xA7, m is -89, (m >>> 4) & 0xF is 0xA and m & 0xF is 7, giving
                // "A7"; j moves two places per byte.
                int m = digest[k];
                int n = j + 1;
                hexChars[j] = hexDigits[(0xF & m >>> 4)];
                j = n + 1;
                hexChars[n] = hexDigits[(m & 0xF)];
                k += 1;
            }
            // The fingerprint is also written to the error log on every call.
            ErrorLogger.error("getMD5String:", new String(hexChars));
            return new String(hexChars);
        } catch (Throwable t) {
            t.printStackTrace();
            return "";
        }
    }


    /**
     * Same package lookup as checkSignature, but returns the fingerprint itself; any Throwable,
     * such as an empty signatures array, yields "".
     */
    private static String getSignature() {

        try {
            PackageInfo packagesInfo = BaseApplication.getAppContext().getPackageManager().getPackageInfo(
                    BaseApplication.getAppContext().getPackageName(), PackageManager.GET_SIGNATURES);
            return getMD5String(packagesInfo.signatures[0].toByteArray());

        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }

    }

    private static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Minimum gap in milliseconds between two sent reports.
     */
    public static final long LAST_REPORT_TIME_LIMIT = 10 * 1000;

    /**
     * Wall-clock time of the last sent report. Its start value of 0 lets the first call pass the
     * throttle.
     */
    public static long lastReportTime = 0;

    private static String KEY_WARMING_TOAST = "KEY_WARMING_TOAST";

    /**
     * Does its checks and logging on the caller's thread; the actual report is sent asynchronously
     * and its errors are dropped by the empty onError.
     */
    @Deprecated
    public static void reportAppRuntime(final String tag, final String reason) throws Exception {

        // The flag and the error log line are written before the throttle check, so they happen
        // even on calls that send nothing.
        AppStorage.getCommonPrefs().edit().putBoolean(KEY_WARMING_TOAST, true).apply();
        XlogLogger.logError("AppLogReporter", "tag:" + tag + "   reason:" + reason);

        long millis = System.currentTimeMillis();
        // Example: after a report sent at t = 100 000 ms, calls up to 109 999 return here and a
        // call at 110 000 sends again.
        if ((millis - lastReportTime) < LAST_REPORT_TIME_LIMIT) {
            return;
        }

        lastReportTime = millis;

        // A single item on the io scheduler moves the root check, the signature hashing and the
        // network report off the caller's thread.
        Observable.just(true)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable exception) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                        //  发送上报端
                        String info = "";

                        info = info + "\nreason: " + reason;

                        info = info + "\npkgName: " + BaseApplication.getAppContext().getPackageName();

                        info = info + "\nroot: " + RootUtils.checkRoot();

                        XlogLogger.logDebug("reportAppRuntime", info);
                        // checkRoot runs a second time here rather than reusing the value in info,
                        // and the signature is read and hashed again on each report.
                        RuntimeReporter.INSTANCE.report(BaseApplication.getAppContext().getPackageName(), reason, RootUtils.checkRoot(), getAppSignature());
                    }
                });
    }

}
