package unnamed;

/**
 * Compat wrapper of platform window insets, with the wrap and unwrap that the support
 * WindowInsetsCompat keeps package-private.
 */
public class InsetsCompat {
    public final Object insets;

    public InsetsCompat(Object insets) {
        this.insets = insets;
    }

    public static InsetsCompat wrap(Object insets) {
        // null maps to null in both directions, so missing insets pass straight through.
        return insets == null ? null : new InsetsCompat(insets);
    }

    public static Object unwrap(InsetsCompat insets) {
        return insets == null ? null : insets.insets;
    }
}
