/*
 * Encodes an 8-digit string as EAN-8 modules in this order: start guard, four left digits, middle
 * guard, four right digits, end guard. Each step uses the inherited appendPattern, which returns
 * the width it wrote so pos advances. The matrix-producing encode rejects any other format and
 * then hands off to UPCEANWriter, which calls the boolean encode.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.UPCEANWriter;

import java.util.Map;

public final class EAN8Writer extends UPCEANWriter {

  @Override
  public BitMatrix encode(String contents,
                          BarcodeFormat format,
                          int width,
                          int height,
                          Map<EncodeHintType,?> hints) throws WriterException {
    if (format != BarcodeFormat.EAN_8) {
      throw new IllegalArgumentException("Can only encode EAN_8, but got " + format);
    }
    return super.encode(contents, format, width, height, hints);
  }

  @Override
  public boolean[] encode(String contents) {
    // Only the length is checked here; a non-digit character makes Integer.parseInt throw
    // NumberFormatException, and the eighth digit is encoded as given.
    if (contents.length() != 8) {
      throw new IllegalArgumentException(
          "Requested contents should be 8 digits long, but got " + contents.length());
    }
    // 3 start + 4×7 left digits + 5 middle + 4×7 right digits + 3 end = 67 modules.
    boolean[] result = new boolean[67];
    int pos = 0;
    pos += appendPattern(result, pos, UPCEANReader.START_END_PATTERN, true);

    for (int i = 0; i <= 3; i++) {
      int digit = Integer.parseInt(contents.substring(i, i + 1));
      pos += appendPattern(result, pos, UPCEANReader.L_PATTERNS[digit], false);
    }

    pos += appendPattern(result, pos, UPCEANReader.MIDDLE_PATTERN, false);

    for (int i = 4; i <= 7; i++) {
      int digit = Integer.parseInt(contents.substring(i, i + 1));
      // Right-half digits reuse the L patterns but start with a bar (true), so their colours are
      // inverted relative to the left half.
      pos += appendPattern(result, pos, UPCEANReader.L_PATTERNS[digit], true);
    }
    appendPattern(result, pos, UPCEANReader.START_END_PATTERN, true);

    return result;
  }

}
