/*
 * Holds a static mode number, 0 until assigned, with checks for modes 0, 1 and 2. The "value"
 * field maps JSON but is not copied into mode here.
 */
package abtest;

import com.google.gson.annotations.SerializedName;

public class ModeConfig {
    public static int mode;

    @SerializedName("value")
    public int value;

    public ModeConfig() {
    }

    public static boolean isMode1() {
        return mode == 1;
    }

    public static boolean isMode0() {
        return mode == 0;
    }

    public static boolean isMode2(){
        return mode == 2;
    }

}
