/*
 * Reads the player release timeout from the cached AB test config and keeps it in a companion
 * field, so later calls skip the lookup. While no config is found, each call tries again, and
 * after enough misses the value falls back to 500.
 */
package cn.galbelor.zuiyouLite.api.abtest

import abtest.ABTestManager
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ABPlayerReleaseTimeMills {
  companion object {
    private const val AB_TEST_NAME = "ab_player_release_timeout_mills"
    private const val DEFAULT_INT = -1L

    private var timeMills = DEFAULT_INT
    fun getReleaseTimeoutMills(): Long {
      if (timeMills == DEFAULT_INT) {
        ABTestManager.getCachedOrDefault(AB_TEST_NAME, ABPlayerReleaseTimeMills::class.java)
          .also {
            if (it != null) {
              timeMills = it.timeMills
            } else {
              // after 20 lookups without a config, fall back to 500 ms
              if (tryCount >= 20) {
                timeMills = 500L
              }
            }
          }
        // The count is checked before this increment, so calls 1 to 20 without a config return -1
        // and call 21 sets 500; a config that is found with timeMills 0 is stored as 0 and ends
        // the lookups.
        tryCount++
      }
      return timeMills
    }

    private var tryCount = 0
  }


  @SerializedName("timeMills")
  var timeMills: Long = 0
}
