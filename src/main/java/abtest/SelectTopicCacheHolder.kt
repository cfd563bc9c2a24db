/*
 * Caches on first read whether the select_topic_new_cache_way experiment is enabled.
 */
package abtest

/**
 * desc   :{词条列表接口缓存方式新老AB实验}
 */
object SelectTopicCacheHolder {
    /**
     * Exposes the object as a static field for Java callers.
     */
    @JvmField
    val instance = this


    private var cachedFlag = -1

    val isSelectTopicNewCacheWay : Boolean
        get() {
            if (cachedFlag == -1) {
                cachedFlag = if (ABTestManager.isEnabled("select_topic_new_cache_way")) 1 else 0
            }
            return cachedFlag == 1
        }
}
