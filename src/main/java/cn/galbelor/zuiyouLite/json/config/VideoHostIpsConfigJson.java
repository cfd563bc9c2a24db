package cn.galbelor.zuiyouLite.json.config;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import th.c_2;

/**
 * Video (cdn) and image host-to-IP lists are kept separately; each entry starts with an empty host
 * and an empty IP list.
 */
@Keep
public class VideoHostIpsConfigJson {

    @c_2("cdn_extra_host_ips")
    public List<HostIps> list;
    @c_2("img_extra_host_ips")
    public List<HostIps> imgList;

    @Keep
    public static class HostIps {
        @c_2("host")
        public String host = "";

        @c_2("ips")
        public ArrayList<String> ipList = new ArrayList<>();
    }

}
