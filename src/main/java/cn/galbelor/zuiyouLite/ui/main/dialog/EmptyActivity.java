package cn.galbelor.zuiyouLite.ui.main.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.galbelor.zuiyouLite.feature.account.password.LoginRegisterActivity;

/**
 * An invisible screen under the phone login started from the login dialog: it opens the phone
 * login and closes once that login ends, whether it finished or was left.
 */
public class EmptyActivity extends AppCompatActivity {
    private static final String EXTRA_LOGIN_FROM = "login_from";
    private static final int REQUEST_CODE_PHONE_LOGIN = 1;

    /** The first call opens the phone login; a call while it runs closes both. */
    public static void open(Context context, String loginFrom) {
        Intent intent = new Intent(context, EmptyActivity.class);
        intent.putExtra(EXTRA_LOGIN_FROM, loginFrom);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            LoginRegisterActivity.Launcher.openForResult(this, REQUEST_CODE_PHONE_LOGIN,
                    getIntent().getStringExtra(EXTRA_LOGIN_FROM));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }
}
