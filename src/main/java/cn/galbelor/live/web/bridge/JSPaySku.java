/*
 * Gson shapes for a page's pay request and the reply to it. Param is filled from the page's JSON
 * by its serialized names and offers only getters, and Result is written back with its code under
 * "ret".
 */
package cn.galbelor.live.web.bridge;

import com.google.gson.annotations.SerializedName;

/** A page asking to buy a coin product: what it sends, and the answer it gets (1 paid, 0 not). */
public class JSPaySku {

    public static class Param {
        @SerializedName("product_id")
        private long productId;
        @SerializedName("outer_id")
        private String outerId;
        @SerializedName("sid")
        private long sid;
        @SerializedName("from")
        private String from;
        /**
         * Keys missing from the JSON leave the longs at 0 and the strings null, so a request with
         * no coupon reads as coupon 0.
         */
        @SerializedName("coupon")
        private long coupon;

        public long getProductId() {
            return productId;
        }

        public String getOuterId() {
            return outerId;
        }

        public long getSid() {
            return sid;
        }

        public String getFrom() {
            return from;
        }

        public long getCoupon() {
            return coupon;
        }
    }

    public static class Result {
        @SerializedName("ret")
        public int ret;

        public Result(int ret) {
            this.ret = ret;
        }
    }
}
