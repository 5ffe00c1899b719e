package unnamed;

import android.support.v4.view.ViewPager;

import java.util.Comparator;

public final class PageOrderComparator implements Comparator<ViewPager.b> {
    @Override public int compare(ViewPager.b a, ViewPager.b b) {
        // Ascending order by the b field; subtraction can overflow only if the values differ by
        // more than Integer.MAX_VALUE.
        return a.b - b.b;
    }
}
