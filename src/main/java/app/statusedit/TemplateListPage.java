package app.statusedit;

import java.util.List;

import post.data.PostDraft;

import th.c_2;

/**
 * 后台返回的模文列表结构类型
 * */
public class TemplateListPage {

    /**
     * This value is passed back as nextCursor to fetch the following page.
     */
    @c_2("next_cb")
    public String nextCursor;

    @c_2("more")
    public int more;

    @c_2("list")
    public List<PostDraft> list;
}
