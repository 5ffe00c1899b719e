package unnamed;

/**
 * <p>This class contains utility methods for performing mathematical operations over
 * the Galois Fields. Operations use a given primitive polynomial in calculations.</p>
 * <p/>
 * <p>Elements of the GF are represented as an {@code int}
 * for convenience and speed (but at the cost of memory).
 * </p>
 */
public final class GaloisField {

    /**
     * Arithmetic uses exp/log tables with 2 as the generator. Masking with size - 1 assumes size
     * is a power of two.
     */
    public static final GaloisField FIELD_4096 =
            new GaloisField(0x1069, 4096, 1); // x^12 + x^6 + x^5 + x^3 + 1

    public static final GaloisField FIELD_1024 =
            new GaloisField(0x409, 1024, 1); // x^10 + x^3 + 1

    public static final GaloisField FIELD_64 =
            new GaloisField(0x043, 64, 1); // x^6 + x + 1

    public static final GaloisField FIELD_16 =
            new GaloisField(0x013, 16, 1); // x^4 + x + 1

    public static final GaloisField FIELD_256_NO_BASE =
            new GaloisField(0x11D, 256, 0); // x^8 + x^4 + x^3 +x^2 + 1

    public static final GaloisField FIELD_256 =
            new GaloisField(0x12D, 256, 1); // x^8 + x^5 + x^3 +x^2 + 1
    public static final GaloisField FIELD_256_DEFAULT = FIELD_256;
    public static final GaloisField FIELD_64_DEFAULT = FIELD_64;

    public final int[] expTable;
    public final int[] logTable;
    public final int generatorBase;
    public final int primitive;
    public final int size;
    public final GaloisPoly zero;
    public final GaloisPoly one;

    /**
     * Create a representation of GF(size) using the given primitive polynomial.
     *
     * @param primitive irreducible polynomial whose coefficients are represented by
     *                  the bits of an int, where the least-significant bit represents the constant
     *                  coefficient
     * @param size      the size of the field
     */
    public GaloisField(int primitive, int size, int b) {
        // b is only stored as generatorBase; the table contents do not depend on it.
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = b;

        expTable = new int[size];
        logTable = new int[size];

        int x = 1;

        // Each step doubles x. Once x reaches size, XOR with primitive reduces it and the mask
        // keeps it below size. In GF(16), 8 doubles to 16, and 16 ^ 0x13 = 3.
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1; // x = x * 2; we're assuming the generator alpha is 2
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        // Stops at size - 2. For a primitive polynomial, expTable[size - 1] is 1 again, and
        // including it would overwrite logTable[1] with size - 1. logTable[0] stays 0 and is never
        // a valid log.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GaloisPoly(this, new int[]{0});
        one = new GaloisPoly(this, new int[]{1});
    }

    /**
     * @return the monomial representing coefficient * x^degree
     */
    public GaloisPoly buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }
        // The coefficient goes in index 0 of degree + 1 slots and the rest stay zero. A zero
        // coefficient returns the shared zero instead.
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GaloisPoly(this, coefficients);
    }

    /**
     * Implements both addition and subtraction -- they are the same in GF(size).
     *
     * @return sum/difference of a and b
     */
    public static int addOrSubtract(int a, int b) {
        return a ^ b;
    }

    /**
     * @return 2 to the power of a in GF(size)
     */
    public int exp(int a) {
        // a must be in 0..size-1; larger exponents are not reduced here and throw
        // ArrayIndexOutOfBoundsException.
        return expTable[a];
    }

    /**
     * @return base 2 log of a in GF(size)
     */
    public int log(int a) {
        if (a == 0) {
            throw new IllegalArgumentException();
        }
        return logTable[a];
    }

    /**
     * @return multiplicative inverse of a
     */
    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // Uses a^-1 = 2^(size-1-log a). In GF(16), a = 2 has log 1 and gives expTable[14]; a = 1
        // gives expTable[15], which is 1.
        return expTable[size - logTable[a] - 1];
    }

    /**
     * @return product of a and b in GF(size)
     */
    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Logs add modulo size - 1, the order of the nonzero elements. In GF(16), logs 10 and 9
        // give 19 % 15 = 4, so the product is expTable[4] = 3.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    public int getSize() {
        return size;
    }

    public int getGeneratorBase() {
        return generatorBase;
    }

    public GaloisPoly getZero() {
        return zero;
    }

    public GaloisPoly getOne() {
        return one;
    }

    @Override
    public String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }

}
