/*
 * Caches on first read whether the newuser_interest_explore experiment is enabled; the cached 0 or
 * 1 is never refreshed afterwards.
 */
package abtest

/**
 * desc   : 新用户兴趣探索 AB 实验缓存实例类, 不需要服务端配置, 通过开启关闭实验就可达到效果
 */
object NewUserInterestHolder {

    private var cachedFlag = -1

    val isNewUserInterestExplore : Boolean
        get() {
            if (cachedFlag == -1) {
                cachedFlag = if (ABTestManager.isEnabled("newuser_interest_explore")) 1 else 0
            }
            return cachedFlag == 1
        }
}
