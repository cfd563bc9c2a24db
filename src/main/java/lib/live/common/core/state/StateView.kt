package lib.live.common.core.state

/**
 * A view over a list that shows its loading, empty or error state.
 */
interface StateView {
    fun showLoading(msg: String? = null)

    fun showState(state: Int, msg: String?)

    fun dismiss()

    /** Shows the state with the text its convertor gives. */
    fun showEmptyByResId(state: Int) = showState(state, null)
}

/** Told when the member taps a failed state to try again. */
fun interface OnRetryListener {
    fun onRetry()
}

/**
 * Gives the image (as a URI) and the text shown for a state; no state has any by default.
 */
interface StateResConvertor {
    fun convert(state: Int): Pair<String, String> = Pair("", "")
}
