package cn.jzvd.data;

/**
 * One download speed sample: bytes transferred over a time span in milliseconds.
 */
public class NetInternetSpeed {
    public long timeDelta;
    public long bytesTransferred;

    public NetInternetSpeed(long timeDelta, long bytesTransferred) {
        this.timeDelta = timeDelta;
        this.bytesTransferred = bytesTransferred;
    }
}
