/*
 * Gson model of an app entry; the JSON key app fills packageName, and the constructor sets all
 * three fields.
 */
package app.installed;

import com.google.gson.annotations.SerializedName;

public class InstalledApp {
    @SerializedName("name")
    public String name;

    @SerializedName("app")
    public String packageName;

    @SerializedName("state")
    public int state;

    public InstalledApp(String name, String packageName, int state) {
        this.name = name;
        this.packageName = packageName;
        this.state = state;
    }
}
