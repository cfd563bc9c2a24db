/*
 * Carries one url value that Gson reads from the JSON key "url".
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class UrlHolder {
    @SerializedName("url")
    public String url;
}
