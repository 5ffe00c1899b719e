package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Part of the vendored ConfirmDialogFragment: rebuilds a saved ConfirmDialogBuilder from its parcel.
 */
public class BuilderCreator implements Parcelable.Creator<ConfirmDialogFragment.ConfirmDialogBuilder> {

    @Override
    public ConfirmDialogFragment.ConfirmDialogBuilder createFromParcel(Parcel in) {
        return new ConfirmDialogFragment.ConfirmDialogBuilder(in);
    }

    @Override
    public ConfirmDialogFragment.ConfirmDialogBuilder[] newArray(int size) {
        return new ConfirmDialogFragment.ConfirmDialogBuilder[size];
    }
}
