package unnamed;

/**
 * A polynomial over a GaloisField, as ZXing's GenericGFPoly (package-private in
 * com.google.zxing.common.reedsolomon): the coefficients, most significant first.
 */
final class GaloisPoly {
    private final GaloisField field;
    private final int[] coefficients;

    GaloisPoly(GaloisField field, int[] coefficients) {
        // An empty array cannot even represent the zero polynomial, so it is rejected.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        // Leading zero terms are dropped, except for the zero polynomial itself.
        int first = 0;
        // The loop stops at the last index, so all-zero input keeps a single 0: {0,0,3,1} becomes
        // {3,1}, and {0,0} becomes {0}.
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        // With no leading zero, the caller's array itself is kept, not copied.
        this.coefficients = first == 0 ? coefficients
                : java.util.Arrays.copyOfRange(coefficients, first, coefficients.length);
    }
}
