/*
 * File-system TemplateStore rooted at a template folder under the cache root. Its path helpers
 * join that root with a template name. verifyFiles checks that each expected source file is
 * present with a matching MD5, and hasFiles tests whether a directory has any entry.
 */
package template;

import cn.galbelor.zuiyouLite.common.instance.CacheDirs;
import cn.galbelor.zuiyouLite.status.creator.board.SRBoardSource;

import java.io.File;
import java.util.List;

import util.FileUtils;

public class TemplateFileStore implements TemplateStore {

    /**
     * Computed once when the class loads, from the cache root at that moment.
     */
    final public static String templateDir = CacheDirs.getInstance().getRootDir() + "template" + File.separator;

    public String getTemplateDir() {
        return templateDir;
    }

    /**
     * verifyFiles
     * 模版文件校验：查询模版文件是否全部存在
     */
    @Override
    public boolean verifyFiles(String templateDir, List<SRBoardSource> sources) {
        File dir = new File(templateDir);
        File[] files = dir.listFiles();
        // A missing or empty directory fails even when sources is empty; if files exist and
        // sources is empty, the result is true.
        if (files == null || files.length <= 0) {
            return false;
        }

        for (SRBoardSource source : sources) {
            boolean isFileExist = false;
            for (File file : files) {
                // Each source needs a file with the same name whose digest matches
                // case-insensitively. The digest is recomputed for each comparison, up to twice
                // for each name match.
                if (source.sourceName.equals(file.getName()) && (FileUtils.md5(file).equalsIgnoreCase(source.md5)
                        || ("0"+FileUtils.md5(file)).equalsIgnoreCase(source.md5))) { //计算出的md5可能缺少前导0
                    isFileExist = true;
                    break;
                }
            }
            if (!isFileExist) {
                return false;
            }
        }
        return true;
    }

    /**
     * getTemplateJsonPath
     *
     * @param path 模版文件夹路径
     */
    @Override
    public String getTemplateJsonPath(String path) {
        // e.g. path "abc" gives <root>template/abc/template.json.
        return getTemplateDir() + path + File.separator + "template.json";
    }

    /**
     * getTemplateDirPath
     *
     * @param path 模版文件夹路径
     */
    @Override
    public String getTemplateDirPath(String path) {
        return getTemplateDir() + path + File.separator;
    }

    /**
     * getZipPath
     *
     * @param path 模版文件夹路径
     */
    @Override
    public String getZipPath(String path) {
        // The zip sits beside the folder rather than inside it, e.g. <root>template/abc.zip.
        return getTemplateDir() + path + ".zip";
    }

    /*是否有文件*/
    @Override
    public boolean hasFiles(String path) {
        // list() returns null for a missing path or a non-directory, and that counts as having no
        // files.
        String[] arr = new File(path).list();
        if (arr != null && arr.length > 0) {
            return true;
        }
        return false;
    }

}
