package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListView;

/**
 * appcompat's AlertController, which the library keeps package-private, with the members
 * ListItemClickListener uses: the dialog, its list and the multi-choice parameters.
 */
public class AlertController {
    public DialogInterface mDialog;

    public static class RecycleListView extends ListView {
        public RecycleListView(Context context) {
            super(context);
        }
    }

    /**
     * Only the multi-choice members are mirrored. mCheckedItems holds one flag per list item.
     */
    public static class AlertParams {
        public boolean[] mCheckedItems;
        public DialogInterface.OnMultiChoiceClickListener mOnCheckboxClickListener;
    }
}
