package crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Cropping a picked photo before it is uploaded (avatar 1:1, profile background 3:1, topic
 * cover). The app's own cropper ({@link CropActivity}) cuts the largest centred area of the
 * wanted aspect ratio and scales it down to the wanted width; it answers the caller's
 * onActivityResult with {@link #REQUEST_CROP} (or the given request code) and RESULT_OK once the
 * output file is written. The system cropper ("com.android.camera.action.CROP") is the
 * fallback; when no app offers it the start call throws ActivityNotFoundException, which the
 * callers catch.
 */
public final class PhotoCropper {

    /** The request code of the app's cropper, as the callers' onActivityResult expect. */
    public static final int REQUEST_CROP = 69;
    static final int DEFAULT_WIDTH = 800;

    private PhotoCropper() {
    }

    /** Square crop (avatars), at most {@value #DEFAULT_WIDTH} px wide. */
    public static void startCrop(Activity activity, Uri source, Uri output, String title) {
        cropPhoto(activity, source, output, DEFAULT_WIDTH, title, 1f, 1f, REQUEST_CROP);
    }

    public static void startCrop(Activity activity, Uri source, Uri output, int width, String title,
                                 int aspectX, int aspectY) {
        cropPhoto(activity, source, output, width, title, aspectX, aspectY, REQUEST_CROP);
    }

    public static void cropPhoto(Activity activity, Uri source, Uri output, int width, String title,
                                 float aspectX, float aspectY, int requestCode) {
        Intent intent = new Intent(activity, CropActivity.class)
                .putExtra(CropActivity.EXTRA_SOURCE, source)
                .putExtra(CropActivity.EXTRA_OUTPUT, output)
                .putExtra(CropActivity.EXTRA_WIDTH, width)
                .putExtra(CropActivity.EXTRA_TITLE, title)
                .putExtra(CropActivity.EXTRA_ASPECT_X, aspectX)
                .putExtra(CropActivity.EXTRA_ASPECT_Y, aspectY);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The system cropper, square. */
    public static void startSystemCrop(Activity activity, Uri source, Uri output, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(source, "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", 1)
                .putExtra("aspectY", 1)
                .putExtra("scale", true)
                .putExtra("return-data", false)
                .putExtra(android.provider.MediaStore.EXTRA_OUTPUT, output)
                .putExtra("outputFormat", "JPEG")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void cropBySystem(Activity activity, Uri source, Uri output, int requestCode) {
        startSystemCrop(activity, source, output, requestCode);
    }

    public static void startCropForResult(Activity activity, Uri source, Uri output, int requestCode) {
        startSystemCrop(activity, source, output, requestCode);
    }
}
