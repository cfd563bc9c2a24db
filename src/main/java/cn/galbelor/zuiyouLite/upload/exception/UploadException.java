package cn.galbelor.zuiyouLite.upload.exception;

/**
 * An upload that failed for a reason the uploader states.
 */
public class UploadException extends Exception {
    public UploadException(String message) {
        super(message);
    }

    public UploadException(Throwable cause) {
        super(cause);
    }
}
