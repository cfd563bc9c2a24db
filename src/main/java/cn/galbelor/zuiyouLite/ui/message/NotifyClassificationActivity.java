/*
 * Shows one notification category chosen by the integer passed to open(). The intent extra selects
 * both a toolbar title and the fragment placed in the R.id.fragment container. Types 1 and 3 use
 * NotifyClassificationFragment for that type, and type 2 uses SessionFragment. Type 3 also adds a
 * toolbar button that opens SeekFriendsActivity and reports the click to both trackers. Any other
 * value, or a missing intent, finishes the activity at once.
 */
package cn.galbelor.zuiyouLite.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.contact.SeekFriendsActivity;
import cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyClassificationFragment;
import cn.galbelor.zuiyouLite.ui.message.sessionpager.SessionFragment;
import cn.galbelor.zuiyouLite.widget.NotifyToolbarView;

import melmedex.ContactsTracker;

import app.hometab.HomeTabTracker;

import app.resource.StringResources;

import sg.selsavik.R;

public class NotifyClassificationActivity extends BaseActivity {
    /**
     * Intent extra key; a missing value reads as 0, which matches no case below and so closes the
     * activity.
     */
    public static String NOTIFY_TYPE = "notify_type";

    @BindView(R.id.notify_toolbar)
    NotifyToolbarView notifyToolbar;


    /**
     * Back always finishes; the title is replaced only when a head string was chosen, so an
     * unmatched type keeps whatever title the toolbar already shows.
     */
    private void initListener(String headString) {
        notifyToolbar.setBackClickListener(v -> finish());
        if (!TextUtils.isEmpty(headString))
            notifyToolbar.setTitle(headString);
    }

    /**
     * A null context is ignored silently and nothing is started.
     */
    public static void open(Context context, int type) {
        if (context != null) {
            Intent intent = new Intent(context, NotifyClassificationActivity.class);
            intent.putExtra(NOTIFY_TYPE, type);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state stops the framework from restoring earlier
        // fragments, so the add below does not stack a second copy after the activity is
        // recreated.
        super.onCreate(null);
        setContentView(R.layout.activity_notify_classification);

        String headString = null;
        Fragment f = null;

        Intent intent = getIntent();
        if (intent != null) {
            int type = intent.getIntExtra(NOTIFY_TYPE, 0);
            switch (type) {
                case 1:
                    headString = StringResources.getString2(R.string.notify_head_like);
                    f= NotifyClassificationFragment.getFragment(type);
                    break;
                case 3:
                    f = NotifyClassificationFragment.getFragment(type);
                    headString = StringResources.getString2(R.string.notify_head_follow);
                    // Only the follow category gets this extra button; the other cases leave the
                    // right side of the toolbar unchanged.
                    notifyToolbar.setRightButtonIcon(R.drawable.ic_seek_friends_entrance, (v)->{
                        SeekFriendsActivity.open(this);
                        ContactsTracker.trackContactsClick("index", "index");
                        HomeTabTracker.reportHomeTabClick("contacts");
                    } );
                    break;
                case 2:
                    headString = StringResources.getString2(R.string.notify_head_chat);
                    f = SessionFragment.getFragment();
                    break;
            }

            // f is still null here for any type other than 1, 2 or 3.
            if (f != null) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragment, f).commit();
            } else {
                finish();
            }
        } else {
            finish();
        }

        // Runs even after finish(), so the back listener is set in every path.
        initListener(headString);
    }
}
