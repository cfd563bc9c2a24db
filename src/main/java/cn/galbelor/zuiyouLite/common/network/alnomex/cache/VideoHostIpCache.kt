/*
 * Caches host-to-IP-string lists fetched from VideoHostIpsService and turns them into InetAddress
 * lists on request. Each read also checks whether a background fetch is due, and
 * VideoHostIpsObserver writes the fetched entries into hostIpMap and clears updating.
 */
package cn.galbelor.zuiyouLite.common.network.alnomex.cache

import analytics.log.XlogLogger
import rx.schedulers.Schedulers
import api.VideoHostIpsService
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap

/**
 * 视频IP 更新服务
 */

object VideoHostIpCache {

    val TAG = "ErrResetIPCache"
    // 缓存表
    var hostIpMap = ConcurrentHashMap<String, List<String>>()
    @Volatile
    private var lastUpdateTime: Long = 0
    private var longTimeoutMs = 10 * 60 * 1000
    private var shortTimeoutMs = 1 * 60 * 1000 //如果是0个
    var updating = false
    //10min 重新获取一次

    private val configService: VideoHostIpsService = VideoHostIpsService()


    @Throws(UnknownHostException::class)
    fun getCachedAddresses(host: String): List<InetAddress>? {
       // Strings are converted with InetAddress.getByName, which throws UnknownHostException for
       // an unresolvable entry; an absent or empty list gives null.
       val  address = synchronized(this) {

           val ipArr = hostIpMap[host]

           if (ipArr.isNullOrEmpty()) {
               null
           }else{
               val addresses = mutableListOf<InetAddress>()
               for (ipStr in ipArr) {
                   XlogLogger.logDebug(TAG, "$host from ext video cache get InetAddress : " + ipStr)
                   addresses.add(InetAddress.getByName(ipStr))
               }
               addresses.toMutableList()
           }
        }

        resetIfExpired()

        return address
    }


    private fun resetIfExpired() {



        // The refresh interval is 10 minutes once any host is cached and 1 minute while the map is
        // empty. lastUpdateTime starts at 0, so the first call fetches; e.g. with an empty map and
        // the last fetch 70 s ago, 70000 ≥ 60000 and a fetch starts.
        if(hostIpMap.size>0){
            if(System.currentTimeMillis() - lastUpdateTime < longTimeoutMs ){
                XlogLogger.logDebug(TAG ,"---------time out the " + (longTimeoutMs/60/1000) +" mins")
                return
            }

        }else{

            if(System.currentTimeMillis() - lastUpdateTime < shortTimeoutMs ){
                XlogLogger.logDebug(TAG ,"---------time out the " + (shortTimeoutMs/60/1000) +" mins")
                return
            }

        }



       // Stamped before the fetch, so calls made while it runs fall inside the interval and don't
       // start another.
       lastUpdateTime = System.currentTimeMillis()

        updating = true
        configService.fetchVideoHostIps()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(VideoHostIpsObserver())
        return
    }
}
