package resource;

import java.io.File;

import cn.galbelor.base.BaseApplication;

/**
 * The folder of the editor's text art and bubble images.
 */
public class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public File getPathConfig() {
        File dir = new File(BaseApplication.getAppContext().getFilesDir(), "edit_resource");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Deletes the images left from the last edit.
     */
    public void clear() {
        File[] files = getPathConfig().listFiles();
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }
}
