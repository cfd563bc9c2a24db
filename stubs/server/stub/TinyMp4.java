/*
 * Builds an MP4 byte array in memory. Bits packs the SPS, PPS and one IDR slice per frame; nal
 * wraps each in a NAL header with emulation-prevention bytes, and each slice becomes a
 * length-prefixed sample. The moov box describes the samples, and the mdat box stores all of them
 * as one chunk. build calls moov twice: the first pass, with offset 0, only measures moov, because
 * the stco chunk offset must point past ftyp, moov and the 8-byte mdat header. Both passes give
 * the same size, since the offset is always written as four bytes.
 */
package stub;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Builds a small playable MP4 in code: H.264 baseline, 16x16 pixels, one frame a second, each
 * frame one I_PCM macroblock of a flat colour. The stub serves it as a post's video.
 */
final class TinyMp4 {
    private TinyMp4() {
    }

    static byte[] build(int seconds, int rgb) {
        int frames = Math.max(1, seconds);
        byte[] sps = nal(0x67, sps());
        byte[] pps = nal(0x68, pps());
        byte[][] samples = new byte[frames][];
        int y = ((66 * ((rgb >> 16) & 0xFF) + 129 * ((rgb >> 8) & 0xFF) + 25 * (rgb & 0xFF) + 128) >> 8) + 16;
        for (int i = 0; i < frames; i++) {
            byte[] idr = nal(0x65, idrSlice(i % 2, y));
            samples[i] = concat(int32(idr.length), idr);
        }
        byte[] ftyp = box("ftyp", concat("isom".getBytes(StandardCharsets.US_ASCII), int32(512),
                "isomiso2avc1mp41".getBytes(StandardCharsets.US_ASCII)));
        int durationMs = frames * 1000;
        byte[] moov = moov(sps, pps, samples, durationMs, 0);
        int offset = ftyp.length + moov.length + 8;
        moov = moov(sps, pps, samples, durationMs, offset);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (byte[] s : samples) {
            data.writeBytes(s);
        }
        return concat(ftyp, moov, box("mdat", data.toByteArray()));
    }

    private static byte[] moov(byte[] sps, byte[] pps, byte[][] samples, int duration, int offset) {
        byte[] mvhd = fullBox("mvhd", 0, 0, concat(int32(0), int32(0), int32(1000), int32(duration),
                int32(0x00010000), int16(0x0100), new byte[10], matrix(), new byte[24], int32(2)));
        byte[] tkhd = fullBox("tkhd", 0, 3, concat(int32(0), int32(0), int32(1), int32(0), int32(duration),
                new byte[8], int16(0), int16(0), int16(0), int16(0), matrix(), int32(16 << 16), int32(16 << 16)));
        byte[] mdhd = fullBox("mdhd", 0, 0, concat(int32(0), int32(0), int32(1000), int32(duration), int16(0x55C4), int16(0)));
        byte[] hdlr = fullBox("hdlr", 0, 0, concat(int32(0), "vide".getBytes(StandardCharsets.US_ASCII), new byte[12],
                "VideoHandler\0".getBytes(StandardCharsets.US_ASCII)));
        byte[] vmhd = fullBox("vmhd", 0, 1, new byte[8]);
        byte[] dinf = box("dinf", fullBox("dref", 0, 0, concat(int32(1), fullBox("url ", 0, 1, new byte[0]))));
        byte[] avcC = box("avcC", concat(new byte[]{1, 66, (byte) 0xC0, 10, (byte) 0xFF, (byte) 0xE1}, int16(sps.length), sps,
                new byte[]{1}, int16(pps.length), pps));
        byte[] avc1 = box("avc1", concat(new byte[6], int16(1), new byte[16], int16(16), int16(16), int32(0x00480000),
                int32(0x00480000), int32(0), int16(1), new byte[32], int16(0x18), int16(0xFFFF), avcC));
        byte[] stsd = fullBox("stsd", 0, 0, concat(int32(1), avc1));
        byte[] stts = fullBox("stts", 0, 0, concat(int32(1), int32(samples.length), int32(1000)));
        byte[] stsc = fullBox("stsc", 0, 0, concat(int32(1), int32(1), int32(samples.length), int32(1)));
        ByteArrayOutputStream sizes = new ByteArrayOutputStream();
        for (byte[] s : samples) {
            sizes.writeBytes(int32(s.length));
        }
        byte[] stsz = fullBox("stsz", 0, 0, concat(int32(0), int32(samples.length), sizes.toByteArray()));
        byte[] stco = fullBox("stco", 0, 0, concat(int32(1), int32(offset)));
        byte[] stbl = box("stbl", concat(stsd, stts, stsc, stsz, stco));
        byte[] minf = box("minf", concat(vmhd, dinf, stbl));
        byte[] mdia = box("mdia", concat(mdhd, hdlr, minf));
        byte[] trak = box("trak", concat(tkhd, mdia));
        return box("moov", concat(mvhd, trak));
    }

    // ---- H.264 ----

    private static byte[] sps() {
        Bits b = new Bits();
        b.u(8, 66).u(8, 0xC0).u(8, 10);
        b.ue(0).ue(0).ue(2).ue(1).u(1, 0).ue(0).ue(0).u(1, 1).u(1, 1).u(1, 0).u(1, 0);
        return b.trailing();
    }

    private static byte[] pps() {
        Bits b = new Bits();
        b.ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).se(0).se(0).se(0).u(1, 1).u(1, 0).u(1, 0);
        return b.trailing();
    }

    /** An IDR slice of one I_PCM macroblock: luma y, chroma grey. */
    private static byte[] idrSlice(int idrPicId, int y) {
        Bits b = new Bits();
        b.ue(0).ue(7).ue(0).u(4, 0).ue(idrPicId).u(1, 0).u(1, 0).se(0).ue(1);
        b.ue(25);
        b.align();
        for (int i = 0; i < 256; i++) {
            b.u(8, Math.min(235, Math.max(16, y)));
        }
        for (int i = 0; i < 128; i++) {
            b.u(8, 128);
        }
        return b.trailing();
    }

    /** NAL header plus the payload with emulation prevention bytes. */
    private static byte[] nal(int header, byte[] rbsp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        int zeros = 0;
        for (byte value : rbsp) {
            int v = value & 0xFF;
            if (zeros >= 2 && v <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(v);
            zeros = v == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current;
        private int count;

        Bits u(int n, int value) {
            for (int i = n - 1; i >= 0; i--) {
                current = (current << 1) | ((value >> i) & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int v = value + 1;
            int len = 32 - Integer.numberOfLeadingZeros(v);
            u(len - 1, 0);
            return u(len, v);
        }

        Bits se(int value) {
            return ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        Bits align() {
            while (count != 0) {
                u(1, 0);
            }
            return this;
        }

        byte[] trailing() {
            u(1, 1);
            align();
            return out.toByteArray();
        }
    }

    // ---- boxes ----

    private static byte[] box(String type, byte[] payload) {
        return concat(int32(payload.length + 8), type.getBytes(StandardCharsets.US_ASCII), payload);
    }

    private static byte[] fullBox(String type, int version, int flags, byte[] payload) {
        return box(type, concat(int32((version << 24) | flags), payload));
    }

    private static byte[] matrix() {
        return concat(int32(0x00010000), int32(0), int32(0), int32(0), int32(0x00010000), int32(0), int32(0), int32(0),
                int32(0x40000000));
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    private static byte[] int16(int v) {
        return new byte[]{(byte) (v >>> 8), (byte) v};
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.writeBytes(p);
        }
        return out.toByteArray();
    }
}
