/*
 * Uploads a local file to Alibaba Cloud OSS as a resumable upload. upload runs prepare on an IO
 * thread, which fetches a StorageConfig holding the endpoint, bucket and directory when the held
 * one is invalid, then builds the OSS client. prepare's result arrives on the main thread, where
 * startUpload either calls uploadFile or reports failure. The SDK signs every OSS request by
 * posting the content to the server's custom-auth endpoint. Checkpoint records kept under
 * recordDir let an interrupted upload resume. token and oss are instance state shared by these
 * steps, so prepare must finish before uploadFile runs.
 */
package app.statusedit;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.upload.http.UploadService;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.log.ErrorLogger;

import retrofit2.Response;

import app.net.apiconfig.ApiClient;

import app.net.domain.ApiUrls;

import rx.Observable;

import rx.Subscriber;

import upload.StorageConfig;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 阿里云 oss 上传
 * */
public class OssUploader {

    /**
     * onSuccess receives the uploaded object's location; onFailure carries no detail.
     */
    public interface UploadCallback {
        void onSuccess(String success);
        void onFailure();
    }

    public OSS oss;
    /**
     * Computed once when the class loads, from the app data directory, and ends in a slash so the
     * SDK can write record files inside it.
     */
    public final static String recordDir = AppStorage.getCacheDirs().getDataDir() + "ossrecord/";
    /**
     * Server-issued storage settings; isTokenInvalid treats it as unusable when it is null or any
     * of endpoint, fileDir or fileBucket is empty.
     */
    public StorageConfig token;

