/*
 * Installs a package named com.twitter.android on the shadow package manager, taps the text share
 * button and picks the fourth entry of the target dialog. After the looper runs, exactly one
 * started activity has been recorded.
 */
package cn.galbelor.zuiyouLite.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import sg.selsavik.R;

/**
 * The social demo screen: a text shared to Twitter, with its app on the device, opens one share screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialDemoActivityTest {

    @Test
    public void aTextSharedToTwitterStartsOneShare() {
        SocialDemoActivity activity = Robolectric.buildActivity(SocialDemoActivity.class).setup().get();
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        // Installed after setup but before the share tap, so the app's check for the installed
        // app, made at tap time, finds it.
        shadowOf(activity.getPackageManager()).installPackage(twitter);

        activity.findViewById(R.id.fake_text_share).performClick();
        ListView targets = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Index 3 is the dialog's fourth entry; the child at 3 is passed as the clicked view.
        targets.performItemClick(targets.getChildAt(3), 3, targets.getItemIdAtPosition(3));
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(shadowOf(activity).getNextStartedActivity());
        // `getNextStartedActivity` pops each intent it returns, so a null on the second call
        // proves only one share screen was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
