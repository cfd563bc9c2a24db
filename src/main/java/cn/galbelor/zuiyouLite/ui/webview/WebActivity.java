package cn.galbelor.zuiyouLite.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.web.params.WebRequest;

import cn.galbelor.zuiyouLite.databinding.MenuWebTitleBinding;

/**
 * The app's web page screen: loads the request's page in a web view with the JS bridge; its action
 * bar (menu_web_title) shows the title, back (a page back, then out) and close.
 */
public class WebActivity extends AbstractWebActivity {

    private MenuWebTitleBinding titleBar;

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
        titleBar = MenuWebTitleBinding.inflate(getLayoutInflater(), action_bar, true);
        titleBar.back.setOnClickListener(v -> onBackPressed());
        titleBar.close.setOnClickListener(v -> close());
        WebRequest request = getIntent().getParcelableExtra("web_data");
        if (request != null && !TextUtils.isEmpty(request.title)) {
            setTitle(request.title);
        }
    }

    /** The request's title, then the page's own once it loads. */
    @Override
    public void setTitle(CharSequence title) {
        titleBar.iconTitle.setText(title);
    }

    @Override
    public void load(WebRequest data) {
        addWebView(data);
    }
}
