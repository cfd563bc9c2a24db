/*
 * Maps hostnames to lists of IP addresses and each IP back to its host, in an enum singleton whose
 * lookup and update methods lock the instance. updateHostAndIP fills both maps. The lookups pick
 * an IP for a host and rewrite a url's host into ip:80 and back, and removeBadIP drops an address
 * from its host's list. While the enable flag is off, lookups return an empty string and updates
 * are ignored.
 */
package cn.jzvd.iprequest;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum HostIPMapManger {
    INSTANCE;

    /*! Field */
    private boolean bIPEnable = true;
    ConcurrentHashMap<String, List<String>> mHostIPMap = new ConcurrentHashMap<>();
    ConcurrentHashMap<String, String> mIPHostMap = new ConcurrentHashMap<>();

    /*! Method */
    public boolean getEnable() {
        return bIPEnable;
    }

    public void setEnable(boolean bEnable) {
        bIPEnable = bEnable;
    }

    public boolean isListNotEmpty(List<String> list) {
        return null != list && !list.isEmpty();
    }

    public synchronized boolean isIPUrl(String strUrl) {
        String strHost = getHostByUrl(strUrl).replace(":80", "");
        return isIpAddress(strHost);
    }

    public synchronized String getHostByIP(final String strIP) {
        if (!getEnable())return "";
        if (TextUtils.isEmpty(strIP)) return "";
        String strHost = mIPHostMap.get(strIP);
        return !TextUtils.isEmpty(strHost) ? strHost : "";
    }

    public synchronized String getIPByUrl(String strUrl) {
        if (!getEnable())return "";
        if (TextUtils.isEmpty(strUrl)) return "";
        return getIPByHost(Uri.parse(strUrl).getHost());
    }

    public synchronized String getIPByHost(String strHost) {
        if (!getEnable())return "";
        if (TextUtils.isEmpty(strHost)) return "";

        String strIPRet = "";
        List<String> listIP = mHostIPMap.get(strHost);
        if (isListNotEmpty(listIP)) {
            // Math.random() times the size truncates to an index from 0 through size - 1, so each
            // stored IP is equally likely; 0.7 with three IPs picks index 2.
            strIPRet = listIP.get((int) (Math.random() * listIP.size()));
        }

        return strIPRet;
    }

    public synchronized void updateHostAndIP(String strHost, List<String> listIP) {
        if (!getEnable())return;
        if (TextUtils.isEmpty(strHost) || !isListNotEmpty(listIP)) {
            return;
        }

        if (mHostIPMap.containsKey(strHost)) {
            mHostIPMap.remove(strHost);
        }
        // The caller's list itself is stored, and IPs from an earlier list for the same host stay
        // in the reverse map.
        mHostIPMap.put(strHost, listIP);
        for (String strIP : listIP) {
            mIPHostMap.put(strIP, strHost);
        }
    }

    public synchronized void removeBadIP(String strBadIP) {
        if (!TextUtils.isEmpty(strBadIP)) {
            String strHost = mIPHostMap.get(strBadIP);
            if (!TextUtils.isEmpty(strHost)) {
                List<String> list = mHostIPMap.get(strHost);
                // Only the host's list shrinks, and the reverse entry for the bad IP remains.
                list.remove(strBadIP);
            }
        }
    }

    public synchronized String getHostByUrl(String strUrl) {
        if (!getEnable())return "";
        if (TextUtils.isEmpty(strUrl)) return "";
        Uri url = Uri.parse(strUrl);
        return url.getHost();
    }

    public synchronized String getIPFromIPUrl(String strIPUrl) {
        if (!getEnable())return "";
        if (TextUtils.isEmpty(strIPUrl)) return "";
        Uri url = Uri.parse(strIPUrl);
        return url.getHost().replace(":80", "");
    }

    // 替换Host结构的Url为IP结构的Url
    public synchronized String replaceHostUrlToIPUrl(String strUrl) {
        String strHost = getHostByUrl(strUrl);
        String strIP = getIPByUrl(strUrl);
        if (TextUtils.isEmpty(strHost) || TextUtils.isEmpty(strIP)) {
            return strUrl;
        }
        return strUrl.replace(strHost, strIP + ":80");
    }

    public synchronized String replaceIPUrlToHostUrl(String strIPUrl) {
        String strHostWithPort = getHostByUrl(strIPUrl);
        String strHost = strHostWithPort.replace(":80", "");
        if (!isIpAddress(strHost)) {//非IPUrl
            return strIPUrl;
        }
        //是IPUrl,继续处理
        String strTaregetHost = getHostByIP(strHost);
        // Only the text IP:80 is replaced, so an IP url written without :80 comes back unchanged.
        return new String(strIPUrl).replace(strHost + ":80", strTaregetHost);
    }

    public static boolean isIpAddress(String strIP) {
        //判断是否是合法的IP，由于是IP都是数字，比域名的判断简单很多
        if (TextUtils.isEmpty(strIP) || strIP.length() < 7) {
            return false;
        }
        String regex = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(strIP);
        if (!m.find()) {
            return false;
        }
        return true;
    }


}
