/*
 * Gson fills this from a topic square reply: a list of categories, each with an id, a name and an
 * icon string. getList hands back the list as parsed, and it is null when the key is absent.
 */
package cn.galbelor.zuiyouLite.json.topic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The topic categories (tags) of the topic square.
 */
public class TopicCategories implements Serializable {
    @SerializedName("list")
    private List<Categories> list;

    public List<Categories> getList() {
        return list;
    }

    /**
     * The discovery feed reuses this type too. Only id and name can be set after parsing.
     */
    public static class Categories implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("icon")
        private String icon;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
