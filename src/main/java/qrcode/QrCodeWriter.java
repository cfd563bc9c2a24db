/*
 * Encodes text as a QR code and scales it into a BitMatrix at least as large as requested. encode
 * checks its arguments, reads the error correction level (default L) and margin (default 4
 * modules) from the hints, runs QrEncoder, and hands the module grid to renderMatrix. renderMatrix
 * centres the grid using one whole-number scale factor.
 */
package qrcode;

import util.bits.BitMatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Map;

import encode.ByteMatrix;
import encode.QrCodeResult;
import encode.QrEncoder;

public final class QrCodeWriter implements Writer {
  @SuppressWarnings("checkstyle:redundantmodifier")
  public QrCodeWriter() {}

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {

    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.QR_CODE) {
      throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
    }

    // Zero is allowed; the output then takes the code's natural size, quiet zone included.
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
    }

    ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
    int quietZone = 4;
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        // The hint may be an ErrorCorrectionLevel or its name, since its toString is parsed back
        // with valueOf; an unknown name throws IllegalArgumentException.
        errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        // The margin hint is parsed from its toString, so a non-integer value throws
        // NumberFormatException.
        quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
    }
    QrCodeResult code = QrEncoder.encode(contents, errorCorrectionLevel, hints);
    return renderMatrix(code, width, height, quietZone);
  }

  public static BitMatrix renderMatrix(QrCodeResult code, int width, int height, int quietZone) {
    ByteMatrix byteMatrix = code.getMatrix();
    if (byteMatrix == null) {
      throw new IllegalStateException();
    }
    final int size = 2 * quietZone;
    int inputWidth = byteMatrix.getWidth();
    int inputHeight = byteMatrix.getHeight();
    int qrWidth = inputWidth + size;
    int qrHeight = inputHeight + size;
    int outputWidth = Math.max(width, qrWidth);
    int outputHeight = Math.max(height, qrHeight);

    // The largest whole scale that fits both sides with the quiet zone. Example: a 21x21 grid with
    // margin 4 gives qrWidth 29, and a 200x200 request gives 200/29 = 6.
    int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
    // Padding is computed from the bare grid, so the space left over, quiet zone included, is
    // split evenly and integer division gives any odd pixel to the right. In the example, (200 -
    // 126) / 2 = 37.
    int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
    int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

    BitMatrix bitMatrix = new BitMatrix(outputWidth, outputHeight);

    for (int loopY = 0, yOutputOffset = topPadding; loopY < inputHeight; loopY++, yOutputOffset += multiple) {
      for (int loopX = 0, xOutputOffset = leftPadding; loopX < inputWidth; loopX++, xOutputOffset += multiple) {
        // Each dark module (value 1) becomes a multiple-by-multiple block; all other pixels stay
        // unset.
        if (byteMatrix.get(loopX, loopY) == 1) {
          bitMatrix.setRegion(xOutputOffset, yOutputOffset, multiple, multiple);
        }
      }
    }
    return bitMatrix;
  }

}
