package core.common.app.widget.like

/** Told when a like view's like state is changed by a click. */
fun interface LikeListener {
    fun onAction()
}
