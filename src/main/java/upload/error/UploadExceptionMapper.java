/*
 * Maps a failure to an upload exception type by its class: missing files and illegal arguments
 * become ResourceNotFoundException, other IOExceptions NetworkException, and anything else
 * UploadException.
 */
package upload.error;

import cn.galbelor.zuiyouLite.upload.exception.NetworkException;
import cn.galbelor.zuiyouLite.upload.exception.ResourceNotFoundException;
import cn.galbelor.zuiyouLite.upload.exception.UploadException;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class UploadExceptionMapper {

    public static Exception toUploadException(Throwable throwable) {
        // FileNotFoundException is an IOException, so it must be checked first or it would become
        // a NetworkException.
        if (throwable instanceof FileNotFoundException) {
            return new ResourceNotFoundException(throwable);
        }
        if (throwable instanceof IOException) {
            return new NetworkException(throwable);
        }
        if (throwable instanceof IllegalArgumentException) {
            return new ResourceNotFoundException(throwable);
        }
        return new UploadException(throwable);
    }
}
