package cn.galbelor.zuiyouLite.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.web.params.WebRequest;

/**
 * The app's web page screen: loads the request's page in a web view with the JS bridge and shows
 * its title in the action bar.
 */
public class WebActivity extends AbstractWebActivity {

    private TextView titleView;

    public static void open(Context context, WebRequest request) {
        Intent intent = new Intent(context, WebActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("web_data", request);
        context.startActivity(intent);
    }

    @Override
    public void initTitle() {
        titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(17);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        action_bar.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        WebRequest request = getIntent().getParcelableExtra("web_data");
        if (request != null && !TextUtils.isEmpty(request.title)) {
            setTitle(request.title);
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void load(WebRequest data) {
        addWebView(data);
    }
}
