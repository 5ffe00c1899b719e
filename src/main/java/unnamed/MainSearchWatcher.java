/*
 * Re-filters the main transaction list's adapter on every text change, using the search field's
 * current contents.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.dravovik.activity.SPRFActivity;

/**
 * Filters the main transaction list by the search text.
 */
public class MainSearchWatcher implements TextWatcher {
    public final SPRFActivity activity;

    public MainSearchWatcher(SPRFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The query is read from the field and trimmed, so surrounding spaces never change the
        // filter: typing " abc " filters by "abc".
        SPRFActivity.getMainAdapter(activity).filterItems(SPRFActivity.getSearchField(activity).getText().toString().trim());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
