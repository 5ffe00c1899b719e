/*
 * Rebuilds DrawerLayout.SavedState objects from a Parcel for the Parcelable framework, passing
 * along a class loader when the framework supplies one.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import unnamed.SavedStateOwners.DrawerLayout;

public final class DrawerSavedStateCreator implements Parcelable.ClassLoaderCreator<DrawerLayout.SavedState> {
    public DrawerSavedStateCreator() {
    }

    @Override
    public DrawerLayout.SavedState[] newArray(int i) {
        // Returns an array of the requested size with every slot null, as newArray is expected to.
        return new DrawerLayout.SavedState[i];
    }

    @Override
    public DrawerLayout.SavedState createFromParcel(Parcel parcel, ClassLoader loader) {
        return new DrawerLayout.SavedState(parcel, loader);
    }

    @Override
    public DrawerLayout.SavedState createFromParcel(Parcel parcel) {
        return new DrawerLayout.SavedState(parcel, null);
    }
}
