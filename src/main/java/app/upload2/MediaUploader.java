/*
 * Uploads one local image or video for a publish draft, storing the resulting server URLs back on
 * the LocalMedia. Images go up in one multipart request. A video runs as a chain of callbacks:
 * uploadVideo opens or resumes a server session, uploadBlocks sends one block per call and calls
 * itself until every block is done, uploadVideoThumb grabs and uploads a cover frame, and
 * uploadResource finishes the session. The steps share state through the instance fields, and
 * UploadManager keeps the session record between runs so that a restarted upload skips blocks
 * already sent. Each pending request's subscription is handed to DraftUploadManager for its draft.
 */
package app.upload2;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import androidx.core.util.Pair;

import app.media.MediaUtils;
import app.publish.draft.PublishDraft;
import app.upload.MediaInfo;

import analytics.log.ErrorLogger;
import analytics.log.XlogLogger;

import app.net.upload.FileRequestBody;
import upload.ProgressListener;

import upload.FileRef;
import response.ImageUploadResult;
import upload.UploadSession;

import cn.galbelor.zuiyouLite.common.DraftUploadManager;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.media.LocalMedia;
import cn.galbelor.zuiyouLite.upload.exception.UploadException;

import com.solvevio.network.ClientErrorException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import com.solvevio.media.tools.FFmpegMetadataRetriever;

import okhttp3.MultipartBody;

import org.json.JSONObject;

import util.FileUtils;

import rx.Subscriber;
import rx.Subscription;

import blockstore.UploadManager;

import app.tracker.UploadTracker;

import uploadapi.FileUploadService;

public class MediaUploader {
    /**
     * Wraps the server calls; every request in this class goes through it.
     */
    public FileUploadService api = new FileUploadService();
    /**
     * File being uploaded, set from media.path by uploadImage or uploadVideo before any other step
     * reads it.
     */
    public File mediaFile;
    /**
     * Video session record: size holds the upload id, height the block size in bytes, width the
     * index of the next block to send, resourceType the md5 and resourceId the path.
     */
    public MediaInfo uploadInfo;
    /**
     * Total number of blocks for the current video, as computed by countBlocks; uploadBlocks stops
     * when uploadInfo.width reaches it.
     */
    public int blockIndex;

    /**
     * Scratch file in the cache directory that each block is copied into before sending; every
     * block overwrites the same file.
     */
    public String tempPath;

    public LocalMedia media;
    /**
     * Video length in bytes, used as the total in overall block progress.
     */
    public long fileSize;

    public MediaUploader() {
    }

    /**
     * Sends the block at index uploadInfo.width; on success it bumps the index and either calls
     * itself for the next block or moves on to the thumbnail once all blocks are sent. If
     * createBlockFile returns null, requestBody and the part both stay null.
     */
    public final void uploadBlocks(final PublishDraft draft, final LocalMedia media, ProgressListener listener) {
        File blockFile = createBlockFile();
        FileRequestBody requestBody = null;
        if (blockFile != null) {
            requestBody = new FileRequestBody(blockFile, (curr, total, index) -> onBlockProgress(listener, curr, total, index));
        }
        MultipartBody.Part multipartBodyPart = blockFile != null ? MultipartBody.Part.createFormData("data", blockFile.getName(), requestBody) : null;

        Subscription subscription = api
                .uploadBlock(multipartBodyPart, uploadInfo.size, uploadInfo.width)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        XlogLogger.logError("CUploader", "upload video block " + uploadInfo.width + " failed with exception:" + e);
                        UploadTracker.getInstance().trackResult(draft, media, "server", 4, e);

                        if (e instanceof ClientErrorException) {
                            ClientErrorException exception = (ClientErrorException) e;
                            // Error code 2 drops the saved session, so the next uploadVideo starts
                            // a new session instead of resuming this one.
                            if (exception.errCode() == 2) {
                                UploadManager.getInstance().remove(uploadInfo);//清除本地信息
                            }
                        }

                        listener.onError(e);
                    }

