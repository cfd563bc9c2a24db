/*
 * Logs a "check_h265_unsupport" statement through StatLogger describing an ExoPlayer playback
 * failure. reportUnsupportedH265Async moves the work onto the app's IO executor. There,
 * reportUnsupportedH265 gathers the SDK level, brand, model, exception message, truncated stack,
 * sample MIME subtype, media URL, first cpuinfo value and session key. readCpuInfo keeps its
 * result in the static cpuInfo field, so later calls return it without reading the file again once
 * a non-empty value was found.
 */
package app.player;

import android.os.Build;
import android.text.TextUtils;

import cn.jzvd.JZMediaManager;
import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;

import app.collections.StackTraceFormatter;

import analytics2.StatLogger;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

public class PlayerErrorReporter {
    /**
     * Holds the cached value from readCpuInfo. Null or empty means "not read yet", so a first line
     * that yields an empty value causes the file to be reread on every call.
     */
    public static String cpuInfo;

    //读取/proc/cpuinfo第一行冒号后的值并缓存
    public static String readCpuInfo() {
        BufferedReader bfr = null;
        FileReader fr = null;
        try {
            if (!TextUtils.isEmpty(cpuInfo)) {
                return cpuInfo;
            }
            fr = new FileReader("/proc/cpuinfo");
            bfr = new BufferedReader(fr);
            String line = bfr.readLine();
            // The split happens at the first colon followed by whitespace, so "Processor\t:
            // AArch64 rev 4" yields "AArch64 rev 4". A first line without that pattern gives an
            // empty string. On an empty file, readLine returns null, split throws, and the
            // Throwable catch leads to the final return of null.
            String[] parts = line.split(":\\s+", 2);
            if (parts.length > 1) {
                line = parts[1];
            } else {
                line = "";
            }
            cpuInfo = line;
            return line;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bfr != null) {
                try {
                    bfr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static void reportUnsupportedH265Async(final String clsName, final ExoPlaybackException e, final Object url, final Format format) {
        // The lambda reorders the arguments into reportUnsupportedH265's parameter order, and the
        // caller returns immediately.
        AppStorage.getExecutor().ioExecutor().execute(() -> reportUnsupportedH265(format, e, url, clsName));
    }

    public static void reportUnsupportedH265(Format format, ExoPlaybackException e, Object url, String clsName) {
        // Any failure while gathering or logging is caught, and only its stack trace is printed,
        // so nothing propagates to the executor.
        try {
            HashMap<String, Object> props = new HashMap<>();
            props.put("sys", Build.VERSION.SDK_INT);
            props.put("brand", android.os.Build.BRAND);
            props.put("model", android.os.Build.MODEL);
            if (e != null) {
                try {
                    e.getRendererException();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                String msg = e.getMessage();
                if (!TextUtils.isEmpty(msg)) {
                    props.put("err_msg", msg);
                }
                String stack = StackTraceFormatter.INSTANCE.formatStackTrace(e);
                if (!TextUtils.isEmpty(stack)) {
                    // A 2,000-character trace is logged as its first 300 characters.
                    if (stack.length() > 300) {
                        stack = stack.substring(0, 300);
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        stack.contains(msg);
                    }
                    props.put("error", stack);
                }
            }
            if (format != null && !TextUtils.isEmpty(format.sampleMimeType)) {
                // For "video/hevc" the logged mime is "hevc". A MIME type without a slash logs the
                // whole Format under info instead. mime_info is added whenever a MIME type is
                // present.
                String[] mime = format.sampleMimeType.split("/");
                if (mime.length >= 2) {
                    props.put("mime", mime[1]);
                } else {
                    props.put("info", format);
                }
                props.put("mime_info", format.toString());
            }
            // A null or empty url falls back to JZMediaManager.getCurrentDataSource(), whose value is logged only when it is a
            // String.
            if (url == null || TextUtils.isEmpty(url.toString())) {
                Object homeUrl = JZMediaManager.getCurrentDataSource();
                if (homeUrl instanceof String) {
                    props.put("url", homeUrl);
                }
            } else {
                props.put("url", url.toString());
            }
            // cpu is added only when readCpuInfo found a non-empty value after the colon.
            String cpuInfo = readCpuInfo();
            if (!TextUtils.isEmpty(cpuInfo)) {
                props.put("cpu", cpuInfo);
            }
            // The current session key, when present, is logged as page.
            String page = AppStorage.getSessionKey();
            if (!TextUtils.isEmpty(page)) {
                props.put("page", page);
            }
            // clsName is passed as its own stat argument rather than inside props.
            StatLogger.statWithContext(BaseApplication.getAppContext(), "statement", "check_h265_unsupport", clsName, props);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
