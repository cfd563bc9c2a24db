package app.upload2;

/**
 * AliyunUploader's first uploader. The object storage it was made for is an outside service; this
 * one sends the media to the app server's upload API (pictures whole, videos in blocks), the same
 * way as the retry path.
 */
public class CommentErrorBinder extends MediaUploader {
}
