/*
 * Template storage lookups: file verification against expected sources, paths built from a
 * template name, and an emptiness check.
 */
package template;

import cn.galbelor.zuiyouLite.status.creator.board.SRBoardSource;

import java.util.List;

public interface TemplateStore {
    boolean verifyFiles(String folderTargetPath, List<SRBoardSource> sources);

    /*模版文件夹中的template.json路径*/
    String getTemplateJsonPath(String templateName);

    /*模版文件夹路径*/
    String getTemplateDirPath(String templateName);

     /*模版zip路径*/
    String getZipPath(String templateName);

    /*是否有文件*/
    boolean hasFiles(String path);
}
