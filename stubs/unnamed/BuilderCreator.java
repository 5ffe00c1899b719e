package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Part of the vendored ConfirmDialog3: rebuilds a saved ConfirmDialogBuilder from its parcel.
 */
public class BuilderCreator implements Parcelable.Creator<ConfirmDialog3.ConfirmDialogBuilder> {

    @Override
    public ConfirmDialog3.ConfirmDialogBuilder createFromParcel(Parcel in) {
        return new ConfirmDialog3.ConfirmDialogBuilder(in);
    }

    @Override
    public ConfirmDialog3.ConfirmDialogBuilder[] newArray(int size) {
        return new ConfirmDialog3.ConfirmDialogBuilder[size];
    }
}
