/*
 * Tests the find-friends screen against a stubbed address book and the stub server. The test signs
 * in, adds a member whose stored phone is Carla's number without the country code or spaces, and
 * registers a contacts provider that returns two rows. The provider's query blocks on `listBound`,
 * and the test releases it only after the list shows its first children, so the contacts arrive
 * after the first bind, as on a device. It then expects Carla's row to offer follow with no
 * invite, and Zed's row, with no matching member, to offer invite. Tapping follow must make
 * `Store.isFollowing` true on the server side.
 */
package cn.galbelor.zuiyouLite.ui.contact;

import static cn.galbelor.zuiyouLite.ui.discovery.DiscoverTestSupport.findText;
import static cn.galbelor.zuiyouLite.ui.discovery.DiscoverTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import sg.selsavik.R;
import stub.ReadOnlyProvider;
import stub.Store;
import stub.StubServerRule;

/**
 * Find friends: the address book's numbers that belong to members show those members with a
 * follow button, the others an SMS invite; following one is stored on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SeekFriendsActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /** Counted down once the list is on screen: the address book answers later, as on a phone. */
    static final CountDownLatch listBound = new CountDownLatch(1);

    /** The phone's address book. */
    public static class AddressBook extends ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            try {
                // The timeout bounds the wait at 30 seconds; its boolean result is ignored, so on
                // timeout the rows are returned anyway.
                listBound.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // The cursor is built on the caller's projection, and each row gives the name then the
            // number. `addRow` throws `IllegalArgumentException` if the projection does not have
            // exactly two columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Zed Neighbour", "0800 555 01"});
            cursor.addRow(new Object[]{"Carla Cousin", "+65 8123 0777"});
            return cursor;
        }
    }

    @Test
    public void contactsThatAreMembersCanBeFollowedTheOthersInvited() throws Exception {
        AccountTestSupport.signIn("81230802");
        long me = Account.INSTANCE.getUserId();
        long carla = Store.addMember("Carla", 2, "").get("id").getAsLong();
        // The member's stored phone omits the "+65" prefix and the spaces in Carla's address-book
        // number, so the test expects the app to match them anyway.
        Store.members.get(carla).addProperty("phone", "81230777");
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        // Registering under `ContactsContract.AUTHORITY` routes the activity's contact queries to
        // `AddressBook`.
        Robolectric.buildContentProvider(AddressBook.class).create(info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        SeekFriendsActivity activity = Robolectric.buildActivity(SeekFriendsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.seek_friends_list);
        // The list must already have children before the latch opens; releasing it earlier would
        // let the contacts arrive before the first bind.
        waitFor(() -> list.getChildCount() > 0);
        listBound.countDown();
        // "Carla" is the member name, which the row shows once the server has matched the number.
        waitFor(() -> findText(list, "Carla") != null);
        View carlaRow = rowOf(findText(list, "Carla Cousin"));
        View zedRow = rowOf(findText(list, "Zed Neighbour"));
        assertEquals(View.VISIBLE, carlaRow.findViewById(R.id.follow).getVisibility());
        assertEquals(View.GONE, carlaRow.findViewById(R.id.invite).getVisibility());
        assertEquals(View.VISIBLE, zedRow.findViewById(R.id.invite).getVisibility());
        // The contact name and the member name, "Carla Cousin" and "Carla", both show in the same
        // row.
        assertNotNull(findText(carlaRow, "Carla"));

        carlaRow.findViewById(R.id.follow).performClick();
        waitFor(() -> Store.isFollowing(me, carla));
        assertTrue(Store.isFollowing(me, carla));
    }

    private static View rowOf(View view) {
        // Climbs from the matched text to the first ancestor that contains an invite view, which
        // is the row holding it.
        while (view.findViewById(R.id.invite) == null) {
            view = (View) view.getParent();
        }
        return view;
    }
}
