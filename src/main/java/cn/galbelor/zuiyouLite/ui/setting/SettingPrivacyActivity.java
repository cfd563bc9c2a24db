/*
 * Privacy settings screen started through open. onClick handles a click by the view's id: the
 * block list entry opens the block topic list and back closes the page.
 */
package cn.galbelor.zuiyouLite.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.user.block.ActivityBlockTopicList;

import sg.selsavik.R;

/**
 * Privacy settings: the way to the block list.
 */
public class SettingPrivacyActivity extends BaseActivity {

    public static void open(Context context) {
        Intent intent = new Intent(context, SettingPrivacyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_privacy);
    }

    public void onClick(View view) {
        // Ids other than these two fall through the switch and are ignored.
        switch (view.getId()) {
            case R.id.block_list:
                ActivityBlockTopicList.openBlockTopicList(this);
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
