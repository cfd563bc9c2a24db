package apm

import okhttp3.Call
import okhttp3.EventListener

/**
 * Event listener of the image client: image calls are not reported, so every call gets NONE.
 */
class FrescoApiEventListener : EventListener() {
    companion object {
        @JvmStatic
        fun factory(): EventListener.Factory = EventListener.Factory { _: Call -> NONE }
    }
}
