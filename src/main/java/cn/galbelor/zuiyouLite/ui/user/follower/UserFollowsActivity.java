/*
 * Shows the members a given member follows on the shared list screen. open tags the intent with
 * the launching screen, and the list adapter uses that tag to pick the tracking event it passes
 * when opening a live room. getViewModel builds a following-list model from the intent's member
 * id, or closes the screen when no id was given.
 */
package cn.galbelor.zuiyouLite.ui.user.follower;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.galbelor.zuiyouLite.ui.contact.SeekFriendsActivity;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;

import melmedex.ContactsTracker;

import sg.selsavik.R;

public class UserFollowsActivity extends UserListActivity {
    public static void open(Context context, long mid) {
        Intent intent = new Intent(context, UserFollowsActivity.class);
        intent.putExtra(BUNDLE_MID, mid);

        String fromType = null;
        if (context instanceof MainActivity) {
            fromType = "myFollow";
        } else if (context instanceof MemberProfileActivity) {
            fromType = "profileFollow";
        }
        // Launches from any other context leave this extra unset, and the adapter then falls back
        // to "myFollow".
        if (fromType != null) {
            intent.putExtra(BUNDLE_FROM, fromType);
        }

        context.startActivity(intent);
    }

    @NonNull
    @Override
    public String getNavTitle() {
        return getString(R.string.member_follow);
    }

    @Override
    public UserListViewModel getViewModel() {
        long mid = getIntent().getLongExtra(BUNDLE_MID, 0);

        // A missing id reads as 0. Finishing here and returning null makes the base class skip
        // loading entirely.
        if (mid == 0) {
            finish();
            return null;
        }

        return new FollowingListModel(mid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        navBar.setOnMoreClickListener((v) -> {
            SeekFriendsActivity.open(this);
            ContactsTracker.trackContactsClick("user_follow", "following");
        });
    }
}
