package unnamed;

/**
 * CascadingMenuPopup (package-private in the support library) with the flag its item runnable sets
 * while it closes a submenu: the popup then closes at once, without animation.
 */
public class CascadingMenuPopup {
    public boolean shouldCloseImmediately;
}
