/*
 * Filters the user list on every edit of the search field: after each change the adapter's filter
 * gets the field's whole current text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.dravovik.activity.UserListActivity;

/**
 * Filters the shown user list by the search field's text.
 */
public class UserSearchWatcher implements TextWatcher {
    public final UserListActivity activity;

    public UserSearchWatcher(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is read back from the search field rather than taken from the Editable
        // argument, so the filter always sees the complete string.
        UserListActivity.getUserAdapter(activity).filter(UserListActivity.getSearchField(activity).getText().toString());
    }
}
