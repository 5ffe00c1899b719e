package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Stand-in for an unidentified library's choice dialog: the dialog showing now, the click handler
 * of its owner, the value picked in it, and closing it.
 */
public class ChoiceDialog {
    private static ChoiceDialog current;
    public final Owner owner;
    public final Dialog dialog;
    public Object selectedValue;

    public ChoiceDialog(Owner owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
        current = this;
    }

    public static Owner getOwner(ChoiceDialog choiceDialog) {
        return choiceDialog.owner;
    }

    public static ChoiceDialog getCurrentDialog() {
        return current;
    }

    public Object getSelectedValue() {
        return selectedValue;
    }

    public void close() {
        dialog.dismiss();
        if (current == this) {
            current = null;
        }
    }

    public interface Owner {
        ClickHandler getClickHandler();
    }

    public interface ClickHandler {
        void onViewClicked(View view, Object value);
    }
}
