package unnamed;

/**
 * The UPC-E patterns of ZXing's UPCEANReader and UPCEReader (package-private in
 * com.google.zxing.oned) that UpcEWriter reads.
 */
public final class UpcEanPatterns {
    public static final int[] START_PATTERN = UPCEANReader.START_END_PATTERN;
    public static final int[] END_PATTERN = {1, 1, 1, 1, 1, 1};
    /** The L patterns, then the G patterns (each L pattern reversed). */
    public static final int[][] L_AND_G_PATTERNS = new int[20][];
    /** Parity bits per check digit, number system 0. */
    public static final int[] CHECK_DIGIT_PARITIES = {0x38, 0x34, 0x32, 0x31, 0x2C, 0x26, 0x23, 0x2A, 0x29, 0x25};

    static {
        // Indices 0-9 hold the L patterns and 10-19 the G patterns, so digit d with G parity is
        // entry d + 10.
        for (int i = 0; i < 10; i++) {
            int[] l = UPCEANReader.L_PATTERNS[i];
            L_AND_G_PATTERNS[i] = l;
            // Reversed widths: an L pattern {a, b, c, d} gives the G pattern {d, c, b, a}.
            L_AND_G_PATTERNS[i + 10] = new int[]{l[3], l[2], l[1], l[0]};
        }
    }
}
