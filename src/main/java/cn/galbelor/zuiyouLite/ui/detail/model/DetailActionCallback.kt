/*
 * Callback pair that signals when a detail action should be shown or hidden.
 */
package cn.galbelor.zuiyouLite.ui.detail.model

interface DetailActionCallback {
    fun onShow()
    fun onHide()
}
