/*
 * Caches topic categories and the topic list of each category as JSON strings. A map mirrors a
 * private preferences file and is filled from it once, on first use. Saves serialize into the map
 * and then write the same string to the file asynchronously. Reads parse a new object from the
 * stored JSON each time and return null when no entry exists.
 */
package cn.galbelor.zuiyouLite.common.instance

import android.content.Context
import app.json.JsonHelper
import cn.galbelor.base.BaseApplication
import cn.galbelor.zuiyouLite.json.topic.TopicCategories
import cn.galbelor.zuiyouLite.json.topic.TopicListSelectHotTopic

//专题缓存
object TopicCache {
    @JvmField
    val instance = this


    private val cache: HashMap<String, String> = HashMap()

    private val prefs = BaseApplication.getAppContext().getSharedPreferences("sp_topic_cache", Context.MODE_PRIVATE)

    const val CACHE_TOPIC_CATEGORY = "pref_topic_category"

    init {
        for ((key, value) in prefs.all) {
            if (value is String) {
                cache[key] = value
            }
        }
    }

    fun getTopicCategories(): TopicCategories? {
        val result = cache[CACHE_TOPIC_CATEGORY]
        if (result != null) {
            return JsonHelper.parseObject(result, TopicCategories::class.java)
        }
        return null

    }

    /**
     * Category names share one key space with CACHE_TOPIC_CATEGORY. A category with exactly that
     * name would read and overwrite the category list entry.
     */
    fun getTopics(categoryName: String): TopicListSelectHotTopic? {
        val result = cache[categoryName]
        if (result != null) {
            return JsonHelper.parseObject(result, TopicListSelectHotTopic::class.java)
        }
        return null
    }

    fun saveTopicCategories(category: TopicCategories) {
        val jsonValue = JsonHelper.toJsonString(category)
        cache[CACHE_TOPIC_CATEGORY] = jsonValue
        prefs.edit().putString(CACHE_TOPIC_CATEGORY, cache[CACHE_TOPIC_CATEGORY]).apply()
    }

    fun saveTopics(categoryName: String, topics: TopicListSelectHotTopic) {
        val jsonValue = JsonHelper.toJsonString(topics)
        cache[categoryName] = jsonValue
        prefs.edit().putString(categoryName, cache[categoryName]).apply()
    }

}
