/*
 * Rebuilds ReModel instances from a Parcel through ReModel's Parcel constructor, and allocates
 * typed arrays for the platform.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ReParcelCreator implements Parcelable.Creator<ReModel> {
    @Override
    public ReModel createFromParcel(Parcel in) {
        return new ReModel(in);
    }

    @Override
    public ReModel[] newArray(int size) {
        return new ReModel[size];
    }
}
