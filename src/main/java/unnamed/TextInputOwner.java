package unnamed;

import android.content.Context;
import android.support.design.widget.CollapsingTextHelper;

/**
 * TextInputLayout with a hint text helper its animation listener can reach (the design library
 * keeps its own helper package-private).
 */
public final class TextInputOwner {

    public static class TextInputLayout extends android.support.design.widget.TextInputLayout {
        /**
         * A new helper bound to this layout, separate from any helper the superclass builds for
         * itself.
         */
        public final CollapsingTextHelper collapsingTextHelper = new CollapsingTextHelper(this);

        public TextInputLayout(Context context) {
            super(context);
        }
    }
}
