/*
 * Keeps a reference to the user list activity as its item click listener; onItemClick has an empty
 * body, so row clicks trigger nothing from this class.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravovik.activity.UserListActivity;

public class UserListItemClickListener implements AdapterView.OnItemClickListener {

    public final UserListActivity activity;

    public UserListItemClickListener(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
