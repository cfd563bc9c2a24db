/*
 * Computes MD5 strings for files being uploaded. On Android 11 and later, for a valid URI of an
 * untrimmed file, the hash is taken from the content stream. Otherwise, or if reading that stream
 * fails, it is taken from the file path.
 */
package app.upload;

import android.net.Uri;
import android.os.Build;

import cn.galbelor.base.BaseApplication;

import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;

import app.collections.UriUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileMd5Util {

    /**
     * Reads the stream in 10240-byte chunks until end of stream and closes it only once reading
     * finishes. The result is the raw 16-byte digest.
     */
    public static byte[] digest(InputStream is) throws IOException {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[10240];
            int len;
            while ((len = is.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            is.close();
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("MD5 algorithm not found.");
        }
    }

    /**
     * Uses the same condition under which getFileMd5 hashes the stream instead of the path.
     */
    public static boolean needsStreamMd5(Uri uri, boolean hasTrimmed){
        return isScopedStorage() && UriUtils.isValidUri(uri) &&
                (!hasTrimmed);
    }


    public static String getFileMd5(Uri uri, String filePath, boolean hasTrimmed) throws IOException {
        if (!isScopedStorage() || !UriUtils.isValidUri(uri) ||
                (hasTrimmed)) {
            return BinaryUtil.calculateMd5Str(filePath);
        }

        InputStream is = null;
        try {
            is = BaseApplication.getAppContext().getContentResolver().openInputStream(uri);
            return BinaryUtil.getMd5StrFromBytes(FileMd5Util.digest(is));
        } catch (Throwable throwable) {
            //兜底，如果读取文件流异常，则使用文件路径判断
            return BinaryUtil.calculateMd5Str(filePath);
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }

    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
