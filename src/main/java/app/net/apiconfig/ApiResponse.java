/*
 * Gson maps the JSON fields ret, msg and data onto code, message and data.
 */
package app.net.apiconfig;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {


    @SerializedName(value = "ret")
    public int code;
    @SerializedName(value = "msg")
    public String message;
    @SerializedName(value = "data")
    public T data;

}
