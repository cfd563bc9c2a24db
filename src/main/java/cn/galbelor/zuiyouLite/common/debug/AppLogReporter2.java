/*
 * Handles two kinds of diagnostics: runtime reports that are gzipped and uploaded as a multipart
 * file, and playback state lines appended to the VideoEvent log. The upload path runs from
 * reportAppRuntime (a background thread with a 3 s delay) to reportAppRuntimeLog, which prefixes
 * the common request parameters. compressFile then writes the text to a cache file,
 * compressCrashFile gzips it into a temp file, and the upload posts that file with the same
 * parameters plus key. The instance methods only format state text for writeLog, and the single
 * mutable field videoId is reset by clear.
 */
package cn.galbelor.zuiyouLite.common.debug;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.net.domain.ApiUrls;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.api.log.AppLogApi;

import com.solvevio.media.logger.VideoEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

import app.json.JsonHelper;

import analytics.log.ErrorLogger;

import app.net.apiconfig.ApiClient;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

import rx.schedulers.Schedulers;

import security.RootDetector;

import trace.StackTraceUtils;

import app.net.upload.FileRequestBody;

@Keep
public class AppLogReporter2 {
    /**
     * Set to null by clear; nothing else in this class reads or writes it.
     */
    public String videoId;

    private AppLogReporter2() {
    }

    public static AppLogReporter2 getInstance() {
        return AppLogReporter2Holder.INSTANCE;
    }

    public static class AppLogReporter2Holder {
        public static final AppLogReporter2 INSTANCE = new AppLogReporter2();
    }

    /**
     * Returns at once. A dedicated thread waits 3 s, then builds the reason, package name and root
     * status text and passes it to reportAppRuntimeLog. An interrupt during the wait only cuts the
     * delay short, and the report still goes out.
     */
    @Deprecated
    public static void reportAppRuntime(final String key, final String reason) throws Exception {
        (new Thread("AppLogReporter") {
            @Override
            public void run() {
                super.run();

                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                String content = "";

                content = content + "\nreason: " + reason;
                content = content + "\npkgName: " + BaseApplication.getAppContext().getPackageName();
                content = content + "\nroot: " + RootDetector.checkRoot();

                reportAppRuntimeLog(key, content);
            }
        }).start();
    }

