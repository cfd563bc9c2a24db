package cn.galbelor.live.roommanage.model

/** Whether a list loads again from its first page or appends the next one. */
enum class RefreshType {
    REFRESH,
    LOAD_MORE
}
