/*
 * Base for chains of encoding segments linked through parent references. child and wrap build
 * ChildSegment and WrapSegment nodes whose parent is this segment, and each subclass writes its
 * bits for an operand into a BitArray.
 */
package unnamed;

import com.google.zxing.common.BitArray;

@SuppressWarnings("WeakerAccess")
public abstract class Segment {

    public static final Segment ROOT = new WrapSegment(null, 0, 0);

    public final Segment parent;

    public Segment(Segment parent) {
        this.parent = parent;
    }

    public final Segment getParent() {
        return parent;
    }

    public final Segment child(int start, int byteCount) {
        return new ChildSegment(this, start, byteCount);
    }

    public final Segment wrap(int value, int bitCount) {
        return new WrapSegment(this, value, bitCount);
    }

    public abstract void encode(BitArray encoder, byte[] operand);
}
