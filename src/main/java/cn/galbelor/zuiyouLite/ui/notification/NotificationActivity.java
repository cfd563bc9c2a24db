/*
 * Shows the notification message tabs on a screen of its own. open() starts it from any Context,
 * and onCreate inflates the layout and adds the fragment from NotifyMsgTabFragment.getFragment()
 * into the R.id.fragment container. Swipe-back is turned off for this screen.
 */
package cn.galbelor.zuiyouLite.ui.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.message.NotifyMsgTabFragment;

import sg.selsavik.R;

public class NotificationActivity extends BaseActivity {

    /**
     * Starts the activity with an explicit intent that carries no extras.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, NotificationActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        initFragment();
    }

    private void initFragment() {
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, NotifyMsgTabFragment.getFragment()).commit();
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }
}
