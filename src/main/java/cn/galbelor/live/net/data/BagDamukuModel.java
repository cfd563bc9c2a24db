/*
 * Two bag items share the Bag layout, read under danmaku and global_banner; either may be null.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Bullet-screen items in the bag.
 */
public class BagDamukuModel {
    @SerializedName("danmaku")
    public Bag danmaku;

    @SerializedName("global_banner")
    public Bag global_banner;
}
