/*
 * Runnable that shows the soft keyboard for the report dialog's reason input field.
 */
package app.ads.report

import cn.dreamtobe.kpswitch.util.KeyboardUtil
class ShowKeyboardTask(private val dialog: ReportDialog) : Runnable {
    override fun run() {
        KeyboardUtil.showKeyboard(dialog.binding.reportEdit)
    }
}
