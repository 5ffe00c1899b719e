package unnamed;

/**
 * Receives the amount picked in the plan browser.
 */
public interface AmountListener {
    /**
     * rupeePrefix is passed along so the receiver can format the amount.
     */
    void onAmountPicked(String amount, String rupeePrefix, String type);
}
