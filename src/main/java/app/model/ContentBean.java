/*
 * Gson model that maps the JSON key "content" to one string.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ContentBean {

  @SerializedName("content")
  public String content;
}
