package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's spinner as SpinnerSelectionListener sees it: the names shown, the default value and
 * the value of the picked name.
 */
public class SpinnerOwner {
    public List<ItemList.Item> spinnerItems = new ArrayList<>();
    /**
     * Both values start as empty strings rather than null, so reading before any pick never gives
     * null.
     */
    public String defaultValue = "";
    public String selectedValue = "";

    public static void setSelectedValue(SpinnerOwner owner, String value) {
        owner.selectedValue = value;
    }

    public static String getDefaultValue(SpinnerOwner owner) {
        return owner.defaultValue;
    }
}