    /**
     * Builds a cold pipeline and subscribes to it straight away: compressFile runs on the io
     * scheduler, and map starts the upload of the emitted gzip file.
     */
    public static void reportAppRuntimeLog(final String key, final String content) {
        // The common params appear twice: as the first line of the uploaded file, and, parsed as
        // JSON, in the form body.
        String prefix = ApiUrls.getCommonParamsString() + "\n";
        compressFile(prefix + content)
                .subscribeOn(Schedulers.io())
                .<Void>map(file -> {
                    FileRequestBody requestBody = new FileRequestBody(file, null);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    JSONObject params = JsonHelper.parseJsonObject(ApiUrls.getCommonParamsString());
                    try {
                        // A null key makes put throw; the exception is printed and the upload
                        // still goes out without it.
                        params.put("key", key);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The parameters travel as a second part whose body is the JSON text, typed
                    // multipart/form-data.
                    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), params.toString());

                    ApiClient.create(AppLogApi.class)
                            .uploadValueLog(part, body)
                            .subscribe(new Subscriber<Void>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable exception) {
                                    // The gzip temp file is deleted after the upload fails or
                                    // succeeds; the plain-text source was already removed inside
                                    // compressFile.
                                    if (file != null && file.exists()) {
                                        file.delete();
                                    }
                                }

                                @Override
                                public void onNext(Void aVoid) {
                                    if (file != null && file.exists()) {
                                        file.delete();
                                    }
                                    ErrorLogger.debug("applog", "report log success");
                                }
                            });
                    return null;
                })
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable exception) {
                        // Failures from compressFile, such as empty content
                        // (IllegalArgumentException) or an IOException while writing, end here and
                        // are only printed.
                        exception.printStackTrace();
                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
    }

    /**
     * Each subscription writes content to a cache file named with the current time, gzips it and
     * emits the gzip file. Null or empty content fails with IllegalArgumentException before any
     * file is created.
     */
    @NonNull
    private static Observable<File> compressFile(final String content) {
        return Observable.create(subscriber -> {
            if (TextUtils.isEmpty(content)) {
                subscriber.onError(new IllegalArgumentException("video log can not be null"));
                return;
            }

            File file = new File(BaseApplication.getAppContext().getCacheDir(),
                    "zuiyou_cache_src_" + System.currentTimeMillis());
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // getBytes uses the platform default charset.
                fos.write(content.getBytes());
                fos.close();
                // compressCrashFile reads the source before the finally block deletes it. The
                // emitted gzip file is separate, so deleting the source does not affect the
                // upload.
                subscriber.onNext(compressCrashFile(file));
                subscriber.onCompleted();
            } catch (IOException e) {
                e.printStackTrace();
                subscriber.onError(e);
            } finally {
                // Closing again after the close in try has no effect; this path matters when write
                // throws and the stream is still open.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The plain-text source is deleted on success and on failure.
                if (file != null && file.exists()) {
                    file.delete();
                }
            }
        });
    }

    /**
     * Copies src through a GZIPOutputStream, in 4 KB chunks, into a new file in the default temp
     * directory with a .zip suffix, and returns it. The caller owns the returned file and must
     * delete it.
     */
    private static File compressCrashFile(File src) throws IOException {
        File file = File.createTempFile("temp", ".zip");
        InputStream is = null;
        GZIPOutputStream zipStream = null;
        try {
            is = new FileInputStream(src);
            zipStream = new GZIPOutputStream(new FileOutputStream(file));
            byte[] buffer = new byte[4096];
            int nRead;
            // read returns -1 at end of stream, which ends the loop.
            while ((nRead = is.read(buffer)) > 0) {
                zipStream.write(buffer, 0, nRead);
            }
            zipStream.flush();
            // close writes the gzip trailer. The finally block closes again, which only matters if
            // an exception skipped this line.
            zipStream.close();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (zipStream != null) {
                try {
                    zipStream.close();
                } catch (IOException e) {
                }
            }
        }
        return file;
    }

    public static void writeLog(String log) {
        writeLog(log, false);
    }

    /**
     * Appends one entry under the VIDEO_EVENT tag. When stack is true, a trace of a Throwable
     * created here follows the text after a newline; otherwise an empty string does. Any exception
     * is printed and never reaches the caller.
     */
    public static void writeLog(String log, boolean stack) {
        try {
            VideoEvent.getInstance().write("VIDEO_EVENT", "" + log + "\n" +
                    (stack ? StackTraceUtils.getStackTrace(new Throwable(), 2, 8) : ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets videoId and empties the VideoEvent log.
     */
    public void clear() {
        videoId = null;
        VideoEvent.getInstance().clear();
    }

    public void onStart() {
        writeLog("current state = start");
    }

    public void onPlay() {
        writeLog("current state = play");
    }

    /**
     * The start and play entries carry no trace, while stop, pause and release pass stack = true
     * so the log shows where those transitions came from.
     */
    public void onStop() {
        writeLog("current state = stop", true);
    }

    public void onPause() {
        writeLog("current state = pause", true);
    }

    public void onRelease() {
        writeLog("current state = release", true);
    }

    /**
     * Writes the same text as onStart, so the two cannot be told apart in the log.
     */
    public void onVideoStart() {
        writeLog("current state = start");
    }

    public void connectionInfo(String msg) {
        writeLog(msg);
    }

    /**
     * isPreparing is logged under the label isRestart.
     */
    public void setDataSource(String source, boolean isPreparing) {
        writeLog("isRestart = " + isPreparing + "\n        videoSource =  " + source);
    }

    public void changeSource(String nextUrl) {
        writeLog("change source,next url = " + nextUrl);
    }

}
