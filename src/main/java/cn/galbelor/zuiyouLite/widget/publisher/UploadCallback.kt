/*
 * Receives per-image events from CollectImgUploadManager: onPrepared when queued, then onSuccess
 * or onError.
 */
package cn.galbelor.zuiyouLite.widget.publisher

import cn.galbelor.zuiyouLite.data.media.ServerImageBean

interface UploadCallback {

    fun onSuccess(data: ServerImageBean?)

    fun onPrepared(imageBean: ServerImageBean)

    fun onError(data: ServerImageBean?, throwable: Throwable?)

}
