package cn.galbelor.zuiyouLite.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import cn.galbelor.zuiyouLite.ui.base.BaseActivity;

import sg.selsavik.R;

/**
 * The chat screen: holds one ChatDetailFragment, which reads the session and the opening flags
 * from this activity's extras.
 */
public class ChatActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        if (savedInstanceState == null) {
            Fragment fragment = new ChatDetailFragment();
            fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras()));
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, fragment, "chat").commit();
        }
    }

    /** The picker was started from this activity; its result (the pictures to send) is the chat's. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("chat");
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("chat");
        if (fragment instanceof ChatDetailFragment) {
            ((ChatDetailFragment) fragment).dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }
}
