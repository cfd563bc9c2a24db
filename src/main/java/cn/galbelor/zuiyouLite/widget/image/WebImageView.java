package cn.galbelor.zuiyouLite.widget.image;

import android.content.Context;
import android.util.AttributeSet;

import imageview.WebImageView2;

/**
 * The app's network image view: a Fresco drawee that shows an ImageSource, a file path or a
 * bundled resource (see WebImageView2).
 */
public class WebImageView extends WebImageView2 {
    public WebImageView(Context context) {
        super(context);
    }

    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
