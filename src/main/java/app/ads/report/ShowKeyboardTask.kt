package app.ads.report

import app.ui.keyboard.KeyboardUtils

/**
 * ReportDialog posts this with a delay to show the keyboard on reportEdit.
 */
class ShowKeyboardTask(private val dialog: ReportDialog) : Runnable {
    override fun run() {
        KeyboardUtils.showKeyboard(dialog.binding.reportEdit)
    }
}