    /**
     * When the token is invalid this returns early without touching oss. oss therefore keeps
     * whatever client an earlier call built, and stays null on first use.
     */
    public void initOss() {

        if (isTokenInvalid()) {
            return;
        }

        //初始化断点续传缓存目录
        File recordparentfile = new File(recordDir);
        if (!recordparentfile.exists()) {
            ErrorLogger.i(recordparentfile.mkdirs());
        }

        // 使用自定义签名生成器
        OSSCustomSignerCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                String sign = "";
                InputStream is = null;
                HttpURLConnection urlConnection = null;
                try {
                    URL url = new URL(ApiUrls.buildUploadUrl("/upload/custom_auth"));
                    urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

                    urlConnection.setRequestMethod("POST");
                    urlConnection.setConnectTimeout(10000);
                    urlConnection.setReadTimeout(10000);
                    urlConnection.setRequestProperty("User-Agent", "okhttp/3.11.0");
                    urlConnection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
                    urlConnection.setDoOutput(true);
                    urlConnection.setDoInput(true);
                    // The body is the app's common parameters plus cont, the content to sign, sent
                    // as plain text.
                    JSONObject jsonParam = ApiUrls.createCommonParams();
                    jsonParam.put("cont", content);
                    OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
                    try {
                        out.write(jsonParam.toString());
                    } finally {
                        out.close();
                    }

                    is = new BufferedInputStream(urlConnection.getInputStream());
                    String reString = IOUtils.readStreamAsString(is, "utf-8");
                    ErrorLogger.p("auth text received");
                    JSONObject jsonObject = new JSONObject(reString);
                    JSONObject dataObj = jsonObject.optJSONObject("data");
                    if (dataObj != null) {
                        sign = dataObj.optString("appsig", "");
                    }

                    // These close calls cover the normal path; the finally block repeats them for
                    // the exception path.
                    is.close();
                    urlConnection.disconnect();
                } catch (Exception e) {
                    ErrorLogger.e("get app sig error", e);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }

                return sign;
            }
        };

        ClientConfiguration conf = new ClientConfiguration();
        // Values are in milliseconds: 20 s to connect and 40 s per socket read, with nine parallel
        // requests and one retry per failed request.
        conf.setConnectionTimeout(20 * 1000); // 连接超时
        conf.setSocketTimeout(40 * 1000); // socket超时
        conf.setMaxConcurrentRequest(9); // 最大并发请求数
        conf.setMaxErrorRetry(1); // 失败后最大重试次数

        // The application context is used so the client does not hold on to an Activity.
        oss = new OSSClient(BaseApplication.getAppContext().getApplicationContext(),
                token.endpoint, credentialProvider, conf);
    }

    /**
     * Does nothing while the token is valid. execute() makes the request synchronously, so this
     * must run off the main thread; prepare calls it on the IO scheduler. token is replaced only
     * when a non-null body arrives, so on any failure the old token stays.
     */
    public final void refreshToken() {
        if (!isTokenInvalid()) {
            return;
        }

        JSONObject data = null;
        try {
            data = new JSONObject(ApiUrls.getCommonParamsString());
            // The token request adds version 1 to the common parameters.
            data.put("version", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (data == null) {
            return;
        }

        try {
            final Response<StorageConfig> response = ApiClient.createRawDefault(UploadService.class).getAliyunOssTokenAsync(data)
                    .execute();

            if (response.isSuccessful()) {
                StorageConfig config = response.body();
                if (config != null) {
                    token = config;
                }
            }
        } catch (Throwable throwable) {
            ErrorLogger.d(throwable);
        }
    }

    /**
     * Emits a single onNext(true) or onError, and always calls onCompleted in finally. The oss
     * null check reports failure when no client could be built because the token is still invalid.
     */
    public final void prepare(Subscriber subscriber) {
        if (isTokenInvalid()) {
            refreshToken();
        }

        try {
            initOss();

            if (oss == null) {
                subscriber.onError(new Throwable("OssUploader init failure"));
            } else {
                subscriber.onNext(true);
            }
        } catch (Exception e) {
            subscriber.onError(e);
        } finally {
            subscriber.onCompleted();
        }
    }

    /**
     * result is the value emitted by prepare; false reports failure without uploading.
     */
    public final void startUpload(String filePath, UploadCallback callback, Boolean result) {
        if (result) {
            uploadFile(filePath, callback);
        } else {
            callback.onFailure();
        }
    }

    /**
     * The callback is told first, then the error is logged.
     */
    public static void onUploadError(UploadCallback callback, Throwable error) {
        callback.onFailure();
        ErrorLogger.d(error);
    }

    /**
     * @param filePath  上传本地文件的路径
     * */
    public void upload(String filePath, @NonNull UploadCallback callback) {
        // prepare runs on the IO scheduler, while startUpload and onUploadError run on the main
        // thread.
        Observable.create(this::prepare)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(r -> startUpload(filePath, callback, (Boolean) r), t -> onUploadError(callback, t));
    }

    /**
     * @param filePath  上传本地文件的路径
     * */
    public final void uploadFile(String filePath, @NonNull final UploadCallback callback) {

        // 文件夹不存在直接创建一个
        File recordparentfile = new File(recordDir);
        if (!recordparentfile.exists()) {
            ErrorLogger.i(recordparentfile.mkdirs());
        }

        String randomFileName = UUID.randomUUID().toString();
        // The key is sharded by the first four UUID characters. For example, "3f9a1c2e-..." gives
        // fileDir + "/3f/9a/1c2e-...".
        String objectKey = token.fileDir + "/" + randomFileName.substring(0, 2) +
                "/" + randomFileName.substring(2, 4) + "/" + randomFileName.substring(4);

        //创建断点续传请求
        ResumableUploadRequest request = new ResumableUploadRequest(
                token.fileBucket, objectKey, filePath, recordDir);
        //设置文件meta
        ObjectMetadata metadata = new ObjectMetadata();
        try {
            // Every upload is labelled application/zip, whatever the file.
            metadata.setContentType("application/zip");
            // Reads the whole file to compute its MD5. An unreadable file reports failure and
            // returns before any upload starts.
            String md5 = BinaryUtil.calculateMd5Str(filePath);
            metadata.setHeader("x-oss-meta-all-md5", md5);
        } catch (IOException e) {
            callback.onFailure();
            ErrorLogger.d(e);
            return;
        }
        request.setMetadata(metadata);

        //取消上传后不删除上传记录
        request.setDeleteUploadOnCancelling(false);

        oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                if (result != null) {
                    // The OSS SDK delivers this on its own callback thread, not on the main
                    // thread.
                    callback.onSuccess(result.getLocation());

                }
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Client-side and server-side errors both map to the same onFailure.
                if (clientExcepion != null) {
                    callback.onFailure();

                } else if (serviceException != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Returns true when token is null or any of endpoint, fileDir or fileBucket is empty.
     */
    public final boolean isTokenInvalid() {
        return token == null ||
                TextUtils.isEmpty(token.endpoint) || TextUtils.isEmpty(token.fileDir) || TextUtils.isEmpty(token.fileBucket);
    }
}
