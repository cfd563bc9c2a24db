package lib.live.common.core.state.ext

import lib.live.common.core.state.StateView

/** Shows the state with the text its convertor gives. */
fun StateView.showEmptyState(state: Int) = showState(state, null)

/** Takes the state view away. */
fun StateView.clearState() = dismiss()
