package cn.galbelor.live.utils

/** Logs msg under tag, as LogUtils.log. */
fun log(tag: String, msg: String) = LogUtils.log(tag, msg)
