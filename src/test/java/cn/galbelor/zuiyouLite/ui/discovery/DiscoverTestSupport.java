package cn.galbelor.zuiyouLite.ui.discovery;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;

/**
 * What the discover tests share: signing in, waiting on the main looper for the app's requests,
 * and looking for a text on screen.
 */
public final class DiscoverTestSupport {
    private DiscoverTestSupport() {
    }

    /** Lets the main looper's clock run (frames, delayed messages) until condition holds, 5 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in the phone (region 65) through the app's login calls, with the code the stub sends. */
    public static void signIn(String phone) throws InterruptedException {
        AccountTestSupport.signIn(phone);
    }

    /** The first TextView under root whose text is exactly text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
