package unnamed;

import com.google.zxing.common.BitArray;

/**
 * ZXing aztec BinaryShiftToken (package-private in com.google.zxing.aztec.encoder): writes
 * byteCount bytes of the text from start, behind binary-shift headers.
 */
final class ChildSegment extends Segment {
    /**
     * Kept as short, so start and byteCount must each stay below 32768 or the cast wraps them.
     */
    private final short start;
    private final short byteCount;

    ChildSegment(Segment parent, int start, int byteCount) {
        super(parent);
        this.start = (short) start;
        this.byteCount = (short) byteCount;
    }

    @Override
    public void encode(BitArray bitArray, byte[] text) {
        for (int i = 0; i < byteCount; i++) {
            // A run of 32 to 62 bytes takes two shifts. For 40 bytes: B/S, length 31 and 31 bytes,
            // then B/S, length 9 and the last 9 bytes.
            if (i == 0 || (i == 31 && byteCount <= 62)) {
                // B/S, then the length: 5 bits up to 31 bytes, 5+11 bits for longer runs.
                bitArray.appendBits(31, 5);
                if (byteCount > 62) {
                    // Over 62 bytes, one shift covers the whole run. For 100 bytes, 69 is written
                    // in 16 bits, whose top five are zero.
                    bitArray.appendBits(byteCount - 31, 16);
                } else if (i == 0) {
                    bitArray.appendBits(Math.min(byteCount, 31), 5);
                } else {
                    bitArray.appendBits(byteCount - 31, 5);
                }
            }
            bitArray.appendBits(text[start + i], 8);
        }
    }
}
