package host;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The host's media decoder, which Robolectric lacks: for an MP4 file it reads the duration (mvhd)
 * and the first video track's size (tkhd), for a WAV its duration (header), as a device's retriever would, and gives a plain frame of that
 * size at any time. Named in robolectric.properties, so every test and the start runner have it.
 */
@Implements(MediaMetadataRetriever.class)
public class ShadowMp4Retriever extends ShadowMediaMetadataRetriever {
    private int width;
    private int height;

    @Implementation
    @Override
    protected void setDataSource(String path) {
        super.setDataSource(path);
        width = height = 0;
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            long duration = wavDuration(file);
            duration = duration >= 0 ? duration : read(file, 0, file.length());
            if (duration >= 0) {
                addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
            }
            if (duration >= 0 && width > 0) {
                addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
                addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
                addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
            } else {
                width = 0;
            }
        } catch (IOException e) {
            width = 0;
        }
    }

    @Implementation
    @Override
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        Bitmap frame = super.getFrameAtTime(timeUs, option);
        if (frame == null && width > 0) {
            frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            frame.eraseColor(0xFF808080);
        }
        return frame;
    }

    /** The frame fitted into the size a thumbnail asks for (ThumbnailUtils, for a video larger than it). */
    @Implementation
    protected Bitmap getScaledFrameAtTime(long timeUs, int option, int dstWidth, int dstHeight, MediaMetadataRetriever.BitmapParams params) {
        Bitmap frame = getFrameAtTime(timeUs, option);
        if (frame == null) {
            return null;
        }
        float scale = Math.min((float) dstWidth / frame.getWidth(), (float) dstHeight / frame.getHeight());
        return Bitmap.createScaledBitmap(frame, Math.round(frame.getWidth() * scale), Math.round(frame.getHeight() * scale), true);
    }

    /** A plain WAV's duration in ms from its header (its data chunk after a 16-byte fmt chunk); -1 if none. */
    private static long wavDuration(RandomAccessFile file) throws IOException {
        byte[] header = new byte[44];
        if (file.read(header) < 44 || !new String(header, 0, 4, "US-ASCII").equals("RIFF")
                || !new String(header, 8, 4, "US-ASCII").equals("WAVE")) {
            return -1;
        }
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(header).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        return b.getInt(28) > 0 ? (b.getInt(40) & 0xFFFFFFFFL) * 1000 / b.getInt(28) : -1;
    }

    /** Walks the boxes in [start, end): the movie's duration in ms (-1 if none); the first video track's size. */
    private long read(RandomAccessFile file, long start, long end) throws IOException {
        long duration = -1;
        for (long at = start; at + 8 <= end; ) {
            file.seek(at);
            long size = file.readInt() & 0xFFFFFFFFL;
            String type = new String(new byte[]{file.readByte(), file.readByte(), file.readByte(), file.readByte()}, "US-ASCII");
            if (size < 8) {
                return duration;
            }
            if (type.equals("moov") || type.equals("trak")) {
                duration = Math.max(duration, read(file, at + 8, at + size));
            } else if (type.equals("mvhd")) {
                boolean wide = file.readInt() >>> 24 == 1;
                file.skipBytes(wide ? 16 : 8);
                long scale = file.readInt();
                long length = wide ? file.readLong() : file.readInt() & 0xFFFFFFFFL;
                duration = scale > 0 ? length * 1000 / scale : -1;
            } else if (type.equals("tkhd") && width == 0) {
                file.seek(at + size - 8);
                width = file.readInt() >> 16;
                height = file.readInt() >> 16;
            }
            at += size;
        }
        return duration;
    }
}
