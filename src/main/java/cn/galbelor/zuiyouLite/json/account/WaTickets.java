/*
 * Gson model holding one ticket and a login result. @Keep keeps both classes and their fields
 * through code shrinking, so reflection-based parsing still finds them.
 */
package cn.galbelor.zuiyouLite.json.account;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class WaTickets {

    @Keep
    public static class Ticket {
        private static final int DEFAULT_WAIT_SECONDS = 15;
        private static final int MAX_WAIT_SECONDS = 30;
        private static final int MIN_WAIT_SECONDS = 10;

        @SerializedName("seconds")
        public int waitSeconds = DEFAULT_WAIT_SECONDS;
        @SerializedName("scheme")
        public String scheme = "";
        @SerializedName("url")
        public String url = "";

        /**
         * Accepts 10 to 30 seconds inclusive. Anything else falls back to 15: 5 and 45 both give
         * 15, while 20 stays 20.
         */
        public int getWaitSeconds() {
            return (waitSeconds < MIN_WAIT_SECONDS || waitSeconds > MAX_WAIT_SECONDS) ? DEFAULT_WAIT_SECONDS : waitSeconds;
        }
    }

    @SerializedName("tickets")
    public Ticket ticket;

    @SerializedName("login_result")
    public LoginResult loginResult;

}
