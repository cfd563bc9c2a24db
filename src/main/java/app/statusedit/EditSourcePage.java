/*
 * Gson model of one page of edit-source materials: the list plus the cursor and more flag used to
 * request the next page.
 */
package app.statusedit;

import java.util.List;

import status.editor.MediaMaterial;

import com.google.gson.annotations.SerializedName;

/**
 * 后台返回的二创素材列表结构类型
 * */
public class EditSourcePage {

    @SerializedName("next_cb")
    public String nextCursor;

    @SerializedName("more")
    public int more;

    @SerializedName("list")
    public List<MediaMaterial> list;
}
