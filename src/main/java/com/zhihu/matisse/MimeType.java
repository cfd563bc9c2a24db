/*
 * Lists the image and video formats the picker handles, each with its MIME name and an ordered set
 * of extensions. It also offers preset sets of them and tests on raw MIME strings. Each preset
 * call returns a new mutable EnumSet, so a caller may change the one it gets.
 */
package com.zhihu.matisse;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The media types the picker knows, each with its MIME type name and file extensions.
 */
public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/x-ms-bmp", "bmp"),
    WEBP("image/webp", "webp"),
    MPEG("video/mpeg", "mpeg", "mpg"),
    MP4("video/mp4", "mp4", "m4v"),
    QUICKTIME("video/quicktime", "mov"),
    THREEGPP("video/3gpp", "3gp", "3gpp"),
    MKV("video/x-matroska", "mkv"),
    WEBM("video/webm", "webm"),
    AVI("video/avi", "avi");

    public final String mMimeTypeName;
    public final Set<String> mExtensions;

    MimeType(String mimeTypeName, String... extensions) {
        this.mMimeTypeName = mimeTypeName;
        // LinkedHashSet keeps the extensions in the order given, with the first one first, and
        // drops duplicates.
        this.mExtensions = new LinkedHashSet<>(Arrays.asList(extensions));
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MPEG, MP4, QUICKTIME, THREEGPP, MKV, WEBM, AVI);
    }

    /** Still images and the common video formats: everything but animated GIF. */
    public static Set<MimeType> ofNormal() {
        // Removing is allowed because ofAll builds a fresh set on every call.
        Set<MimeType> set = ofAll();
        set.remove(GIF);
        return set;
    }

    public static boolean isImage(String mimeType) {
        // Only the prefix is checked, so any image type counts, even one not listed here; null
        // gives false.
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isGif(String mimeType) {
        // The call is made on the constant, so a null argument gives false.
        return GIF.mMimeTypeName.equals(mimeType);
    }

    public String getMimeTypeName() {
        return mMimeTypeName;
    }

    @Override
    public String toString() {
        return mMimeTypeName;
    }
}
