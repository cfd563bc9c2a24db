package cn.galbelor.zuiyouLite.ui.me.download;

/**
 * One choice in SelectSdDialog. The path is compared to the current path with equals.
 */
public class FolderInfo {
    public String name; // name of folder
    public String path; // path of folder
}
