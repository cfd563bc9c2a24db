package cn.galbelor.zuiyouLite.data.topic;

import cn.galbelor.zuiyouLite.json.topic.TopicCategories;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The topic square's tags, read from the same reply as TopicCategories.
 */
public class TopicSquareTagData implements Serializable {
    @SerializedName("list")
    private List<TopicCategories.Categories> categories;

    public List<TopicCategories.Categories> getCategories() {
        return categories;
    }
}
