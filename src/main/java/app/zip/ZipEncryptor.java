/*
 * Packs a folder into a password-protected zip with zip4j, encrypting the entries with AES.
 */
package app.zip;

import java.io.File;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;

public class ZipEncryptor {

    public static void encryptZip(File dir, String psw, File zipFile) {
        ZipFile zipArchive = new ZipFile(zipFile.getAbsolutePath(), psw.toCharArray());
        ZipParameters zipParameters = new ZipParameters();
        zipParameters.setEncryptFiles(true);
        zipParameters.setEncryptionMethod(EncryptionMethod.AES);
        try {
            // A ZipException is caught and only printed, and the method returns normally. A null
            // password throws before this point, at toCharArray.
            zipArchive.addFolder(dir, zipParameters);
        } catch (ZipException e) {
            e.printStackTrace();
        }
    }

}
