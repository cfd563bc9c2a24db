/*
 * Keeps one process-wide record of the device's IP-based location, filled in asynchronously from a
 * server request and read back mainly for its ISP name. refresh starts a request through
 * IspRequests, and the subscriber stores each emitted IpInfo in the shared info field. On error,
 * the subscriber issues one more request with retry turned off, so a failure is retried at most
 * once. Until a response has been stored, getIsp returns an empty string.
 */
package app.geo;

import app.isp.IspRequests;

import com.google.gson.annotations.SerializedName;

import rx.Observer;

public class IpLocator {

    public IpInfo info;

    /**
     * The static field is created when Holder is first touched, so the single instance is built
     * lazily on the first getInstance call.
     */
    public static class Holder {
        public static final IpLocator instance = new IpLocator();
        public static IpLocator getInstance() {
            return instance;
        }
    }

    public static IpLocator getInstance() {
        return Holder.getInstance();
    }

    /**
     * Returns an empty string while nothing has been stored, or the stored isp value, which is
     * null if the response lacked that key.
     */
    public String getIsp() {
        if (info != null) {
            return info.isp;
        }
        return "";
    }

    /** 刷新，失败时重试一次 */
    public void refresh() {
        requestLocation(true);
    }

    public static void retryLocation(IpLocator locator, boolean retry) {
        locator.requestLocation(retry);
    }

    /** 请求定位 */
    public final void requestLocation(final boolean retry) {

        IspRequests.requestIspInfo().subscribe(new Observer<IpInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                // Passing false means the second request cannot retry again, which caps the
                // attempts at two.
                if (retry) {
                    retryLocation(IpLocator.this, false);
                }
            }

            @Override
            public void onNext(IpInfo ipInfo) {
                // Each emission replaces the whole previous record.
                IpLocator.this.info = ipInfo;
            }
        });
    }

    /** 服务器返回的IP地址信息 */
    public class IpInfo {

        @SerializedName("country")
        public String country;

        @SerializedName("country_code")
        public String countryCode;

        /**
         * Coordinates are kept as the strings received.
         */
        @SerializedName("longitude")
        public String longitude;

        @SerializedName("latitude")
        public String latitude;

        @SerializedName("isp")
        public String isp;

        @SerializedName("city")
        public String city;

        @SerializedName("province")
        public String province;

        @SerializedName("province_code")
        public String provinceCode;

        @SerializedName("district")
        public String district;

        @SerializedName("district_code")
        public String districtCode;
    }
}
