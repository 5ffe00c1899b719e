package unnamed;

/**
 * Posted on the marquee text once it is laid out, so that its scrolling starts.
 */
public class MarqueeStarter implements Runnable {
    public final HomeFragment fragment;

    public MarqueeStarter(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A TextView marquee scrolls only while the view is selected.
        HomeFragment.getMarqueeText(fragment).setSelected(true);
    }
}
