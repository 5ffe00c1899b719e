package unnamed;

import android.view.View;

/**
 * Stand-in for the view wrapper ViewTagBinding animates (library not identified): an int value
 * kept in the view's tag.
 */
public final class ViewTagAccessor {
    private final View view;

    private ViewTagAccessor(View view) {
        this.view = view;
    }

    public static ViewTagAccessor wrap(View view) {
        return new ViewTagAccessor(view);
    }

    public void setValue(int value) {
        view.setTag(value);
    }

    public Integer getValue() {
        Object tag = view.getTag();
        return tag instanceof Integer ? (Integer) tag : 0;
    }
}
