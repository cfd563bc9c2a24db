package app.zip;

import java.io.File;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import js.a_2;

import ps.o_2;

public class ZipEncryptor {

    /**
     * A ZipException is only printed, never thrown, so callers cannot tell whether zipFile was
     * written; psw must be non-null.
     */
    public static void encryptZip(File dir, String psw, File zipFile) {
        a_2 zipArchive = new a_2(zipFile.getAbsolutePath(), psw.toCharArray());
        o_2 zipParameters = new o_2();
        zipParameters.s(true);
        zipParameters.t(EncryptionMethod.AES);
        try {
            zipArchive.a(dir, zipParameters);
        } catch (ZipException e) {
            e.printStackTrace();
        }
    }

}
