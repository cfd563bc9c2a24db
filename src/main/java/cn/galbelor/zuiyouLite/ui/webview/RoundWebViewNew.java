/*
 * Web view that, once a positive radius is set, erases everything drawn outside a rounded
 * rectangle over the visible area, giving the page rounded corners.
 */
package cn.galbelor.zuiyouLite.ui.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.web.params.ScrollWebView;

/**
 * 圆角WebView，圆角半径由 setRadius 设置（像素）。
 */
public class RoundWebViewNew extends ScrollWebView {
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rectF = new RectF();
    private int radius;

    public RoundWebViewNew(Context context) {
        super(context);
        initialize();
    }

    public RoundWebViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius <= 0) {
            return;
        }
        path.reset();
        // INVERSE_WINDING makes the path cover everything outside the rounded rectangle, and the
        // CLEAR paint erases whatever lies there.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        // This canvas is in content coordinates, so the rectangle is shifted by scrollY to stay
        // over the visible area as the page scrolls.
        rectF.set(0, getScrollY(), getWidth(), getScrollY() + getHeight());
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        canvas.drawPath(path, clearPaint);
    }
}
