package lib.live.base.common.paging

/**
 * Where the paging of a list stands: 0 idle, 1 refreshing, 2/3 refresh done/failed, 4 loading
 * more, 5/6 loading more done/failed; and whether more pages exist.
 */
data class PagingState(val state: Int, val hasMore: Boolean) {

    fun currentState(): Int = state

    /** The same paging with another state. */
    fun withState(state: Int): PagingState = copy(state = state)
}
