package unnamed;

/**
 * Takes the amount of the plan the user picked in the plan browser.
 */
public interface AmountListener {
    void onAmountPicked(String amount, String second, String type);
}
