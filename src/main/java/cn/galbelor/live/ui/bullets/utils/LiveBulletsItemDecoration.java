/*
 * Fades the top edge of a bullet list and adds a gap between items. onDraw runs before the
 * children are drawn and opens an offscreen layer over the whole RecyclerView. The items are then
 * drawn into that layer. onDrawOver runs after them and paints a vertical gradient with DST_IN,
 * which scales the pixels already drawn by the gradient's alpha. Restoring the layer then
 * composites the masked result. The two methods share layerId and mPaint, so they must run in this
 * order within one frame.
 */
package cn.galbelor.live.ui.bullets.utils;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.live.R;

import cn.galbelor.live.utils.ResourceUtils;

/**
 * 弹幕列表装饰
 */
public class LiveBulletsItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    /**
     * DST_IN keeps the destination pixels and multiplies their alpha by the source alpha, so only
     * the gradient's alpha matters, not its color.
     */
    public final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private int layerId;
    private boolean recycleViewFirstDraw = true;
    private final int itemSpace = ResourceUtils.getDimensionPixelSize(R.dimen.live_item_bullet_space);
    private final int topGradientHeight = ResourceUtils.getDimensionPixelSize(R.dimen.live_item_bullet_gradient_height);
    private final LinearGradient linearGradient;

    public LiveBulletsItemDecoration() {
        mPaint.setXfermode(xfermode);
        // The gradient runs from fully transparent at y=0 to opaque black at topGradientHeight.
        // CLAMP keeps it opaque below that, so content there stays unchanged.
        linearGradient = new LinearGradient(0, 0, 0, topGradientHeight, new int[]{0, 0xFF000000}, null, Shader.TileMode.CLAMP);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The first adapter item gets no offset. Every later item gets itemSpace above it and
        // nothing on any other side.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        outRect.left = 0;
        outRect.right = 0;
        outRect.top = itemSpace;
        outRect.bottom = 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // The layer is opened with no transfer mode, so restoring it composites the layer normally
        // onto the canvas.
        mPaint.setXfermode(null);
        RectF rectF = new RectF(0, 0, parent.getWidth(), parent.getHeight());
        // The saveLayer overload without flags exists only from API 21. Older versions need
        // ALL_SAVE_FLAG.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //新建一个图层
            layerId = c.saveLayer(rectF, mPaint);
        } else {
            layerId = c.saveLayer(rectF, mPaint, Canvas.ALL_SAVE_FLAG);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        mPaint.setXfermode(xfermode);
        mPaint.setShader(linearGradient);
        // Only the top strip of height topGradientHeight is masked. Items below it are left as
        // drawn.
        c.drawRect(0, 0, parent.getRight(), topGradientHeight, mPaint);
        mPaint.setXfermode(null);
        // 还原成之前创建的图层
        c.restoreToCount(layerId);
        // On the first draw only, the decoration posts one extra redraw of the list.
        if (recycleViewFirstDraw) {
            recycleViewFirstDraw = false;
            parent.postInvalidate();
        }
    }
}
