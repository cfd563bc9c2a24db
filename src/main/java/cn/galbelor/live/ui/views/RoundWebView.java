/*
 * WebView subclass that shows its content inside a rounded rectangle by clearing everything
 * outside it after the normal draw. onSizeChanged records the current size and a 16 dp corner
 * radius, and onDraw uses them on each frame with a CLEAR-mode paint.
 */
package cn.galbelor.live.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import cn.melsania.jsbridge.XCWebView;

import util.DensityUtils;

/**
 * 圆角WebView
 */
public class RoundWebView extends XCWebView {
    private Context context;
    private int height;
    private int width;
    private int radius;

    public RoundWebView(Context context) {
        super(context);
        initialize(context);
    }

    public RoundWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public RoundWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * 参数：FillType(设置填充的方式,WINDING(默认),EVEN_ODD,INVERSE_EVEN_ODD,INVERSE_WINDING)
     * 参数:Direction.CW 是顺时针
     * 下面的addRoundRect第一个参数是矩形，后面的两个是X和Y轴的半径，就是X轴和Y轴方向的椭圆半径
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        // INVERSE_WINDING fills the area outside the rounded rectangle, so only the corners are
        // cleared and the page inside stays.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        // The rectangle is offset by the scroll position because the canvas is in content
        // coordinates: with scrollY 300 and height 800, it spans 300 to 1100, which is the visible
        // window.
        RectF rectF = new RectF(0, getScrollY(), width, getScrollY() + height);
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        Paint porterDuffClearPaint = createPorterDuffClearPaint();
        canvas.drawPath(path, porterDuffClearPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Until the first size change, the width, height and radius all stay at 0.
        radius = DensityUtils.dpToPx(16);
    }

    /**
     * @Model:CLEAR 所绘制不会提交到画面；
     */
    private Paint createPorterDuffClearPaint() {
        // CLEAR mode makes the covered pixels transparent whatever the colour; anti-aliasing
        // softens the curved edge of the cleared corners.
        Paint paint = new Paint();
        paint.setColor(0x00000000);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        //设置画笔的叠加效果
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint.setXfermode(porterDuffXfermode);
        return paint;
    }

    private void initialize(Context context) {
        this.context = context;
    }
}
