/*
 * Creates an empty file named with a timestamp in the app's external pictures folder, or in the
 * internal files folder when that is unavailable. It exposes the file through a FileProvider URI
 * and starts the system camera with that URI as output. The file and URI are kept so the caller
 * can read them once the result arrives, and they change only when a capture is actually started.
 * Nothing happens when no app handles the intent or the file cannot be made.
 */
package com.zhihu.matisse.internal.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Starts the camera to take a picture or a video into a new file of the app's pictures folder.
 */
public class MediaStoreCompat {
    private final Activity mContext;
    private File mCurrentPhotoFile;
    private Uri mCurrentPhotoUri;

    public MediaStoreCompat(Activity activity) {
        mContext = activity;
    }

    public void dispatchCaptureIntent(Activity activity, int requestCode, boolean video) {
        Intent captureIntent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        // With no handling activity, the method returns and leaves the previous file and URI as
        // they were.
        if (captureIntent.resolveActivity(mContext.getPackageManager()) == null) {
            return;
        }
        try {
            mCurrentPhotoFile = createFile(video);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The authority is the package name plus ".fileprovider", and it has to match a provider
        // whose paths cover the chosen folder.
        mCurrentPhotoUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", mCurrentPhotoFile);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
        // The write grant lets the camera app write to the content URI.
        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(captureIntent, requestCode);
    }

    private File createFile(boolean video) throws IOException {
        // The name has one-second resolution, so two captures of the same kind within a second get
        // the same name, and the existing file is reused.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable.
        if (dir == null) {
            dir = mContext.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The name is "JPEG_" or "VID_", then the yyyyMMdd_HHmmss timestamp, then ".jpg" or
        // ".mp4".
        File file = new File(dir, (video ? "VID_" : "JPEG_") + timeStamp + (video ? ".mp4" : ".jpg"));
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }

    public Uri getCurrentPhotoUri() {
        return mCurrentPhotoUri;
    }

    public File getCurrentPhotoFile() {
        return mCurrentPhotoFile;
    }
}
