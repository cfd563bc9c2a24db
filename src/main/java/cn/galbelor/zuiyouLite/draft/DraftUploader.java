/*
 * Uploads one file as a multipart part named "file" through FileUploadService and reports the
 * result once through UploadCallback. upload() builds the part and cancels any earlier
 * subscription. It then subscribes a new Subscriber that runs the request on the RxJava io
 * scheduler and receives results on AppScheduler's scheduler. upload() and cancel() share the
 * uploadSubscriber field, so only the latest upload started on an instance keeps its subscription.
 */
package cn.galbelor.zuiyouLite.draft;

import android.text.TextUtils;

import java.io.File;

import app.resource.StringResources;
import app.task.scheduler.AppScheduler;
import app.net.upload.FileRequestBody;
import rx.schedulers.Schedulers;
import okhttp3.MultipartBody;

import org.json.JSONObject;

import sg.selsavik.R;

import rx.Subscriber;

import uploadapi.FileUploadService;

// 上传
public class DraftUploader {

    public FileUploadService apiService;

    public String filePath;
    public String fileExtension;
    public UploadCallback callback;

    public interface UploadCallback {
        void onResult(boolean success, String uri, String err);
    }


    // filePath: 文件路径
    public DraftUploader(String filePath, String fileExtension, UploadCallback callback) {
        this.filePath = filePath;
        this.fileExtension = fileExtension;
        this.callback = callback;
        this.apiService = new FileUploadService();
    }

    public void cancel() {
        unsubscribeQuietly(uploadSubscriber);
        uploadSubscriber = null;
    }

    public Subscriber<JSONObject> uploadSubscriber;

    public void upload() {
        // With a null filePath the part stays null, and the service is still called with that null
        // part.
        MultipartBody.Part filePart = null;
        if (this.filePath != null) {
            File file = new File(this.filePath);
            FileRequestBody rbFile = new FileRequestBody(file, null);
            filePart = MultipartBody.Part.createFormData("file", file.getName(), rbFile);
        }

        // The previous subscriber is unsubscribed first so that an upload this call replaces is no
        // longer subscribed to report through the callback.
        cancel();

        uploadSubscriber = new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                if (null == callback) {
                    return;
                }

                // A null throwable gets the generic resource text, while a throwable without a
                // message reaches the callback as null error text.
                if (e == null) {
                    callback.onResult(false, null, StringResources.getString2(R.string.sounduploader_1001));
                    return;
                }

                callback.onResult(false, null, e.getMessage());
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                if (null == callback) {
                    return;
                }

                if (null == jsonObject) {
                    callback.onResult(false, null, StringResources.getString2(R.string.sounduploader_1001));
                    return;
                }

                // Success needs a non-empty "uri". optString yields "" for a missing key, so a
                // reply without one is reported as a failure with the generic message.
                String uri = jsonObject.optString("uri");
                if (TextUtils.isEmpty(uri)) {
                    callback.onResult(false, null, StringResources.getString2(R.string.sounduploader_1001));
                    return;
                }

                callback.onResult(true, uri, null);
            }
        };

        apiService.uploadFile(filePart, this.fileExtension)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(uploadSubscriber);
    }


    /**
     * Catches both Exception and Error, so a failing unsubscribe only prints its stack trace and
     * does not interrupt cancel() or upload().
     */
    public <T> void unsubscribeQuietly(Subscriber<T> sub) {
        if (sub == null) {
            return;
        }

        try {
            sub.unsubscribe();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }


}
