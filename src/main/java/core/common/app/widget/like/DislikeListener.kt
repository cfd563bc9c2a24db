package core.common.app.widget.like

/** Told when a like view's dislike state is changed by a click. */
fun interface DislikeListener {
    fun onAction()
}
