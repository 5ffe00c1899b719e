package unnamed;

/**
 * An R-offer plan; only its list type is declared (Registry.offerItems).
 */
public class OfferItem {
}
