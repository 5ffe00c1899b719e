package unnamed;

/**
 * Receives the amount picked in the plan browser.
 */
public interface AmountListener {
    void onAmountPicked(String amount, String s2, String type);
}
