package app.statusedit;

import java.util.List;

import status.editor.MediaMaterial;

import th.c_2;

/**
 * 后台返回的二创素材列表结构类型
 * */
public class EditSourcePage {

    /**
     * This value is passed back as loadSource's nextCursor for the next page.
     */
    @c_2("next_cb")
    public String nextCursor;

    @c_2("more")
    public int more;

    @c_2("list")
    public List<MediaMaterial> list;
}
