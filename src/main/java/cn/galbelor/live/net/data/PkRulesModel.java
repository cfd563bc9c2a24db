/*
 * Gson maps the PK rules response onto a title and the list of rule lines.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The PK rules.
 */
public class PkRulesModel {
    @SerializedName("title")
    public String title;

    @SerializedName("rules")
    public List<String> rules;
}
