/*
 * Draws text lines as paths and reveals a growing or moving portion of them along their contours.
 * applyLayout rebuilds pathLines from the layout, then updatePath stacks those lines into one Path
 * and measures its total length. Each frame, drawContent passes the inherited scale to drawText as
 * progress. drawText asks the Easing for start and stop fractions, and extractSegments copies that
 * span into drawPath, which is positioned and drawn. Rebuilding the path and drawing both lock on
 * the class object, so drawContent does not run while updatePath is rebuilding.
 */
package animation2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import app.text.model.TextModelImpl;

import render.factory.TextRenderer;
import textdraw.TextLine;

import java.util.ArrayList;
import java.util.List;

public class PathTextRenderer extends TextRenderer {

    /**
     * Sum of the lengths of all contours, set by updatePath; non-looping extractSegments scales
     * both fractions by it.
     */
    public float          totalLength;
    public PathMeasure    measure;
    public Path           path;
    public Path           drawPath;
    /**
     * True applies the easing fractions to every contour at once; false treats all contours as one
     * run drawn in order.
     */
    public boolean        looping = true;
    public Easing         easing  = new SymmetricEase ();
    public List<TextLine> pathLines = new ArrayList<> ();
    public RectF          bounds  = new RectF ();

    public PathTextRenderer (int media) {
        super (media);
        path = new Path ();
        drawPath = new Path ();
        measure = new PathMeasure ();
        // Stroke style shows partial segments as outlines; drawText switches to fill and stroke
        // only when progress is exactly 1.
        fillPaint.setStyle (Paint.Style.STROKE);
        fillPaint.setStrokeCap (Paint.Cap.ROUND);
        fillPaint.setStrokeWidth (2);
    }

    public final void updatePath () {
        synchronized (PathTextRenderer.class) {
        path.reset ();
        float y = 0f;
        // Top and ascent are negative, so this start is positive: top -40 and ascent -35 give y =
        // -40 + 70 = 30.
        y = fillPaint.getFontMetrics ().top - (fillPaint.getFontMetrics ().ascent * 2f);
        for (int i = 0; i < pathLines.size (); i++) {
            TextLine line = pathLines.get (i);
            path.addPath (line.getPath (), 0f, y);
            y += line.getHeight ();
        }
        path.computeBounds (bounds, false);
        // setPath leaves the measure on the first contour, whose length is taken; the loop then
        // adds each further contour until nextContour returns false.
        measure.setPath (path, false);
        totalLength = measure.getLength ();
        while (measure.nextContour ()) {
            totalLength += measure.getLength ();
        }
        }
    }

    public float getMaxLineWidth () {
        float max = 0f;
        for (TextLine line : pathLines) {
            max = Math.max (max, line.getWidth ());
        }
        return max;
    }

    public void setLooping (boolean looping) {
        this.looping = looping;
    }

    public void setEasing (Easing easing) {
        this.easing = easing;
    }

    /**
     * With an enabled bubble, each entry of layout.texts becomes one line; otherwise layout.text
     * is split on newlines. The new list is filled outside the lock, and only the reference swap
     * is locked.
     */
    public void updateLines () {
        if ( layout.bubble != null && layout.bubble.isEnabled()) {
            final List<String>       texts = new ArrayList (layout.texts);
            final List<TextLine> textLines = new ArrayList ();
            for (String text : texts) {
                textLines.add (new TextLine (text, fillPaint));
            }
            synchronized (PathTextRenderer.class) {
                pathLines = textLines;
            }
        } else {
            final List<TextLine> textLines = new ArrayList<> ();
            final String         content   = layout.text;
            if (content.contains ("\n")) {
                for (String line : content.split ("\n")) {
                    textLines.add (new TextLine (line, fillPaint));
                }
            } else {
                textLines.add (new TextLine (content, fillPaint));
            }
            synchronized (PathTextRenderer.class) {
                pathLines = textLines;
            }

        }
    }

