/*
 * One page of post IDs, the offset for the next request, and whether more remain.
 */
package cn.galbelor.zuiyouLite.feature.history

class HistoryPage(val pids: List<Long>, val offset: Int, val hasMore: Boolean) {
}
