/*
 * Gson-mapped user name and numeric id, read from the "name" and "id" JSON keys.
 */
package cn.galbelor.zuiyouLite.ui.me.edit;

import com.google.gson.annotations.SerializedName;

public class EditInfoPayload {

    @SerializedName("name")
    public String userName;

    @SerializedName("id")
    public long userId;

}