    public float clamp (float progress) {
        if (progress < 0) return 0;
        if (progress > 1) return 1;
        return progress;
    }

    @Override
    public void drawContent (Canvas canvas, Bitmap watermark, Rect dst) {
        synchronized (PathTextRenderer.class) {
            drawText (canvas, scale);
        }
    }

    @Override
    public void applyLayout (TextModelImpl layout, boolean isDefault) {
        super.applyLayout (layout, isDefault);
        updateLines ();
        // Lines must be rebuilt first, because updatePath reads pathLines.
        updatePath ();
    }

    public void drawText (Canvas canvas, float scale) {
        // The canvas is saved before the empty check so that the early return can restore it and
        // keep save and restore paired.
        canvas.save ();
        if (layout == null || TextUtils.isEmpty (layout.text)) {
            canvas.restore ();
            return;
        }
        // The easing offset becomes the start fraction and its scale the stop fraction;
        // SymmetricEase at progress 0.5 gives 0.25 to 0.75.
        easing.apply (scale);
        extractSegments (easing.getOffset (), easing.getScale ());
        canvas.scale (layout.scale, layout.scale);
        // Half the spare height: a box height of 200 and a path height of 120 give dy 40.
        final float dy = (layout.realBounds.height () - bounds.height ()) * 0.5f;
        final float dx;
        switch (fillPaint.getTextAlign()) {
            case LEFT:
                dx = (layout.realBounds.width () - getMaxLineWidth ()) * 0.5f;
                break;
            case CENTER:
                dx = layout.realBounds.width () * 0.5f;
                break;
            case RIGHT:
                dx = layout.realBounds.width () - (layout.realBounds.width () - getMaxLineWidth ()) * 0.5f;
                break;
            default:
                dx = 0f;
                break;
        }
        float bubbleDx = 0, bubbleDy = 0;
        if ( layout.bubble != null && layout.bubble.isEnabled()) {
            bubbleDx = layout.bubble.getHorizontalOffset() * layout.realBounds.width ();
            bubbleDy = layout.bubble.getVerticalOffset() * layout.realBounds.height ();
        }
        // extractSegments rebuilds drawPath every frame, so this offset does not build up across
        // frames.
        drawPath.offset (dx + bubbleDx, dy + bubbleDy);
        fillPaint.setStyle (scale == 1d ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        canvas.drawPath (drawPath, fillPaint);
        canvas.restore ();
    }

    public void extractSegments (float startPercent, float stopPercent) {

        startPercent = clamp (startPercent);
        stopPercent = clamp (stopPercent);

        // Re-setting the path rewinds the measure to the first contour, since updatePath or the
        // previous call left it at the last one.
        measure.setPath (path, false);
        drawPath.reset ();

        boolean foundStart = false;

        if (!looping) {
            // Percentages apply to the total length of all contours together
            float startDistance = totalLength * startPercent;
            float stopDistance = totalLength * stopPercent;
            float length = measure.getLength ();
            while (stopDistance > length) {
                stopDistance -= length;
                if (!foundStart) {
                    if (startDistance <= length) {
                        foundStart = true;
                        measure.getSegment (startDistance, length, drawPath, true);
                    } else {
                        startDistance -= length;
                    }
                } else {
                    measure.getSegment (0, length, drawPath, true);
                }
                if (!measure.nextContour ()) {
                    return;
                }
                length = measure.getLength ();
            }
            if (foundStart) {
                measure.getSegment (0, stopDistance, drawPath, true);
            } else {
                measure.getSegment (startDistance, stopDistance, drawPath, true);
            }
        } else {
            // Percentages apply to each contour separately
            boolean more = true;
            while (more) {
                final float length = measure.getLength ();
                // Trace: a contour 80 long with fractions 0.25 and 0.75 yields 20..60, and each
                // other contour gets its own proportional span; every segment starts a new
                // subpath.
                measure.getSegment (length * startPercent, length * stopPercent, drawPath, true);
                more = measure.nextContour ();
            }
        }
    }
}
