package cn.galbelor.zuiyouLite.upload.exception;

/**
 * An upload whose file is missing or can't be read.
 */
public class ResourceNotFoundException extends UploadException {
    public ResourceNotFoundException(Throwable cause) {
        super(cause);
    }
}
