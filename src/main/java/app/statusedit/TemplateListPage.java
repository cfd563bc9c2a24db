/*
 * Gson model of one template page: the drafts plus the cursor and more flag used for paging.
 */
package app.statusedit;

import java.util.List;

import post.data.PostDraft;

import com.google.gson.annotations.SerializedName;

/**
 * 后台返回的模文列表结构类型
 * */
public class TemplateListPage {

    @SerializedName("next_cb")
    public String nextCursor;

    @SerializedName("more")
    public int more;

    @SerializedName("list")
    public List<PostDraft> list;
}
