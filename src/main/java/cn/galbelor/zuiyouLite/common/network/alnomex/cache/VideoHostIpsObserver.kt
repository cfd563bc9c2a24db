/*
 * Receives the fetched video host IP config and merges each entry into VideoHostIpCache.hostIpMap,
 * replacing the lists of hosts it names and keeping the others. onNext and onError both clear
 * VideoHostIpCache.updating.
 */
package cn.galbelor.zuiyouLite.common.network.alnomex.cache

import analytics.log.XlogLogger
import app.json.JsonHelper
import cn.galbelor.zuiyouLite.json.config.VideoHostIpsConfigJson
import rx.Subscriber

/**
 * 视频IP观察者
 *
 */

class VideoHostIpsObserver: Subscriber<VideoHostIpsConfigJson>() {
    override fun onNext(configData: VideoHostIpsConfigJson?) {

        if (configData != null) {
            XlogLogger.logDebug(VideoHostIpCache.TAG, "update api then onNext:${JsonHelper.toJsonString(configData)}")
        }

        if (configData == null || configData.list == null ||  configData.list.isEmpty() ){
            VideoHostIpCache.updating = false
            return
        }
        synchronized(this){
            try {
                for(data in configData.list){
                    if(data!=null){
                        // A null ipList makes the !! throw; the catch below then ends the loop, so
                        // later entries in that update are not applied.
                        VideoHostIpCache.hostIpMap.put(data.host,data.ipList?.toMutableList()!!)

                    }
                    XlogLogger.logDebug(VideoHostIpCache.TAG, "update host :" + data.host + " " + "ips:" + VideoHostIpCache.hostIpMap[data.host]?.size)
                }

            }catch (e:Throwable){

            }

        }

        VideoHostIpCache.updating = false


    }

    override fun onCompleted() {

    }

    override fun onError(e: Throwable?) {
        VideoHostIpCache.updating = false
    }

}
