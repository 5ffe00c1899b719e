package unnamed;

/**
 * DrawerLayout's drag callback (private in the support library) as far as its peek task uses it.
 */
public interface DrawerDragCallback {
    /**
     * The only member of the drag callback that the peek task calls.
     */
    void peekDrawer();
}
