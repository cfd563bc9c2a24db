package com.solvevio.advertisement;

/**
 * A failed ad load: the SDK's or the loader's error code and message.
 */
public class AdLoadException extends Exception {
    public static final int ERRCODE_CHECK_BAD = -1001;
    public static final String ERRMSG_CHECK_BAD = "ad loader check failed";

    public final int errCode;
    public final String errMessage;

    public AdLoadException(int errCode, String errMessage) {
        super(errMessage);
        this.errCode = errCode;
        this.errMessage = errMessage;
    }
}
