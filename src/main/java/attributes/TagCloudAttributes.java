package attributes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import sg.selsavik.R;

/**
 * TagCloudLayout's XML attributes: the spacing between tags and lines (8dp by default), the layout
 * mode (0 plain wrap, 1 balanced lines) and the most lines shown (unlimited by default).
 */
public class TagCloudAttributes {
    private final int verticalSpacing;
    private final int horizontalSpacing;
    private final int layoutMode;
    private final int maxLines;

    public TagCloudAttributes(Context context, AttributeSet attrs) {
        int defaultSpacing = (int) (8 * context.getResources().getDisplayMetrics().density);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagCloudLayout);
        verticalSpacing = a.getDimensionPixelSize(R.styleable.TagCloudLayout_tagVerticalSpacing, defaultSpacing);
        horizontalSpacing = a.getDimensionPixelSize(R.styleable.TagCloudLayout_tagHorizontalSpacing, defaultSpacing);
        layoutMode = a.getInt(R.styleable.TagCloudLayout_tagLayoutMode, 0);
        maxLines = a.getInt(R.styleable.TagCloudLayout_tagMaxLines, Integer.MAX_VALUE);
        a.recycle();
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public int getMaxLines() {
        return maxLines;
    }
}
