/*
 * Mirrors a clicked row's checked state from the list view into the params' checked-item array,
 * then reports the click and new state to the checkbox listener with the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public class ListItemClickListener implements AdapterView.OnItemClickListener {
        public final AlertController.RecycleListView listView;
        public final AlertController.AlertParams builder;
        public final AlertController dialog;

        public ListItemClickListener(AlertController.AlertParams params, AlertController.RecycleListView recycleListView, AlertController alertController) {
            this.builder = params;
            this.listView = recycleListView;
            this.dialog = alertController;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The array is optional; when null, only the listener is told. It is indexed by
            // position, so it must have an entry for every row.
            if (this.builder.mCheckedItems != null) {
                this.builder.mCheckedItems[position] = this.listView.isItemChecked(position);
            }
            this.builder.mOnCheckboxClickListener.onClick(this.dialog.mDialog, position, this.listView.isItemChecked(position));
        }
    }
