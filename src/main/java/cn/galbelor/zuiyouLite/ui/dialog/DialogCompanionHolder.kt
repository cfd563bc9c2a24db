/*
 * Declares an empty class that holds only an empty companion object.
 */
package cn.galbelor.zuiyouLite.ui.dialog

class DialogCompanionHolder {

    companion object
}
