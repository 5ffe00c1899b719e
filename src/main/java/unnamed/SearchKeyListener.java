/*
 * Key listener for the search view's query field: when suggestions are showing with one selected,
 * keys go to the suggestion handler; otherwise Enter submits the query.
 */
package unnamed;

import unnamed.SearchViewOwner.SearchView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

public class SearchKeyListener implements View.OnKeyListener {
    public final SearchView searchView;

    public SearchKeyListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Without a query listener set, the key is left to default handling.
        if (searchView.queryTextListener == null) return false;
        if (searchView.queryTextView.isPopupShowing() && searchView.queryTextView.getListSelection() != ListView.INVALID_POSITION)
            return searchView.onSuggestionsKey(v, keyCode, event);
        // Only a plain Enter on key-up with non-empty text submits, so key-down and modified
        // presses fall through unhandled; the long press is cancelled before launching.
        if (!searchView.queryTextView.isEmpty() && event.hasNoModifiers() && event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            v.cancelLongPress();
            searchView.launchQuerySearch(0, null, searchView.queryTextView.getText().toString());
            return true;
        }
        return false;
    }
}
