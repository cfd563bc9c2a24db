/*
 * Gson target for the "openMarket" bridge call, naming a package and a closeCurrent flag.
 */
package cn.melsania.jsbridge.data;

import com.google.gson.annotations.SerializedName;

public class JSMarket {
    public static final String HANDLER = "openMarket";
    @SerializedName("packageName")
    public String packageName;
    @SerializedName("closeCurrent")
    public boolean closeCurrent;
}
