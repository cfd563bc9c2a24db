package live.common.base.utils

import android.view.KeyEvent
import android.view.View

/**
 * Runs action when the back key is released while this view (or a child) has focus; the key is
 * then used up. The view is made focusable so it can take the focus.
 */
fun View.setOnBackPressedListener(action: () -> Unit) {
    isFocusable = true
    isFocusableInTouchMode = true
    setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) action()
            true
        } else {
            false
        }
    }
}
