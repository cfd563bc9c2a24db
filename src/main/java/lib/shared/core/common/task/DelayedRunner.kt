package lib.shared.core.common.task

import android.view.View

/**
 * Runs a task once a view has been through its next layout pass: it is posted to the view's
 * message queue, so sizes read inside it are the new ones.
 */
class DelayedRunner(view: View, task: Runnable) {
    init {
        view.post(task)
    }
}
