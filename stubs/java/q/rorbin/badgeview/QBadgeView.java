// Stand-in for the QBadgeView badge library (q.rorbin:badgeview, which no registry serves): a
// number badge drawn over the view it is bound to, on that view's overlay.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

public class QBadgeView extends View {
    private final BadgeDrawable badge = new BadgeDrawable();
    private View target;
    private int number;
    private float padding;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private Drawable background = new ColorDrawable(Color.RED);

    public QBadgeView(Context context) {
        super(context);
    }

    public QBadgeView bindTarget(View target) {
        if (this.target != null) this.target.getOverlay().remove(badge);
        this.target = target;
        if (target != null) target.getOverlay().add(badge);
        layoutBadge();
        return this;
    }

    /** 0 hides the badge. */
    public QBadgeView setBadgeNumber(int number) {
        this.number = number;
        layoutBadge();
        return this;
    }

    public int getBadgeNumber() {
        return number;
    }

    public QBadgeView setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? padding * getResources().getDisplayMetrics().density : padding;
        layoutBadge();
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        layoutBadge();
        return this;
    }

    /**
     * The clip flag is ignored in this stub, while the library uses it to clip the background
     * drawable to the badge's shape; here the drawable simply fills the badge's bounds.
     */
    public QBadgeView setBadgeBackground(Drawable drawable, boolean clip) {
        background = drawable;
        layoutBadge();
        return this;
    }

    private void layoutBadge() {
        if (target == null) return;
        badge.paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        int side = (int) (badge.paint.getTextSize() + 2 * padding);
        int width = Math.max(side, (int) (badge.paint.measureText(badge.text()) + 2 * padding));
        Rect bounds = new Rect();
        Gravity.apply(badgeGravity, width, side, new Rect(0, 0, Math.max(target.getWidth(), width), Math.max(target.getHeight(), side)), bounds);
        badge.setBounds(bounds);
        badge.invalidateSelf();
        target.invalidate();
    }

    private final class BadgeDrawable extends Drawable {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BadgeDrawable() {
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        String text() {
            return number > 99 ? "99+" : String.valueOf(number);
        }

        @Override
        public void draw(Canvas canvas) {
            // Only 0 hides the badge in this stub; a negative number is drawn as its digits, while
            // the library shows a plain dot for it.
            if (number == 0) return;
            Rect bounds = getBounds();
            background.setBounds(bounds);
            background.draw(canvas);
            canvas.drawText(text(), bounds.exactCenterX(), bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
