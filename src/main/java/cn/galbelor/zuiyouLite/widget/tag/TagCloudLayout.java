/*
 * Lays out tag views from a TagAdapter left to right and wraps to a new line when a child would
 * pass the right padding; spacing, mode and line limit come from TagCloudAttributes. setAdapter
 * registers a listener, and on each data change that listener rebuilds the children through
 * populateViews. onMeasure measures the children, can re-measure overflowing pairs in
 * balanceLines, and then counts lines up to maxLines to size the layout. onLayout uses the same
 * wrapping rule to place every visible child, with no maxLines check.
 */
package cn.galbelor.zuiyouLite.widget.tag;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import attributes.TagCloudAttributes;

/**
 * 标签云容器布局
 * 本布局可做流式布局，换行模式时会尽量保证两行的平衡。内部元素间距通过属性配置。
 */
public class TagCloudLayout extends ViewGroup {
    public interface OnTagClickListener {
        void onTagClick(Object object);
    }

    public int verticalSpacing;
    public int horizontalSpacing;

    /**
     * onMeasure calls balanceLines only when layoutMode is 1 and autoAdjust is true.
     */
    public int layoutMode;

    /**
     * In onMeasure, counting stops at the wrap that would start line maxLines + 1, so the measured
     * height covers at most maxLines lines and always at least one.
     */
    public int maxLines;

    public TagAdapter adapter;
    public OnTagClickListener tagClickListener;

    /**
     * populateViews sets this back to true after every rebuild.
     */
    public boolean autoAdjust = true;

    public TagCloudLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public final void balanceLinesIfEnabled(int width) {
        if (!autoAdjust) {
            return;
        }

        if (layoutMode != 1) {
            return;
        }

        balanceLines(width);
    }

