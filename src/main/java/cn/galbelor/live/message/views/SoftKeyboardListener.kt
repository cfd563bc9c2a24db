/*
 * Mirrors the soft keyboard state into the dialog's isKeyboardShowing flag, which its back-key
 * handling reads; opening sets it at once, while closing clears it in a later decor-view post.
 */
package cn.galbelor.live.message.views

import android.view.View

import lib.live.common.util.SoftKeyboardManager

class SoftKeyboardListener(private val decorView: View, private val dialog: LiveMessageDialog) :
    SoftKeyboardManager.SoftKeyboardStateListener {
    override fun onSoftKeyboardClosed() {
        decorView.post(object : Runnable {
            override fun run() {
                dialog.isKeyboardShowing = false
            }
        })
    }

    override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
        dialog.isKeyboardShowing = true
    }
}
