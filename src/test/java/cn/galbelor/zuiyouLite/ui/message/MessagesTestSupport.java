package cn.galbelor.zuiyouLite.ui.message;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;

import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import stub.Store;

/**
 * The members the message tests use, signed in through the app's own login.
 */
final class MessagesTestSupport {
    private MessagesTestSupport() {
    }

    /** A new member on the stub. */
    static JsonObject member(String name) {
        return Store.addMember(name, 2, "");
    }

    /** Signs this member in through the app's own login, by a phone given to it on the stub. */
    static long login(JsonObject member) throws InterruptedException {
        String phone = String.valueOf(80000000L + member.get("id").getAsLong() % 10000000L);
        member.addProperty("phone", phone);
        member.addProperty("region_code", "65");
        AccountTestSupport.signIn(phone);
        return Account.INSTANCE.getUserId();
    }

    static MemberInfoBean asMemberInfo(JsonObject member) {
        MemberInfoBean info = new MemberInfoBean();
        info.id = member.get("id").getAsLong();
        info.nickName = member.get("name").getAsString();
        return info;
    }

    /** The first TextView under root whose text is exactly text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (background work has up to 30 s). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
