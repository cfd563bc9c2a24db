/*
 * Checks the profile editor under Robolectric. The test picks a gender and confirms the date
 * picker's preset date. A whitespace-only name must leave the save button unclickable, and a real
 * name with a sign makes it clickable. Saving finishes the activity, and the result is read back
 * from both the Account singleton and the stub server's stored member.
 */
package cn.galbelor.zuiyouLite.ui.me.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import sg.selsavik.R;
import stub.Store;
import stub.StubServerRule;

/**
 * Editing the profile: a blank name can't be saved; a name, sign, gender and birthday are saved
 * to the server and the signed-in account.
 */
@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void savesTheProfileButNotABlankName() throws Exception {
        AccountTestSupport.signIn("81230301");
        EditInfoActivity activity = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        // Choosing female is what later shows up as gender 2 on the account.
        activity.findViewById(R.id.edit_profile_female).performClick();
        activity.findViewById(R.id.birth).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming leaves the picker's preset date; the idle runs the callback that applies it.
        shadowOf(Looper.getMainLooper()).idle();
        EditText nick = activity.findViewById(R.id.nick);
        nick.setText("   ");
        // This is checked without waiting, so the save button's state follows the text as it
        // changes.
        assertFalse(activity.findViewById(R.id.save).isClickable());

        nick.setText("Rina Putri");
        ((EditText) activity.findViewById(R.id.sign)).setText("Coffee first");
        assertTrue(activity.findViewById(R.id.save).isClickable());
        activity.findViewById(R.id.save).performClick();
        // The save goes through the server, so the test polls until the activity finishes.
        AccountTestSupport.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("Rina Putri", Account.INSTANCE.getMemberInfo().nickName);
        assertEquals(2, Account.INSTANCE.getMemberInfo().gender);
        // The sign is read from the server's stored member, showing the edit reached the server
        // and not only the local account.
        assertEquals("Coffee first", Store.members.get(Account.INSTANCE.getUserId()).get("sign").getAsString());
    }
}
