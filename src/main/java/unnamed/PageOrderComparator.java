package unnamed;

import android.support.v4.view.ViewPager;

import java.util.Comparator;

public final class PageOrderComparator implements Comparator<PageItemInfo> {
    @Override public int compare(PageItemInfo a, PageItemInfo b) {
        // Ascending order by position; subtraction can overflow only if the values differ by
        // more than Integer.MAX_VALUE.
        return a.position - b.position;
    }
}
