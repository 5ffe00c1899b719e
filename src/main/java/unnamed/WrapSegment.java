package unnamed;

import com.google.zxing.common.BitArray;

/**
 * ZXing aztec SimpleToken (package-private in com.google.zxing.aztec.encoder): writes a fixed
 * value of bitCount bits.
 */
final class WrapSegment extends Segment {
    private final short value;
    private final short bitCount;

    WrapSegment(Segment parent, int value, int bitCount) {
        super(parent);
        // Both are narrowed to short, so value and bitCount must fit in 16 signed bits or they
        // change.
        this.value = (short) value;
        this.bitCount = (short) bitCount;
    }

    @Override
    public void encode(BitArray bitArray, byte[] text) {
        // text is ignored. appendBits writes the low bitCount bits of value, most significant
        // first, and needs bitCount between 0 and 32.
        bitArray.appendBits(value, bitCount);
    }
}
