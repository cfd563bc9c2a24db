/*
 * About screen that shows a fixed version label and opens the terms and privacy pages in a web
 * view. Rapid taps on the logo set a debug switch. Taps are counted in clickTime, and a Handler
 * timer resets that count, so only a quick burst reaches the threshold that sets the static
 * ENABLE_DEBUG flag.
 */
package cn.galbelor.zuiyouLite.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import sg.selsavik.R;
import app.net.domain.ApiUrls;
import app.web.params.WebRequest;

import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.webview.WebActivity;

import util.ThreadUtils;

public class SettingAboutActivity extends BaseActivity {

    /**
     * Static, so a value set here outlives this activity instance.
     */
    public static boolean ENABLE_DEBUG;
    @BindView(R.id.version)
    AppCompatTextView mVersion;

    private Handler handler;
    private int clickTime;

    public static void open(Context context) {
        Intent intent = new Intent(context, SettingAboutActivity.class);
        context.startActivity(intent);
    }


    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;

            case R.id.term_of_services:
                WebActivity.open(this, WebRequest.createRequest(getString(R.string.terms_of_use),
                        ApiUrls.resolveWalletUrl("http://$$/help/services")));
                break;
            case R.id.privicy_policy:
                WebActivity.open(this, WebRequest.createRequest(getString(R.string.privacy_policy),
                        ApiUrls.resolveWalletUrl("http://$$/help/privacy")));
                break;

            // Created lazily on the first logo tap, which runs on the main thread.
            case R.id.app_logo:
                if (handler == null) handler = new Handler();
                // Each tap below 15 increments the count and restarts a 300 ms timer that zeroes
                // it, so a pause longer than 300 ms starts over. Once 15 quick taps are counted,
                // the next one within 300 ms calls ThreadUtils.sleep(500) and sets ENABLE_DEBUG.
                if (clickTime >= 15) {
                    ThreadUtils.sleep(500);
                    ENABLE_DEBUG = true;
                } else {
                    clickTime++;
                    // Cancelling the pending reset before posting a new one keeps only the latest
                    // 300 ms window alive.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clickTime = 0;
                        }
                    }, 300);
                }

                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        StringBuilder sb = new StringBuilder();
        // Produces the text "V2.42.0   (24200)"; both parts are literals here.
        sb.append("V").append("2.42.0").append("   (").append(24200).append(")");
        mVersion.setText(sb);
    }
}