                    @Override
                    public void onNext(String s) {
                        XlogLogger.logError("CUploader", "upload video block " + uploadInfo.width + " success");
                        // Advancing the index here means the progress offset and the next
                        // createBlockFile both read from the following block.
                        uploadInfo.width++;
                        if (uploadInfo.width >= blockIndex) {//all block success
                            UploadTracker.getInstance().trackResult(draft, media, "server", 3, null);
                            uploadVideoThumb(draft, listener);
                        } else {
                            uploadBlocks(draft, media, listener);
                        }
                    }
                });
        // Stores the record, with the current next-block index, so a later uploadVideo for the
        // same path and md5 can resume from this block.
        UploadManager.getInstance().save(uploadInfo);
        DraftUploadManager.INSTANCE.setServerRequest(draft, subscription);
    }

    /**
     * Copies the current block of mediaFile into the file at tempPath and returns it, or null when
     * the read falls short or nothing was written. Exceptions are only printed, so a failed write
     * also ends in the length check.
     */
    public final File createBlockFile() {
        long fileSize = mediaFile.length();

        File tmp = new File(tempPath);
        try (FileOutputStream fileOutputStream = new FileOutputStream(tmp);
             RandomAccessFile randomAccessFile = new RandomAccessFile(mediaFile, "r")) {
            // Blocks are consecutive and fixed-size, so the start offset is index times block
            // size.
            long startPos = uploadInfo.width * uploadInfo.height;
            randomAccessFile.seek(startPos);

            // the last block also takes the remainder of the file
            byte[] bytes;
            long left = fileSize - startPos;
            // A block takes the whole rest of the file unless at least two full blocks remain.
            // Example with block size 4,000,000 and a 10,500,000-byte file: block 0 has 10,500,000
            // left and reads 4,000,000; block 1 starts at 4,000,000 with 6,500,000 left, under
            // 8,000,000, so it reads all 6,500,000. This matches the count of 2 from countBlocks.
            if (left >= uploadInfo.height * 2) {
                bytes = new byte[uploadInfo.height];
            } else {
                bytes = new byte[(int) left];
            }
            int read = randomAccessFile.read(bytes, 0, bytes.length);
            if (read != bytes.length) {
                return null;
            }
            fileOutputStream.write(bytes, 0, bytes.length);
            fileOutputStream.flush();

            fileOutputStream.close();
            randomAccessFile.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (tmp.length() > 0) {
            return tmp;
        }
        return null;
    }

    /**
     * Floor of file size over block size, because the last block absorbs the remainder; for
     * example 10,500,000 / 4,000,000 gives 2. A file no larger than one block, or an empty one,
     * counts as 1.
     */
    public final int countBlocks() {
        long fileSize = mediaFile.length();
        if (fileSize > 0 && fileSize > uploadInfo.height) {
            return (int) (fileSize / uploadInfo.height);
        }

        return 1;
    }

    /**
     * Turns a block's own progress into progress over the whole file. Example: with block size
     * 4,000,000, 1,000 bytes into block 1 reports 4,001,000 of fileSize.
     */
    public final void onBlockProgress(ProgressListener listener, long curr, long total, int index) {
        if (listener != null) {
            listener.onProgress(media, uploadInfo.width * uploadInfo.height + curr, fileSize);
        }
    }

    public final void onImageProgress(ProgressListener listener, long curr, long total, int index) {
        listener.onProgress(media, curr, total);
    }

    /**
     * Uploads a single image in one request. Before sending it fills in md5, resId, format and
     * type, and the dimensions when they are missing; on success it stores the returned URL in
     * media.uri.
     */
    public void uploadImage(final PublishDraft draft, final LocalMedia media, ProgressListener progressListener) {
        this.media = media;
        final ProgressListener listener = progressListener;
        mediaFile = new File(media.path);
        this.media.md5 = FileUtils.md5(mediaFile);
        FileRequestBody requestBody = new FileRequestBody(mediaFile, (curr, total, index) -> onImageProgress(listener, curr, total, index));

        MultipartBody.Part part = MultipartBody.Part.createFormData("file", mediaFile.getName(), requestBody);

        // Dimensions are read from the file only when either one is unset; a null pair or null
        // entries leave or set them to 0.
        if (this.media.width <= 0 || this.media.height <= 0) {
            Pair<Integer, Integer> pair = MediaUtils.getImageSize(media.path);
            if (pair != null) {
                this.media.width = pair.first == null ? 0 : pair.first;
                this.media.height = pair.second == null ? 0 : pair.second;
            }
        }
        this.media.resId = this.media.md5;
        String ext = MediaUtils.getExtension(this.media);
        this.media.fmt = ext;
        if (!TextUtils.isEmpty(ext) && ext != null) {
            // Only a "gif" extension keeps the gif type; every other non-empty extension is sent
            // as a plain image, and an empty one leaves resType untouched.
            this.media.resType = ext.equals("gif") ? "gif" : "img";
        }
        UploadTracker.getInstance().trackStart(draft, media, "server");

        Subscription subscription = api
                .uploadImage(part)
                .subscribe(new Subscriber<ImageUploadResult>() {
                    @Override
                    public void onNext(ImageUploadResult info) {
                        XlogLogger.logError("CUploader", "upload image success");
                        UploadTracker.getInstance().trackResult(draft, media, "server", 3, null);
                        if (info != null) {
                            if (!TextUtils.isEmpty(info.url)) {
                                MediaUploader.this.media.uri = info.url;
                            }
                        }
                        listener.onSuccess();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        XlogLogger.logError("CUploader", "upload image failed with exception:" + e);
                        UploadTracker.getInstance().trackResult(draft, media, "server", 4, e);
                        listener.onError(e);
                    }
                });
        DraftUploadManager.INSTANCE.setServerImgRequest(draft, subscription);
    }

    /**
     * Checks the video and then either opens a new upload session or resumes a saved one before
     * sending blocks. A broken video, a missing width or height, or a length of 15 minutes or more
     * throws instead of uploading.
     */
    public void uploadVideo(final PublishDraft draft, final LocalMedia media, ProgressListener progressListener) throws Exception {
        tempPath = AppStorage.getCacheDirs().getSessionKey();
        // The temp block file is named by the current time in seconds, inside the cache directory.
        tempPath = tempPath + File.separator + System.currentTimeMillis() / 1000;
        this.media = media;
        final ProgressListener listener = progressListener;
        mediaFile = new File(this.media.path);

        this.media.md5 = FileUtils.md5(mediaFile);
        this.media.resId = this.media.md5;

        this.media.fmt = MediaUtils.getExtension(this.media);
        this.media.resType = "video";

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Long duration;
        try {
            retriever.setDataSource(this.media.path);
            if (this.media.width <= 0 || this.media.height <= 0) {
                // Integer.parseInt throws NumberFormatException when the metadata is missing, so
                // that case also ends the upload with an exception; finally still releases the
                // retriever.
                this.media.width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                this.media.height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            }

            if (this.media.width <= 0 || this.media.height <= 0) {
                throw new UploadException("The video is broken");
            }

            duration = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } finally {
            retriever.release();
        }
        // 15 * 60 * 1000 is 900,000 ms, so a video of exactly 15 minutes is already rejected.
        if (duration >= 15 * 60 * 1000) {
            throw new UploadException("The duration of video can't be longer than 15 minutes!");
        }

        fileSize = mediaFile.length();

        // A saved record keyed by path and md5 resumes the upload; a changed file gives a
        // different md5 and so no match.
        uploadInfo = UploadManager.getInstance().get(this.media.path, this.media.md5);
        if (uploadInfo == null || uploadInfo.size == 0) {//未成功创建uploadId
            uploadInfo = new MediaInfo();
            uploadInfo.resourceType = this.media.md5;
            uploadInfo.resourceId = media.path;

            UploadTracker.getInstance().trackStart(draft, media, "server");
            Subscription subscription = api.initUpload(fileSize)
                    .subscribe(new Subscriber<UploadSession>() {
                        @Override
                        public void onNext(UploadSession session) {
                            XlogLogger.logError("CUploader", "upload image success");
                            uploadInfo.size = session.uploadId;
                            // The block size comes from the server, and the block count must be
                            // computed only after it is known, since countBlocks divides by it.
                            uploadInfo.height = session.blockSize;
                            blockIndex = countBlocks();
                            // Saving the upload id right away lets a later run resume even if no
                            // block has been sent yet.
                            UploadManager.getInstance().save(uploadInfo);
                            uploadBlocks(draft, media, listener);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            XlogLogger.logError("CUploader", "upload video failed with exception:" + e);
                            UploadTracker.getInstance().trackResult(draft, media, "server", 4, e);
                            listener.onError(e);
                        }
                    });
            DraftUploadManager.INSTANCE.setServerVideoRequest(draft, subscription);
        } else {
            // Resuming reuses the stored upload id, block size and next-block index, so sending
            // continues from the first block the server has not acknowledged.
            blockIndex = countBlocks();
            uploadBlocks(draft, media, listener);
        }
    }

    /**
     * Last step of a video upload: asks the server to finish the session named by uploadInfo.size
     * and stores the returned URI on the media before reporting success.
     */
    public final void uploadResource(final PublishDraft draft, final ProgressListener listener) {
        Subscription subscription = api.completeUpload(uploadInfo.size, media.mimeType)
                .subscribe(new Subscriber<FileRef>() {
                    @Override
                    public void onNext(FileRef fileRef) {
                        MediaUploader.this.media.uri = fileRef.uri;
                        listener.onSuccess();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UploadManager.getInstance().remove(uploadInfo);
                        listener.onError(e);
                    }
                });
        // The saved record is removed as soon as completion is requested, whatever the result, so
        // any later uploadVideo for this file opens a new session.
        UploadManager.getInstance().remove(uploadInfo);
        DraftUploadManager.INSTANCE.setServerCompleteRequest(draft, subscription);

    }

    /**
     * Takes a cover frame from the video and uploads it as an image, then calls uploadResource. It
     * tries the system retriever first and FFmpeg only when that yields no frame; when both fail
     * it reports an UploadException whose message is JSON holding both error messages, and stops
     * there.
     */
    public final void uploadVideoThumb(final PublishDraft draft, final ProgressListener listener) {
        Bitmap bitmap = null;
        String sysError = null;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(media.path);
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            XlogLogger.logError("CUploader", "system MediaMetadataRetriever exception:" + e.getMessage());
            sysError = e.getMessage();
        } finally {
            if (null != retriever) {
                try {
                    retriever.release();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        String ffmpegError = null;
        if (bitmap == null) {
            FFmpegMetadataRetriever grabber = null;
            try {
                grabber = new FFmpegMetadataRetriever();
                grabber.setDataSource(media.path);

                bitmap = grabber.getFrameAtTime(-1, 2);
            } catch (Throwable e) {
                XlogLogger.logError("CUploader", "FFmpeg MediaMetadataRetriever exception:" + e.getMessage());
                ffmpegError = e.getMessage();
            } finally {
                if (grabber != null) {
                    grabber.release();
                }
            }
        }
        if (bitmap == null) {
            XlogLogger.logError("CUploader", "All MediaMetadataRetriever failed thumb is null");
        }

        FileRequestBody requestBody = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        if (bitmap != null) {
            // The frame is encoded to JPEG at quality 80 in memory; recycling is fine after this
            // because only the encoded bytes are sent.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            // Video dimensions still unset are taken from the frame.
            if (media.height <= 0 || media.width <= 0) {
                media.height = bitmap.getHeight();
                media.width = bitmap.getWidth();
            }
            bitmap.recycle();
            requestBody = new FileRequestBody(out.toByteArray(), null);
        }

        if (requestBody == null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("ErrorMsg", "generate video thumb failed!");
                if (!TextUtils.isEmpty(sysError)) {
                    jsonObject.put("SystemError", sysError);
                }
                if (!TextUtils.isEmpty(ffmpegError)) {
                    jsonObject.put("FFMpegError", ffmpegError);
                }
            } catch (Exception e) {
                ErrorLogger.report(e);
            }
            listener.onError(new UploadException(jsonObject.toString()));
            return;
        }

        MultipartBody.Part multipartBodyPart = MultipartBody.Part.createFormData("file", mediaFile.getName(), requestBody);

        Subscription subscription = api.uploadImage(multipartBodyPart)
                .subscribe(new Subscriber<ImageUploadResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        XlogLogger.logError("CUploader", "upload video thumb failed with exception:" + e);
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(ImageUploadResult mediaInfo) {
                        XlogLogger.logError("CUploader", "upload video thumb success");
                        if (mediaInfo != null) {
                            if (!TextUtils.isEmpty(mediaInfo.url)) {
                                media.videoThumbUrl = mediaInfo.url;
                            }
                        }
                        // The session is finished only after the cover upload succeeds; a failed
                        // cover leaves it open, and the record stays saved for a retry.
                        uploadResource(draft, listener);
                    }
                });

        DraftUploadManager.INSTANCE.setServerCoverRequest(draft, subscription);
    }
}
