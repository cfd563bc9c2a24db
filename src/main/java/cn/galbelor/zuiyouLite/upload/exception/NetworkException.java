package cn.galbelor.zuiyouLite.upload.exception;

/**
 * An upload that failed on the network.
 */
public class NetworkException extends UploadException {
    public NetworkException(Throwable cause) {
        super(cause);
    }
}
