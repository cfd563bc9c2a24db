/*
 * Builds a cache key for a media URL with AccountUtils.toKey. A URL that uses an IP address is
 * first rewritten to its host-name form, so the key follows the host form. Every call logs the
 * original URL, the form used and the resulting key.
 */
package cn.jzvd.cache;

import analytics.log.ErrorLogger;

import cn.jzvd.iprequest.HostIPMapManger;

import util.AccountUtils;

public class CacheKeyGenerator {

    public static String generateCacheKey(String pUrl) {
        if (HostIPMapManger.INSTANCE.isIPUrl(pUrl)) {
            String hostUrl = new String(pUrl);
            hostUrl = HostIPMapManger.INSTANCE.replaceIPUrlToHostUrl(pUrl);
            String cacheKey = AccountUtils.toKey(hostUrl);
            ErrorLogger.e("CacheKeyGenerator", "org:[" + pUrl + "]  hosturl:[" + hostUrl + "]  cachekey:[" + cacheKey + "]  ");
            return cacheKey;
        } else {
            String cacheKey = AccountUtils.toKey(pUrl);
            ErrorLogger.e("CacheKeyGenerator", "org:[" + pUrl + "]  hosturl:[" + pUrl + "]  cachekey:[" + cacheKey + "]  ");
            return cacheKey;
        }
    }

}
