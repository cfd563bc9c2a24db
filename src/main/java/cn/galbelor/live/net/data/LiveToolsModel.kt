package cn.galbelor.live.net.data

/**
 * Plain holder for a tool entry, whose type is matched against the companion constants.
 */
class LiveToolsModel {
    var icon = 0
    var name = 0
    var type = 0

    companion object {
        const val TYPE_SENSITIVE = 1
        const val TYPE_FLIP = 2
    }
}
