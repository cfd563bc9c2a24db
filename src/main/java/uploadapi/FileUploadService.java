/*
 * Wraps the server's upload endpoints in a Retrofit interface and hands each call back as an
 * Observable subscribed on the io scheduler. A picture or a file goes up in one multipart request;
 * a block upload runs initUpload, then uploadBlock once per block, then completeUpload, the last
 * two with the upload id. The caller subscribes and picks the thread results are observed on.
 */
package uploadapi;

import app.net.apiconfig.ApiClient;

import org.json.JSONObject;

import okhttp3.MultipartBody;

import response.ImageUploadResult;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;
import rx.schedulers.Schedulers;

import upload.FileRef;
import upload.UploadSession;

/**
 * The file upload API of the server: a picture or a file in one request, a video in blocks
 * (init, one request per block, complete). Requests run on the io scheduler.
 */
public class FileUploadService {

    public interface Api {
        @Multipart
        @POST("/upload/img")
        Observable<ImageUploadResult> uploadImage(@Part MultipartBody.Part file);

        @Multipart
        @POST("/upload/file")
        Observable<JSONObject> uploadFile(@Part MultipartBody.Part file, @Query("ext") String ext);

        @POST("/upload/blockinit")
        Observable<UploadSession> initUpload(@Query("size") long size);

        @Multipart
        @POST("/upload/blockdata")
        Observable<String> uploadBlock(@Part MultipartBody.Part data, @Query("uploadid") long uploadId, @Query("index") int index);

        @POST("/upload/blockcomplete")
        Observable<FileRef> completeUpload(@Query("uploadid") long uploadId, @Query("mime") String mimeType);
    }

    /**
     * One Api proxy per service instance, shared by all its methods.
     */
    private final Api api = ApiClient.create(Api.class);

    public Observable<ImageUploadResult> uploadImage(MultipartBody.Part file) {
        // subscribeOn only moves the request; results arrive on an io thread unless the caller
        // adds observeOn.
        return api.uploadImage(file).subscribeOn(Schedulers.io());
    }

    public Observable<JSONObject> uploadFile(MultipartBody.Part file, String ext) {
        return api.uploadFile(file, ext).subscribeOn(Schedulers.io());
    }

    public Observable<UploadSession> initUpload(long size) {
        return api.initUpload(size).subscribeOn(Schedulers.io());
    }

    public Observable<String> uploadBlock(MultipartBody.Part data, long uploadId, int index) {
        return api.uploadBlock(data, uploadId, index).subscribeOn(Schedulers.io());
    }

    public Observable<FileRef> completeUpload(long uploadId, String mimeType) {
        return api.completeUpload(uploadId, mimeType).subscribeOn(Schedulers.io());
    }
}
