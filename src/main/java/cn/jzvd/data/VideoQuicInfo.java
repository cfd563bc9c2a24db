package cn.jzvd.data;

/**
 * The protocol flags recorded for the url whose transfer started: whether it went over QUIC and
 * through Cronet.
 */
public class VideoQuicInfo {
    public String curUrl;
    public boolean quicProtocal;
    public boolean cronet;

    public VideoQuicInfo(String curUrl, boolean quicProtocal, boolean cronet) {
        this.curUrl = curUrl;
        this.quicProtocal = quicProtocal;
        this.cronet = cronet;
    }
}
