package unnamed;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

/**
 * SearchView with the members SearchKeyListener uses, which the support library keeps private:
 * the query listener, the query field, the suggestion key handler and the query launch.
 */
public final class SearchViewOwner {

    public static class SearchView extends android.support.v7.widget.SearchView {
        public OnQueryTextListener queryTextListener;
        /**
         * A new instance made in the constructor. Its text is what Enter on a suggestion submits.
         */
        public SearchText queryTextView;

        public SearchView(Context context) {
            super(context);
            queryTextView = new SearchText(context);
        }

        /** A key on a highlighted suggestion: Enter searches for it. */
        public boolean onSuggestionsKey(View view, int keyCode, KeyEvent event) {
            // Only the key's release counts, so one press submits once. Other keys and the press
            // itself return false and fall through to default handling.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                launchQuerySearch(0, null, queryTextView.getText().toString());
                return true;
            }
            return false;
        }

        /** Hands the typed query to the query listener. */
        public void launchQuerySearch(int actionKey, String actionMessage, String query) {
            // Nothing happens without a listener. The action key and message are not used.
            if (queryTextListener != null) {
                queryTextListener.onQueryTextSubmit(query);
            }
        }
    }

    public static class SearchText extends AppCompatAutoCompleteTextView {
        public SearchText(Context context) {
            super(context);
        }

        /** True while nothing but blanks is typed. */
        public boolean isEmpty() {
            // Leading and trailing whitespace is ignored, so "  " counts as empty.
            return TextUtils.getTrimmedLength(getText()) == 0;
        }
    }
}
