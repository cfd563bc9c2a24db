/*
 * Gson model of a response carrying a message and a set count.
 */
package userdata;

import com.google.gson.annotations.SerializedName;

public class CountJson {

    @SerializedName("msg")
    public String msg;

    @SerializedName("set_count")
    public long setCount;
}
