/*
 * Holds one account's fields, mapped by Gson annotations to JSON keys, and writes them back out
 * with the same keys through toJson. isLoggedIn reads userId and token to tell whether the account
 * has a session.
 */
package app.account;

import android.text.TextUtils;

import com.solvevio.basedatawrapper.post.data.ImgUrlStruct;
import com.solvevio.basedatawrapper.post.data.Tiara;

import app.json.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

public class UserAccount {
    @SerializedName("avatar")
    public long avatarId;
    @SerializedName("smid")
    public String smid;
    @SerializedName("gsmid")
    public String gsmid;
    @SerializedName("type")
    public int type;
    @SerializedName("name")
    public String name;
    @SerializedName("id")
    public long userId;
    @SerializedName("token")
    public String token;
    @SerializedName("pwd")
    public String pwd;
    @SerializedName("avatar_urls")
    public ImgUrlStruct avatarUrls;
    @SerializedName("assets")
    public Tiara assets;

    /**
     * The parameter order puts name before type, while the fields declare type before name, so
     * callers must pass name fourth and type fifth.
     */
    public UserAccount(long avatarId, String smid, String gsmid, String name, int type,
                       long userId, String token, String pwd, ImgUrlStruct avatarUrls, Tiara assets) {
        this.avatarId = avatarId;
        this.smid = smid;
        this.gsmid = gsmid;
        this.type = type;
        this.name = name;
        this.userId = userId;
        this.token = token;
        this.pwd = pwd;
        this.avatarUrls = avatarUrls;
        this.assets = assets;
    }

    /**
     * Both conditions must hold: userId 42 with a null or empty token gives false, and a token
     * with userId 0 also gives false, since TextUtils.isEmpty treats null as empty.
     */
    public boolean isLoggedIn() {
        return userId > 0 && !TextUtils.isEmpty(token);
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("avatar", avatarId);
            jsonObject.put("smid", smid);
            jsonObject.put("gsmid", gsmid);
            jsonObject.put("type", type);
            jsonObject.put("name", name);
            jsonObject.put("id", userId);
            jsonObject.put("token", token);
            jsonObject.put("pwd", pwd);
            jsonObject.put("avatar_urls", JsonHelper.toJsonObject(avatarUrls));
            jsonObject.put("assets", JsonHelper.toJsonObject(assets));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
