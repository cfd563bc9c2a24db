/*
 * Keeps the "browseImages" argument as a raw JSONObject; the String constructor parses it with
 * JsonHelper, and the no-arg one leaves json null.
 */
package cn.melsania.jsbridge.data;

import app.json.JsonHelper;

import org.json.JSONObject;

public class JSMedia {
    public static final String HANDLER = "browseImages";
    public JSONObject json;

    public JSMedia(String js) {
        json = JsonHelper.parseJsonObject(js);
    }

    public JSMedia() {
    }
}
