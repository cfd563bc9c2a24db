package cn.galbelor.live.common.app

/**
 * A manager of the live module that holds state for the rooms; onDestroy lets it go.
 */
abstract class BaseManager {
    open fun onDestroy() {
    }
}
