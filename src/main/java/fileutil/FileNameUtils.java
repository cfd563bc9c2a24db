package fileutil;

/**
 * File name parts: "dir/cat.png" has the file name "cat.png", the base name "cat" and the
 * extension "png".
 */
public class FileNameUtils {

    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getBaseName(String name) {
        String fileName = getFileName(name);
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    public static String getExtension(String name) {
        String fileName = getFileName(name);
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }
}
