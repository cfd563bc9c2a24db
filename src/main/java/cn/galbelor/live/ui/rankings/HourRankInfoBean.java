/*
 * Holds the hourly-ranking entry texts and a jump URL. toString labels entrance_msg as
 * hour_leaderboard.
 */
package cn.galbelor.live.ui.rankings;

import androidx.annotation.Keep;

import java.util.Arrays;

@Keep
public class HourRankInfoBean {

    public String[] entrance_msg;
    public String jump_url;

    @Override
    public String toString() {
        return "HourRankInfoBean{" +
                "hour_leaderboard=" + Arrays.toString(entrance_msg) +
                ", jump_url='" + jump_url + '\'' +
                '}';
    }
}
