/*
 * Parcelable creator for media session queue items: unparceling is handed to the support library's
 * own QueueItem.CREATOR, and newArray returns an array of the requested size with every slot null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat;

public final class QueueItemCreator implements Parcelable.Creator<MediaSessionCompat.QueueItem> {
    @Override
    public MediaSessionCompat.QueueItem createFromParcel(Parcel parcel) {
        return MediaSessionCompat.QueueItem.CREATOR.createFromParcel(parcel);
    }
    @Override
    public MediaSessionCompat.QueueItem[] newArray(int size) {
        return new MediaSessionCompat.QueueItem[size];
    }
}
