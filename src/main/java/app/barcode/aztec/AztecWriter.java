package app.barcode.aztec;

import util.bits.BitMatrix;

import encoder.AztecCode;
import encoder.AztecEncoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * This object renders an Aztec codes as a {@link BitMatrix}.
 *
 */
public final class AztecWriter implements Writer {

  /**
   * Used without a CHARACTER_SET hint; characters it cannot hold are encoded as '?'.
   */
  private static final Charset DEFAULT_CHARSET = StandardCharsets.ISO_8859_1;

  /**
   * Encode the contents following specified format.
   * {@code width} and {@code height} are required size. This method may return bigger size
   * {@link BitMatrix} when specified size is too small. The user can set both {@code width} and
   * {@code height} to zero to get minimum size barcode.
   */
  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
    Charset charset = DEFAULT_CHARSET;
    // Default passed to AztecEncoder when no ERROR_CORRECTION hint is set.
    int dataCapacity = 33;
    int layers = 0;

    if (hints != null) {
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        // Values are read through toString, so a String or Charset hint both work; an unknown name
        // throws.
        charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        // Non-numeric hint text throws NumberFormatException, as does an AZTEC_LAYERS hint below.
        dataCapacity = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
        layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
      }
    }
    return encodeWithCharset(contents, format, width, height, charset, dataCapacity, layers);
  }

  public static BitMatrix encodeWithCharset(String contents,
                                            BarcodeFormat format,
                                            int width, int height,
                                            Charset charset, int dataCapacity, int layers) {
    // Checked before encoding, so a wrong format fails without doing any work.
    if (format != BarcodeFormat.AZTEC) {
      throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
    }

    AztecCode aztec = AztecEncoder.encode(contents.getBytes(charset), dataCapacity, layers);
    return renderMatrix(aztec, width, height);
  }

  /**
   * Renders an {@link AztecCode} as a {@link BitMatrix}.
   */
  public static BitMatrix renderMatrix(AztecCode aztec, int width, int height) {
    BitMatrix originalMatrix = aztec.getMatrix();

    if (originalMatrix == null) {
      throw new IllegalStateException();
    }

    int originalWidth = originalMatrix.getWidth();
    int originalHeight = originalMatrix.getHeight();
    // Sizes below the symbol's, including zero, fall back to it and give scale 1. The scale is the
    // largest whole factor that fits both sides: a 23x23 symbol in 100x80 gives min(4, 3) = 3.
    int outputWidth = Math.max(width, originalWidth);
    int outputHeight = Math.max(height, originalHeight);
    int scaleX = outputWidth / originalWidth;
    int scaleY = outputHeight / originalHeight;
    int scale = Math.min(scaleX, scaleY);
    // Leftover pixels are split to centre the symbol: (100 - 69) / 2 = 15 left and (80 - 69) / 2 =
    // 5 top; an odd remainder leaves the extra pixel on the right or bottom.
    int leftPadding = (outputWidth - (originalWidth * scale)) / 2;
    int topPadding = (outputHeight - (originalHeight * scale)) / 2;
    BitMatrix matrix = new BitMatrix(outputWidth, outputHeight);

    int originalY = 0;
    // Driven by source modules; the target position advances by scale per module.
    for (int y = topPadding; originalY < originalHeight; y += scale, originalY++) {
      int originalX = 0;
      for (int x = leftPadding; originalX < originalWidth; x += scale, originalX++) {
        if (originalMatrix.get(originalX, originalY)) {
          matrix.setRegion(x, y, scale, scale);
        }
      }
    }

    return matrix;
  }
}
