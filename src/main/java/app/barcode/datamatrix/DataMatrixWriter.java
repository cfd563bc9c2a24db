/*
 * Encodes a string as a Data Matrix symbol and renders it as a BitMatrix. encode validates the
 * request, reads the shape and size hints and runs the high-level encoder. It then picks a
 * SymbolInfo sized for the resulting codewords, passes them through
 * HighLevelEncoder.encodeCodewords for that symbol and places them in a SymbolGrid. buildMatrix
 * adds the alignment patterns around each data region, and toScaledBitMatrix enlarges the result
 * by a whole-number factor, centred in the requested size.
 */
package app.barcode.datamatrix;

import util.bits.BitMatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import encoder.EncoderFacade;
import encoder.HighLevelEncoder;
import encoder.SymbolGrid;
import encoder.SymbolInfo;

import matrix.ByteMatrix;

import java.util.Map;

public final class DataMatrixWriter implements Writer {
    public static BitMatrix toScaledBitMatrix(ByteMatrix qrM, int minW, int minH) {
        int width = qrM.width(); int height = qrM.height();
        int limitW = Math.max(minW, width), limitH = Math.max(minH, height);
        // Example: a 10x10 symbol requested at 35x25 gives limits 35 and 25, scale min(3, 2) = 2,
        // and margins (35-20)/2 = 7 and (25-20)/2 = 2; integer division leaves any odd pixel on
        // the right or bottom.
        int scale = Math.min(limitW / width, limitH / height);
        int margX = (limitW - scale * width) / 2, margY = (limitH - scale * height) / 2;
        BitMatrix output;
        // Too small a requested size falls back to the unscaled symbol without margins
        if (minH < height || minW < width) {
            // On this path one limit equals the symbol size, so scale is already 1.
            output = new BitMatrix(width, height);
            margX = 0; margY = 0;
        } else {
            output = new BitMatrix(minW, minH);
        }
        output.clear();
        int xStart = margX, yStart = margY;
        for (int y = 0; y < height; y++) {
            xStart = margX;
            for (int x = 0; x < width; x++) {
                // Each set module becomes a scale-by-scale block; unset modules stay clear.
                if (qrM.get(x, y) == 1) output.setRegion(xStart, yStart, scale, scale);
                xStart += scale;
            }
            yStart += scale;
        }
        return output;
    }

    public static BitMatrix buildMatrix(SymbolGrid plMtx, SymbolInfo si, int forW, int forH) {
        int wid = si.getDataWidth(); int hei = si.getDataHeight();
        ByteMatrix mMtx = new ByteMatrix(si.getMatrixWidth(), si.getMatrixHeight());
        int xPos = 0, yPos = 0;
        // Each band of rowInterval data rows is preceded by a row set on even columns and followed
        // by a fully set row. Within a row, each run of columnInterval modules gets a set column
        // before it and, after it, a column set only on even data rows. Example: a columnInterval
        // of 4 turns 4 data modules into 6 matrix columns.
        for (int trkY = 0; trkY < hei; ++trkY) {
            if (trkY % si.rowInterval == 0) {
                xPos = 0;
                for (int trkX = 0; trkX < si.getMatrixWidth(); ++trkX) mMtx.set(xPos++, yPos, trkX % 2 == 0);
                ++yPos;
            }
            xPos = 0;
            for (int trkX = 0; trkX < wid; ++trkX) {
                if (trkX % si.columnInterval == 0) mMtx.set(xPos++, yPos, true);
                mMtx.set(xPos++, yPos, plMtx.get(trkX, trkY));
                if (trkX % si.columnInterval == si.columnInterval - 1) mMtx.set(xPos++, yPos, trkY % 2 == 0);
            }
            ++yPos;
            if (trkY % si.rowInterval == si.rowInterval - 1) {
                xPos = 0;
                for (int trkX = 0; trkX < si.getMatrixWidth(); ++trkX) mMtx.set(xPos++, yPos, true);
                ++yPos;
            }
        }
        return toScaledBitMatrix(mMtx, forW, forH);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
        // Zero width or height is allowed and yields the unscaled symbol.
        if (contents.isEmpty()) throw new IllegalArgumentException("Found empty contents");
        if (format != BarcodeFormat.DATA_MATRIX) throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
        if (width < 0 || height < 0) throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + 'x' + height);
        SymbolShapeHint sh = SymbolShapeHint.FORCE_NONE;
        Dimension mnS = null, mxS = null;
        // Absent hints keep FORCE_NONE and no size bounds; a hint of the wrong type throws
        // ClassCastException.
        if (hints != null) {
            SymbolShapeHint hShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (hShape != null) sh = hShape;
            Dimension hMin = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
            if (hMin != null) mnS = hMin;
            Dimension hMax = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
            if (hMax != null) mxS = hMax;
        }
        String code = EncoderFacade.encodeHighLevel(contents, sh, mnS, mxS);
        SymbolInfo symbolInfo = SymbolInfo.lookup(code.length(), sh, mnS, mxS, true);
        String encodedCode = HighLevelEncoder.encodeCodewords(code, symbolInfo);
        SymbolGrid grid = new SymbolGrid(encodedCode, symbolInfo.getDataWidth(), symbolInfo.getDataHeight());
        grid.placeCodewords();
        return buildMatrix(grid, symbolInfo, width, height);
    }
}
