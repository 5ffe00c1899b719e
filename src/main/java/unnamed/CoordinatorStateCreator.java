/*
 * Parcelable creator that rebuilds CoordinatorLayout.SavedState objects from a Parcel and makes
 * typed arrays of them, so Android can restore that saved state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import unnamed.SavedStateOwners.CoordinatorLayout;

public final class CoordinatorStateCreator
        implements Parcelable.ClassLoaderCreator<CoordinatorLayout.SavedState> {
    @Override
    public CoordinatorLayout.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new CoordinatorLayout.SavedState(in, loader);
    }

    @Override
    public CoordinatorLayout.SavedState createFromParcel(Parcel in) {
        // When no class loader is given, null is passed on to the SavedState constructor.
        return new CoordinatorLayout.SavedState(in, null);
    }

    @Override
    public CoordinatorLayout.SavedState[] newArray(int size) {
        return new CoordinatorLayout.SavedState[size];
    }
}
