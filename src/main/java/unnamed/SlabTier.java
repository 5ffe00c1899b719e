package unnamed;

/**
 * One commission slab: an amount range and the charge for it, in rupees or percent.
 */
public class SlabTier {
    public String from, to, amount;
    /**
     * True means amount is a percent, false rupees. It is boxed and null until set.
     */
    public Boolean percent;

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getAmount() {
        return amount;
    }

    public Boolean isPercent() {
        return percent;
    }
}
