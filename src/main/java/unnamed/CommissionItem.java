package unnamed;

import java.util.List;

/**
 * One provider's commission. The slab list is shared by every item of a reply; this item's
 * slabs are the slabCount entries that follow those of the slabbed items before it.
 */
public class CommissionItem {
    public String providerName, value;
    public boolean percent, slabbed;
    /**
     * Set from the length of this item's own slabs array in the reply, whether or not slabbed is
     * true.
     */
    public int slabCount;
    /**
     * The same list object for every item of one reply.
     */
    public List<SlabTier> slabs;

    public String getProviderName() {
        return providerName;
    }

    public String getValue() {
        return value;
    }

    public boolean isPercent() {
        return percent;
    }

    public boolean isSlabbed() {
        return slabbed;
    }

    public int getSlabCount() {
        return slabCount;
    }

    public List<SlabTier> getSlabs() {
        return slabs;
    }
}
