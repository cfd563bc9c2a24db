/*
 * Holds one process-wide long where -1 means unset, so storing -1 also makes hasValue false.
 */
package cn.galbelor.zuiyouLite.common.instance

object LongStateHolder {

    //-1 表示未设置
    private var value: Long = -1

    fun reset() {
        value = -1
    }

    fun getValue(): Long = value

    fun hasValue(): Boolean {
        return value != -1L
    }

    fun setValue(value: Long) {
        this.value = value
    }
}
