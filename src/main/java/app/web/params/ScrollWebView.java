/*
 * BaseWebView subclass that WebViewSetup.configure works on. It supplies the constructors for
 * creation in code and for XML inflation, and passes scroll changes straight to the parent.
 */
package app.web.params;

import android.content.Context;
import android.util.AttributeSet;

import lib.web.bridge.view.BaseWebView;

public class ScrollWebView extends BaseWebView {

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ScrollListener {
    }

    public ScrollListener getOnScrollChangeListener() {
        return null;
    }

    @Override
    public void onScrollChanged(int x, int y,
                                   int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);

    }

}
