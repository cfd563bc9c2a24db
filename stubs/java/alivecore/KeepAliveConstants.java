// Stand-in for the keep-alive SDK (com.garnenix.keeplive, the maker's own library, not served by any
// registry): the names of its preference file and keys.
package alivecore;

public final class KeepAliveConstants {
    public static final String PREFS_NAME = "keep_alive_sdk";
    public static final String KEY_CONNECT_TYPE = "CONNECT_TYPE";
    public static final String KEY_INTERVAL = "INTERVAL";
    public static final String KEY_START_MAIN = "START_MAIN";
    public static final String KEY_START_MAIN_INTERVAL = "START_MAIN_INTERVAL";

    private KeepAliveConstants() {
    }
}
