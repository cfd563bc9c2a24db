package app.messages

/**
 * desc   : 一些关于 ID 操作的事件
 */
class IdEvent(var eventId: Long) {

    /**
     * Returns eventId, which is a var and can change after construction.
     */
    fun getId() = eventId
}
