/*
 * Runs the crop off the main thread: onCreate reads the extras, a worker thread named photo-crop
 * calls crop, and the result and finish are posted back to the UI thread. crop decodes the source
 * twice, first only its bounds to choose a power-of-two sample size, then the sampled bitmap.
 * centreArea is applied to both sizes so the cut keeps its ratio after sampling.
 */
package crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's cropper (see {@link PhotoCropper}): no screen of its own; it cuts the centred area of
 * the asked aspect ratio out of the source picture, scales it to at most the asked width, writes
 * it as JPEG to the output URI and finishes with RESULT_OK (RESULT_CANCELED when the picture can't
 * be read or written).
 */
public class CropActivity extends Activity {

    static final String EXTRA_SOURCE = "crop.source";
    static final String EXTRA_OUTPUT = "crop.output";
    static final String EXTRA_WIDTH = "crop.width";
    static final String EXTRA_TITLE = "crop.title";
    static final String EXTRA_ASPECT_X = "crop.aspect_x";
    static final String EXTRA_ASPECT_Y = "crop.aspect_y";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent in = getIntent();
        final Uri source = in.getParcelableExtra(EXTRA_SOURCE);
        final Uri output = in.getParcelableExtra(EXTRA_OUTPUT);
        final int width = in.getIntExtra(EXTRA_WIDTH, PhotoCropper.DEFAULT_WIDTH);
        // Missing aspect extras default to 1:1, a square crop.
        final float ax = in.getFloatExtra(EXTRA_ASPECT_X, 1f);
        final float ay = in.getFloatExtra(EXTRA_ASPECT_Y, 1f);
        new Thread(() -> {
            // A null source or output skips crop entirely and ends as RESULT_CANCELED.
            boolean ok = source != null && output != null && crop(source, output, width, ax, ay);
            runOnUiThread(() -> {
                if (ok) {
                    // The output URI goes both into the data and into EXTRA_OUTPUT, so a caller
                    // can read it either way.
                    setResult(RESULT_OK, new Intent().setData(output).putExtra(EXTRA_OUTPUT, output));
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
                // A zero transition removes the exit animation of this screenless activity.
                overridePendingTransition(0, 0);
            });
        }, "photo-crop").start();
    }

    /** Centre crop to ax:ay, scaled to at most maxWidth, JPEG 90. */
    boolean crop(Uri source, Uri output, int maxWidth, float ax, float ay) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Reads only the size, allocating no pixels.
            bounds.inJustDecodeBounds = true;
            try (InputStream s = getContentResolver().openInputStream(source)) {
                BitmapFactory.decodeStream(s, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return false;
            }
            Rect area = centreArea(bounds.outWidth, bounds.outHeight, ax, ay);
            int sample = 1;
            // Doubles the sample while the halved area still reaches maxWidth: an area 3000 wide
            // with maxWidth 800 gives 1500 ≥ 800 (sample 2), then 750 < 800 stops, so 1500 px are
            // decoded.
            while (area.width() / (sample * 2) >= Math.max(1, maxWidth)) {
                sample *= 2;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            Bitmap full;
            try (InputStream s = getContentResolver().openInputStream(source)) {
                full = BitmapFactory.decodeStream(s, null, opts);
            }
            if (full == null) {
                return false;
            }
            // Recomputed on the decoded size, since sampling rounds the dimensions.
            Rect scaled = centreArea(full.getWidth(), full.getHeight(), ax, ay);
            Bitmap cut = Bitmap.createBitmap(full, scaled.left, scaled.top, scaled.width(), scaled.height());
            if (maxWidth > 0 && cut.getWidth() > maxWidth) {
                // A 1500x500 cut with maxWidth 800 becomes 800 by round(500 × 800 / 1500) = 267.
                int h = Math.max(1, Math.round(cut.getHeight() * (maxWidth / (float) cut.getWidth())));
                cut = Bitmap.createScaledBitmap(cut, maxWidth, h, true);
            }
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                if (out == null) {
                    return false;
                }
                return cut.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** The largest ax:ay rectangle centred in a w x h picture. */
    static Rect centreArea(int w, int h, float ax, float ay) {
        // A non-positive aspect side keeps the whole picture.
        if (ax <= 0 || ay <= 0) {
            return new Rect(0, 0, w, h);
        }
        float ratio = ax / ay;
        int cw = w;
        // With w 1200, h 900 and ratio 3, ch is 400, so the area is 1200x400 at top 250; with
        // ratio 1, ch 1200 exceeds 900, so the area is 900x900 at left 150.
        int ch = Math.round(w / ratio);
        if (ch > h) {
            ch = h;
            cw = Math.round(h * ratio);
        }
        // Clamping keeps each side at least 1 and within the picture despite rounding.
        cw = Math.max(1, Math.min(cw, w));
        ch = Math.max(1, Math.min(ch, h));
        int left = (w - cw) / 2;
        int top = (h - ch) / 2;
        return new Rect(left, top, left + cw, top + ch);
    }
}
