// Stand-in for the SenseTime effects SDK's Accelerometer (the beauty/effects engine is not
// rebuilt): it watches no sensor. Only the members the app calls.
package sensetime.senseme.com.effects.utils;

import android.content.Context;

public class Accelerometer {

    public Accelerometer(Context context) {
    }

    /** Starts following the device's orientation; the stand-in has nothing to follow. */
    public void c() {
    }
}
