/*
 * Works on per-frame durations in milliseconds: durations under 11 are replaced by 100 in place,
 * start offsets are running sums, and the total is their sum.
 */
package frame

class FrameTiming {
    fun clampShortDurations(frameDurationMs: IntArray) {
        for (i in frameDurationMs.indices) {
            if (frameDurationMs[i] < 11) {
                frameDurationMs[i] = 100
            }
        }
    }

    fun frameStartTimes(frameDurationsMs: IntArray): IntArray {
        val starts = IntArray(frameDurationsMs.size)
        var cursor = 0
        for (i in frameDurationsMs.indices) {
            // For example, durations [100, 50, 30] give starts [0, 100, 150].
            starts[i] = cursor
            cursor += frameDurationsMs[i]
        }
        return starts
    }

    fun totalDuration(frameDurationMs: IntArray): Int {
        var total = 0
        for (durationMs in frameDurationMs) {
            total += durationMs
        }
        return total
    }

    companion object
}
