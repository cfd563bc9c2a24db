package cn.galbelor.zuiyouLite.ui.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Debug options, opened by a long press on the home tab once debugging is enabled in About. Its
 * switch makes the feed treat the device as a low-end one (isForceLowSystem).
 */
public class DebugOptionsActivity extends AppCompatActivity {
    public static boolean isForceLowSystem = false;

    public static void open(Context context) {
        Intent intent = new Intent(context, DebugOptionsActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Switch forceLow = new Switch(this);
        forceLow.setText("Force low-end device");
        forceLow.setChecked(isForceLowSystem);
        forceLow.setOnCheckedChangeListener((button, checked) -> isForceLowSystem = checked);
        setContentView(forceLow);
    }
}
