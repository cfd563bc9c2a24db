/*
 * Holds a built-in JSON config of interests, image URLs and recommendation lists. It parses the
 * config on the first getRecommendedInterests call and caches the result. Each InterestData
 * resolves its image through getConfig, so image lookups return null until getRecommendedInterests
 * has run. The selected flag lives on the cached objects, so it carries over to entries returned
 * by later calls.
 */
package cn.galbelor.zuiyouLite.common.instance

import androidx.annotation.Keep
import app.json.JsonHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

object SelectInterestDataManager {

    /**
     * Has three maps: img_map from image id to URL, interest_map from interest id to entry, and
     * recommend_map from a "gender_age" key to an ordered list of ids.
     */
    var configJson =
        "{\"img_map\":{\"201\":\"http://media-a.example/img/view/id/148163873231/sz/src\",\"202\":\"http://media-a.example/img/view/id/148163873247/sz/src\",\"203\":\"http://media-b.example/img/view/id/148163873258/sz/src\",\"204\":\"http://media-b.example/img/view/id/148163873288/sz/src\",\"205\":\"http://media-b.example/img/view/id/149237653406/sz/src\",\"206\":\"http://media-b.example/img/view/id/148163873321/sz/src\",\"207\":\"http://media-b.example/img/view/id/148163873333/sz/src\",\"208\":\"http://media-b.example/img/view/id/148163873341/sz/src\",\"209\":\"http://media-b.example/img/view/id/148163873345/sz/src\",\"210\":\"http://media-b.example/img/view/id/149237653474/sz/src\",\"211\":\"http://media-b.example/img/view/id/148163873392/sz/src\",\"212\":\"http://media-b.example/img/view/id/148163873406/sz/src\",\"213\":\"http://media-b.example/img/view/id/148197427546/sz/src\"},\"interest_map\":{\"14\":{\"id\":14,\"img\":210,\"img_map\":{},\"title\":\"Lucu Abis\"},\"24\":{\"id\":24,\"img\":207,\"img_map\":{},\"title\":\"Anime\"},\"40\":{\"id\":40,\"img\":209,\"img_map\":{},\"title\":\"Konten Islami\"},\"46\":{\"id\":46,\"img\":205,\"img_map\":{},\"title\":\"Suasana Hati\"},\"47\":{\"id\":47,\"img\":202,\"img_map\":{},\"title\":\"Motivasi Harian\"},\"50\":{\"id\":50,\"img\":204,\"img_map\":{},\"title\":\"Cantik\"},\"59\":{\"id\":59,\"img\":212,\"img_map\":{},\"title\":\"Musik Story\"},\"65\":{\"id\":65,\"img\":208,\"img_map\":{},\"title\":\"Cuplikan Film\"},\"66\":{\"id\":66,\"img\":213,\"img_map\":{},\"title\":\"Tvshow\"},\"81\":{\"id\":81,\"img\":211,\"img_map\":{},\"title\":\"Freefire\"},\"83\":{\"id\":83,\"img\":203,\"img_map\":{},\"title\":\"Mobile Legends\"},\"86\":{\"id\":86,\"img\":201,\"img_map\":{},\"title\":\"Truk Oleng\"},\"89\":{\"id\":89,\"img\":206,\"img_map\":{},\"title\":\"Sepakbola\"}},\"recommend_map\":{\"0_0\":[14,46,47,50,83,81,40,24,59,89,65,66,86],\"0_1\":[14,46,47,50,83,81,40,24,59,89,65,66,86],\"0_2\":[14,46,47,50,83,81,40,24,59,89,65,66,86],\"0_3\":[14,46,47,50,83,81,40,24,59,89,65,66,86],\"0_4\":[14,46,47,50,83,81,40,24,59,89,65,66,86],\"1_0\":[14,46,47,50,83,81,40,24,59,89,65,66,86],\"1_1\":[14,46,47,50,83,81,40,24,59,89,65,66,86],\"1_2\":[14,46,47,50,83,81,40,24,59,89,65,66,86],\"1_3\":[14,46,47,50,83,81,40,24,59,89,65,66,86],\"1_4\":[14,46,47,50,83,81,40,24,59,89,65,66,86],\"2_0\":[14,46,47,50,83,81,40,24,59,89,65,66,86],\"2_1\":[14,46,47,50,83,81,40,24,59,89,65,66,86],\"2_2\":[14,46,47,50,83,81,40,24,59,89,65,66,86],\"2_3\":[14,46,47,50,83,81,40,24,59,89,65,66,86],\"2_4\":[14,46,47,50,83,81,40,24,59,89,65,66,86]}}"

    /**
     * Stays null if a parse yields nothing, and in that case each later call parses again.
     */
    private var cachedConfig: InterestConfig? = null

    @Keep
    data class InterestData(
        @SerializedName(value = "id") val id: Long,
        @SerializedName(value = "img") val iconUrlId: Long,
        @SerializedName(value = "img_map") val iconUrlIdMap: Map<String, Long>?,
        @SerializedName(value = "title") val title: String,
        @Expose(serialize = false, deserialize = false) var selected: Boolean = false
    ) {
        /**
         * Tries the "gender_age" key in the entry's own img_map first and falls back to its img
         * id, then turns the id into a URL through the cached image map. For example, getUrl(1, 2)
         * with an empty img_map uses img. Returns null if either lookup misses.
         */
        fun getUrl(gender: Int, age: Int): String? {
            val key = "${gender}_${age}"
            val urlId = iconUrlIdMap?.get(key)
            return if (urlId != null) {
                getConfig()?.imageMap?.get(urlId)
            } else {
                getConfig()?.imageMap?.get(iconUrlId)
            }
        }
    }

    @Keep
    data class InterestConfig(
        @SerializedName(value = "interest_map") val interestMap: Map<Long, InterestData>?,//id
        @SerializedName(value = "recommend_map") val recommendMap: Map<String, List<Long>>?,
        @SerializedName(value = "img_map") val imageMap: Map<Long, String>?// imagem url id
    )

    /**
     * Builds a new list on each call by walking the id list for "gender_age" in order, for example
     * "0_3" for gender 0 and age 3. It keeps only the ids found in interest_map, so an unknown key
     * gives an empty list.
     */
    fun getRecommendedInterests(gender: Int, age: Int): List<InterestData> {
        val key = "${gender}_${age}"
        val result = ArrayList<InterestData>()
        if (cachedConfig == null) {
            cachedConfig = JsonHelper.parseObject(configJson, InterestConfig::class.java)
        }
        cachedConfig?.apply {
            recommendMap?.get(key)?.forEach {
                interestMap?.get(it)?.let {
                    result.add(it)
                }
            }
        }
        return result
    }

    fun getConfig(): InterestConfig? {
        return cachedConfig
    }
}
