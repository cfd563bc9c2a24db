package cn.galbelor.live.web;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import cn.melsania.jsbridge.XCWebView;

/** The web page of a room's running event, drawn over the room on a transparent background. */
public class LiveWebView extends XCWebView {

    public LiveWebView(Context context) {
        super(context);
        init();
    }

    public LiveWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.TRANSPARENT);
        getSettings().setDomStorageEnabled(true);
    }
}
