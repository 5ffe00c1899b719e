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
        public OnQueryTextListener ga;
        public SearchText q;

        public SearchView(Context context) {
            super(context);
            q = new SearchText(context);
        }

        /** A key on a highlighted suggestion: Enter searches for it. */
        public boolean a(View view, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                a(0, null, q.getText().toString());
                return true;
            }
            return false;
        }

        /** Hands the typed query to the query listener. */
        public void a(int actionKey, String actionMessage, String query) {
            if (ga != null) {
                ga.onQueryTextSubmit(query);
            }
        }
    }

    public static class SearchText extends AppCompatAutoCompleteTextView {
        public SearchText(Context context) {
            super(context);
        }

        /** True while nothing but blanks is typed. */
        public boolean a() {
            return TextUtils.getTrimmedLength(getText()) == 0;
        }
    }
}
