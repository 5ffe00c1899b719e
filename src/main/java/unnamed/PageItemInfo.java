package unnamed;

/**
 * ViewPager's ItemInfo (package-private in the support library): the position of a page.
 */
public class PageItemInfo {
    /**
     * The page's index in the ViewPager's adapter.
     */
    public int position;
}
