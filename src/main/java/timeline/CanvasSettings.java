/*
 * Holds canvas size, aspect ratio and background settings for a timeline. Instances come from
 * copying another instance, from reading org.json keys, or from a default with ratio 1. The
 * SerializedName keys match the keys fromJson reads, so Gson and org.json use the same names.
 */
package timeline;

import androidx.annotation.ColorInt;

import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

public class CanvasSettings {
   
    @SerializedName("w")
    public int width;      
    @SerializedName("h")
    public int height;  
    @SerializedName("bg_mode")
    public int bgMode=0;    
    @SerializedName("color")
    @ColorInt
    public int color=0xffffffff;
    @SerializedName("bg_url")
    public String bgUrl;
    @SerializedName("rational")
    public float ratio;
   
    /**
     * Copies all six fields one by one; bgUrl shares the same String reference.
     */
    public static CanvasSettings  copy(CanvasSettings  other){
        CanvasSettings settings = new CanvasSettings();
        settings.width = other.width;
        settings.height = other.height;
        settings.ratio = other.ratio;
        settings.bgMode = other.bgMode;
        settings.color = other.color;
        settings.bgUrl = other.bgUrl;
        return settings;
    }


    /**
     * Missing keys fall back to org.json defaults, not the field initializers: color reads 0
     * instead of 0xffffffff, and ratio reads NaN.
     */
    public static CanvasSettings fromJson(JSONObject json){
        CanvasSettings instance = new CanvasSettings();
        instance.width  = json.optInt("w");
        instance.height  = json.optInt("h");
        instance.ratio = (float) json.optDouble("rational");
        instance.color = json.optInt("color");
        instance.bgMode = json.optInt("bg_mode");
        instance.bgUrl  = json.optString("bg_url");
       return instance;
    }

    /**
     * Width and height stay 0, bgMode stays 0 and color stays 0xffffffff.
     */
    public static CanvasSettings createDefault() {
        CanvasSettings canvas = new CanvasSettings();
        canvas.ratio = 1.0f;
        return canvas;
    }
}
