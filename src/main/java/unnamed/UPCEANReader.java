package unnamed;

/**
 * The bar patterns of ZXing's UPCEANReader (package-private in com.google.zxing.oned) that
 * EAN8Writer reads.
 */
public final class UPCEANReader {
    /**
     * Widths in modules, alternating bar and space.
     */
    public static final int[] START_END_PATTERN = {1, 1, 1};
    public static final int[] MIDDLE_PATTERN = {1, 1, 1, 1, 1};
    /**
     * One entry per digit 0–9. Each has four widths summing to 7 modules.
     */
    public static final int[][] L_PATTERNS = {
            {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
            {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}
    };
}
