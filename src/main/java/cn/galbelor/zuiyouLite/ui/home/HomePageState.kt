/*
 * Process-wide mutable flag and string, starting false and empty.
 */
package cn.galbelor.zuiyouLite.ui.home

object HomePageState {
    var isEnabled: Boolean = false
    var value: String = ""
}
