package imaging;

import android.graphics.Bitmap;

/**
 * Crops a picture around its centre to a height:width ratio given as "H_W" (e.g. "4_3");
 * "original" or an unknown ratio keeps the picture.
 */
public final class ImageCropper {
    public static final ImageCropper instance = new ImageCropper();

    private ImageCropper() {
    }

    public Bitmap crop(Bitmap source, String scale) {
        if (source == null || scale == null || !scale.matches("\\d+_\\d+")) {
            return source;
        }
        String[] parts = scale.split("_");
        float heightPerWidth = Float.parseFloat(parts[0]) / Float.parseFloat(parts[1]);
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = Math.round(width * heightPerWidth);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height / heightPerWidth);
        }
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
