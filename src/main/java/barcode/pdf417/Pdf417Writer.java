/*
 * Renders text as a PDF417 barcode in a BitMatrix. encode accepts only the PDF_417 format and
 * applies any hints to the encoder, the margin and the error correction level. encodeMatrix runs
 * the encoder, rotates the symbol to match the requested orientation and picks an integer scale
 * that fits the requested size. buildMatrix then copies the set modules into a bit matrix padded
 * by the margin, with rows in reverse vertical order.
 */
package barcode.pdf417;

import util.bits.BitMatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.pdf417.encoder.Compaction;

import pdf417encoder.Pdf417Dimensions;
import pdf417encoder.Pdf417Encoder;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * This object renders a PDF417 code as a {@link BitMatrix}.
 */
public final class Pdf417Writer implements Writer {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType,?> hints) throws WriterException {

    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }

    final Pdf417Encoder encoder = new Pdf417Encoder();
    
    int margin = 30;  // default quiet zone around the symbol
    int errorCorrectionLevel = 2;
    
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
        // Hint values are read through toString, so either a Boolean or its text form is accepted
        // here.
        encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        // The text must match a Compaction constant name exactly; otherwise valueOf throws
        // IllegalArgumentException.
        encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        // This hint must hold a Pdf417Dimensions instance, or the cast fails.
        final Pdf417Dimensions dimensions = (Pdf417Dimensions)hints.get(EncodeHintType.PDF417_DIMENSIONS);
        encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
      }
    }

    return encodeMatrix(encoder, contents, errorCorrectionLevel, width, height, margin);
  }
  
  
  public static BitMatrix encodeMatrix(Pdf417Encoder encoder, String contents, int errorCorrectionLevel, int width, int height, int margin) throws WriterException {   
    encoder.generateBarcodeLogic(contents, errorCorrectionLevel);
   
    // The two scale arguments keep a 1:4 ratio here and again at larger scales, where they are
    // scale and scale << 2.
    byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
    boolean rotated = false;
    // Rotates when the requested shape disagrees with the symbol's shape. For example, with width
    // 100 and height 300 and a symbol 200 wide by 50 tall, portrait is requested but the symbol is
    // landscape, so it becomes 50 wide by 200 tall.
    if ((height > width) != (originalScale[0].length < originalScale.length)) {
      originalScale = rotate(originalScale);
      rotated = true;
    }

    // Integer division with the smaller factor taken keeps both sides within the target. For a
    // 100-by-50 matrix in a 400-by-300 area, scaleX is 4 and scaleY is 6, so the scale is 4.
    final int scaleX = width / originalScale[0].length;
    final int scaleY = height / originalScale.length;
    
    int scale;
    if (scaleX < scaleY) {
      scale = scaleX;
    } else {
      scale = scaleY;
    }

    // At scale 0 or 1 the unscaled matrix is used, so the output can be larger than the requested
    // width or height.
    if (scale > 1) {
      // The encoder's matrix is unrotated, so a larger scale is fetched from the encoder again and
      // must be rotated again to match.
      byte[][] scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale << 2);
      if (rotated) {
        scaledMatrix = rotate(scaledMatrix);
      }
      return buildMatrix(scaledMatrix, margin);
    }
  
    return buildMatrix(originalScale, margin);
  }
  
  
  public static BitMatrix buildMatrix(byte[][] barcodeMatrix, int margin) {
    final int doubleMargin = 2 * margin;
    // Each side grows by twice the margin, and clear leaves every bit off so that only modules
    // equal to 1 get set.
    final BitMatrix matrix = new BitMatrix(barcodeMatrix[0].length + doubleMargin, barcodeMatrix.length + doubleMargin);
    matrix.clear();

    // yOutput starts at the last row above the bottom margin and counts down, so input row 0 lands
    // lowest and the image is flipped vertically.
    for (int y = 0, yOutput = matrix.getHeight() - margin - 1; y < barcodeMatrix.length; y++, yOutput--) {
      final byte[] barcodeMatrixY = barcodeMatrix[y];
      for (int x = 0; x < barcodeMatrix[0].length; x++) {
        if (barcodeMatrixY[x] == 1) {
          matrix.set(x + margin, yOutput);
        }
      }
    }
    return matrix;
  }

  
  public static byte[][] rotate(byte[][] input) {
    // Swaps the dimensions and moves input[y][x] to result[x][rows-1-y], so the top input row
    // becomes the rightmost column, a quarter turn clockwise.
    byte[][] result = new byte[input[0].length][input.length];

    for (int y = 0; y < input.length; y++) {
      int yOutput = input.length - y - 1;
      for (int x = 0; x < input[0].length; x++) {
        result[x][yOutput] = input[y][x];
      }
    }
    
    return result;
  }
}
