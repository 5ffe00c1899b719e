/*
 * When a spinner row is chosen, stores in the owner the value of the ItemList entry whose name
 * matches the chosen row, and falls back to the owner's default when no entry matches.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerSelectionListener implements android.widget.AdapterView.OnItemSelectedListener {
    public final SpinnerOwner owner;

    public SpinnerSelectionListener(SpinnerOwner spinnerOwner) {
        this.owner = spinnerOwner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The reset runs first, so an empty or null ItemList, or a name with no match, leaves
            // the default in place.
            SpinnerOwner.setSelectedValue(this.owner, SpinnerOwner.getDefaultValue(this.owner));
            String str = this.owner.spinnerItems.get(position).getName();
            if (ItemList.items != null && ItemList.items.size() > 0) {
                for (int i = 0; i < ItemList.items.size(); i++) {
                    if (ItemList.items.get(i).getName().equals(str)) {
                        // The loop has no break, so if two entries share the name, the last one's
                        // value wins.
                        SpinnerOwner.setSelectedValue(this.owner, ItemList.items.get(i).getValue());
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a position out of range or a null name, is printed and logged,
            // and the selection handler returns normally.
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
