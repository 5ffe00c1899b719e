package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.support.v4.view.AbsSavedState;

/**
 * The saved states of CoordinatorLayout, DrawerLayout and SearchView under the names their
 * creators use. The first two are protected in the support library and are reached here by
 * subclassing the layout; SearchView's is package-private there and is copied with its one field.
 */
public final class SavedStateOwners {

    public static class CoordinatorLayout extends android.support.design.widget.CoordinatorLayout {
        /**
         * Private, because the class exists only to reach the layout's protected nested
         * SavedState.
         */
        private CoordinatorLayout(Context context) {
            super(context);
        }

        public static class SavedState extends android.support.design.widget.CoordinatorLayout.SavedState {
            /**
             * A public constructor taking a class loader lets a creator rebuild the state from a
             * parcel. All reading is done by the library class.
             */
            public SavedState(Parcel source, ClassLoader loader) {
                super(source, loader);
            }
        }
    }

    public static class DrawerLayout extends android.support.v4.widget.DrawerLayout {
        private DrawerLayout(Context context) {
            super(context);
        }

        public static class SavedState extends android.support.v4.widget.DrawerLayout.SavedState {
            public SavedState(Parcel source, ClassLoader loader) {
                super(source, loader);
            }
        }
    }

    public static final class SearchView {
        public static class SavedState extends AbsSavedState {
            public boolean isIconified;

            public SavedState(Parcel source, ClassLoader loader) {
                super(source, loader);
                // Must read in the order writeToParcel writes: the superclass state first, then
                // the boxed flag. A Boolean needs no custom class loader.
                isIconified = (Boolean) source.readValue(null);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                super.writeToParcel(dest, flags);
                // writeValue boxes the flag so that readValue returns it as a Boolean.
                dest.writeValue(isIconified);
            }
        }
    }
}
