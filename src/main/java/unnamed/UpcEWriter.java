/*
 * Produces UPC-E barcodes on top of ZXing's UPC/EAN writer. The matrix encode rejects any other
 * format and then defers to the base class, which draws on the boolean encode. That method lays
 * out the start guard, six data digits and the end guard.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.UPCEANWriter;

import java.util.Map;

@SuppressWarnings("WeakerAccess") public final class UpcEWriter extends UPCEANWriter {


    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        if (format != BarcodeFormat.UPC_E) {
            throw new IllegalArgumentException("Can only encode UPC_E, but got " + format);
        }
        return super.encode(contents, format, width, height, hints);
    }

    @Override
    public boolean[] encode(String contents) {
        // Input must be exactly eight characters; the first is never encoded and the last only
        // picks the parity pattern, so no check digit is computed here.
        if (contents.length() != 8) {
            throw new IllegalArgumentException("Requested contents should be 8 digits long, but got " + contents.length());
        }
        int check = Integer.parseInt(contents.substring(7, 8));
        int parities = UpcEanPatterns.CHECK_DIGIT_PARITIES[check];
        boolean[] buffer = new boolean[51];
        int pos = appendPattern(buffer, 0, UpcEanPatterns.START_PATTERN, true);
        for (int i = 1; i <= 6; i++) {
            int digit = Integer.parseInt(contents.substring(i, i + 1));
            // Bit (6 - i) of the parity value picks each digit's set, so i = 1 reads bit 5; a 1
            // adds 10, taking the pattern from the second ten entries of L_AND_G_PATTERNS.
            if (((parities >> (6 - i)) & 1) == 1) {
                digit += 10;
            }
            pos += appendPattern(buffer, pos, UpcEanPatterns.L_AND_G_PATTERNS[digit], false);
        }

        appendPattern(buffer, pos, UpcEanPatterns.END_PATTERN, false);
        return buffer;
    }

}