    /**
     * Walks visible children while summing width plus spacing from the current line start. Take
     * maxWidth 300, spacing 10 and widths 200 and 150. The second child gives 200+10+150 = 360 >
     * 300, so the pair overflows at lineNum 2. Both children exceed (300-10)/2 = 145, so both are
     * re-measured to 145, and 145+10+145 = 300 now fits on one line. With widths 250 and 100, only
     * the wider child shrinks, to 300-10-100 = 190, and the pair again fills exactly maxWidth.
     */
    public final void balanceLines(int maxWidth) {
        int lineNum = 0;
        int lineWidth = 0;
        int lineStartChildIndex = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            lineNum++;
            int childWidth = child.getMeasuredWidth();
            lineWidth += (childWidth + horizontalSpacing);

            // If a third or later child overflows, counting restarts at it, so only a two-child
            // run is ever re-measured.
            if (lineWidth - horizontalSpacing > maxWidth) {
                // 超过一行
                if (lineNum > 2) {
                    // 溢出前已有两个以上元素，从当前元素重新计数
                    lineNum = 1;
                    lineWidth = child.getMeasuredWidth() + horizontalSpacing;
                    lineStartChildIndex = i;
                } else if (lineNum == 1) {
                    // 单个元素溢出，不做调整
                } else {
                    // 两个元素分两行，调整对称
                    int prevLineChildWidth = getChildAt(lineStartChildIndex).getMeasuredWidth();
                    int curLineChildWidth = child.getMeasuredWidth();
                    int averageWidth = (maxWidth - horizontalSpacing) / 2;

                    if (prevLineChildWidth > averageWidth && curLineChildWidth > averageWidth) {
                        // 两行都超过平均，平分
                        measureChildWithWidth(lineStartChildIndex, averageWidth);
                        measureChildWithWidth(i, averageWidth);
                    } else if (prevLineChildWidth > curLineChildWidth) {
                        // 上行较宽，调整上行
                        measureChildWithWidth(lineStartChildIndex, maxWidth - horizontalSpacing - curLineChildWidth);
                    } else {
                        // 下行较宽，调整下行
                        measureChildWithWidth(i, maxWidth - horizontalSpacing - prevLineChildWidth);
                    }
                    // Counting resumes after the adjusted pair and skips GONE children; i is set
                    // one lower because the loop increments it.
                    lineStartChildIndex = i + 1;
                    while (lineStartChildIndex < getChildCount() && getChildAt(lineStartChildIndex).getVisibility() == GONE) {
                        lineStartChildIndex++;
                    }
                    i = lineStartChildIndex - 1;
                    lineNum = 0;
                    lineWidth = 0;
                }
            }
        }
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        TagCloudAttributes untils = new TagCloudAttributes(context, attrs);
        verticalSpacing = untils.getVerticalSpacing();
        horizontalSpacing = untils.getHorizontalSpacing();
        layoutMode = untils.getLayoutMode();
        maxLines = untils.getMaxLines();
    }

    /**
     * The height is pinned to the child's current measured height, so narrowing a child never
     * changes its height.
     */
    public final void measureChildWithWidth(int childIndex, int width) {
        View child = getChildAt(childIndex);
        final int widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        final int heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
        child.measure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void populateViews() {
        // With no adapter or no items the current children are removed and none are added.
        this.removeAllViews();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        for (int index = 0; index < adapter.getCount(); index++) {
            // Each item gets a fresh view. If bindView throws on a null or mismatched type tag,
            // the error is printed and that view is never added, but later items are still
            // processed.
            final View view = adapter.obtainView(this);
            try {
                adapter.bindView(view, index);
                addView(view);
                // The click handler looks the item up by this index in the adapter's list at click
                // time.
                final int position = index;
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tagClickListener != null) {
                            tagClickListener.onTagClick(adapter.getItems().get(position));
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        autoAdjust = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children wrap against this width, using the widths left by onMeasure, including any set
        // by balanceLines.
        final int width = r - l;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Wraps when a child that is not first on its line plus both paddings passes the
            // width; lineHeight holds only the previous children of the line.
            if (left > getPaddingLeft() && left + childWidth + right > width) {
                // childWidth + left 已经超过右边界
                left = getPaddingLeft(); // 从左侧重新开始
                // lineHeight holds the tallest child of the finished line, so the next line starts
                // below it plus verticalSpacing.
                top += verticalSpacing + lineHeight; //顶部向下加偏移
                lineHeight = childHeight;
            }
            lineHeight = Math.max(lineHeight, childHeight);
            // 布局摆放
            child.layout(left, top, left + childWidth, top + childHeight);

            left += childWidth + horizontalSpacing; //左边向右偏移
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a desired size of 0, resolveSize returns the spec size only in EXACTLY mode and 0
        // otherwise; every wrap decision below uses this width.
        int desireWidth = resolveSize(0, widthMeasureSpec);

        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();

        int left = paddingLeft;
        int lineNum = 0;

        int currentLineHeight = 0;
        int top = getPaddingTop();

        // Children must be measured before balanceLines, which reads their measured widths and
        // replaces some; the width passed to it excludes padding.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        balanceLinesIfEnabled(desireWidth - paddingLeft - paddingRight);

        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;

            int childHeight = child.getMeasuredHeight();
            int childWidth = child.getMeasuredWidth();

            // The first child on a line never wraps, even when it alone is wider than the space.
            if (left > paddingLeft && left + childWidth + paddingRight > desireWidth) {
                // childWidth + left 已经超过右边界
                lineNum += 1;
                if (lineNum >= maxLines) {
                    break;
                }
                left = paddingLeft; // 从左侧重新开始
                top += currentLineHeight + verticalSpacing; //顶部向下加偏移
                currentLineHeight = childHeight;
            }
            currentLineHeight = Math.max(currentLineHeight, childHeight);

            left += childWidth + horizontalSpacing; //左边向右偏移
        }

        // The height ends at the last counted line; children after a maxLines break add nothing to
        // it.
        int desireHeight = top + currentLineHeight + paddingBottom;
        setMeasuredDimension(desireWidth, resolveSize(desireHeight, heightMeasureSpec));
    }

    public void setAdapter(final TagAdapter adapter) {
        // Setting the same adapter again registers nothing. The adapter must not be null, and a
        // non-empty adapter fires the listener at once, so populateViews runs inside this call.
        if (this.adapter != adapter) {
            this.adapter = adapter;
            adapter.addOnDataChangedListener(new TagAdapter.OnDataChangedListener() {
                @Override
                public void onDataChanged() {
                    // Listeners stay registered on replaced adapters; this check makes an old
                    // adapter's changes have no effect once another adapter is set.
                    if (TagCloudLayout.this.adapter == adapter) {
                        populateViews();
                    }
                }
            });
        }
    }

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public void setTagClickedListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }
}
