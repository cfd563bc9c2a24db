/*
 * Event whose unregister flag is read through isUnregister().
 */
package app.messages

/**
 * desc   : 作为参数的事件，标记是否需要取消注册
 */
class UnregisterEvent(var unregister: Boolean) {

    companion object {
    }

    fun isUnregister() = unregister
}
