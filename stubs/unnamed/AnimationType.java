package unnamed;

/**
 * Stand-in for the fancy alert dialog library's animation choice, which is not served here.
 * POP makes the dialog grow into place when it opens.
 */
public enum AnimationType {
    POP
}
