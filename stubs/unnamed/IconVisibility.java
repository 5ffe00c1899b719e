package unnamed;

/**
 * Stand-in for the fancy alert dialog library's icon visibility, which is not served here.
 */
public enum IconVisibility {
    Visible
}
