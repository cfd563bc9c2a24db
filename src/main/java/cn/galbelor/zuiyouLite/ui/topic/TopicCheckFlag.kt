/*
 * Holds one process-wide mutable boolean that starts false and stays as the last caller set it.
 */
package cn.galbelor.zuiyouLite.ui.topic

object TopicCheckFlag {
    var flag = false
}
