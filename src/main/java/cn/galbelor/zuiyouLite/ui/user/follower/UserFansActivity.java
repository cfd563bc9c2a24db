/*
 * Shows a member's fans on the shared member-list screen. It supplies the title and a fan-list
 * model built from the member id in the launch intent. The nav bar's more button opens friend
 * search and records that click.
 */
package cn.galbelor.zuiyouLite.ui.user.follower;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.galbelor.zuiyouLite.ui.contact.SeekFriendsActivity;

import melmedex.ContactsTracker;

import sg.selsavik.R;

public class UserFansActivity extends UserListActivity {

    public static void open(Context context, long mid) {
        Intent intent = new Intent(context, UserFansActivity.class);
        intent.putExtra(BUNDLE_MID, mid);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public String getNavTitle() {
        return getString(R.string.fans);
    }

    @Override
    public UserListViewModel getViewModel() {
        long mid = getIntent().getLongExtra(BUNDLE_MID, 0);

        // A missing id reads as 0. In that case the screen finishes and returns null, and the base
        // class then starts no load.
        if (mid == 0) {
            finish();
            return null;
        }

        return new FollowerListModel(mid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        navBar.setOnMoreClickListener((v) -> {
            SeekFriendsActivity.open(this);
            ContactsTracker.trackContactsClick("user_fans", "following");
        });
    }
}
