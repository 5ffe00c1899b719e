/*
 * Rebuilds SearchView.SavedState from a Parcel; the one-argument form passes a null class loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import unnamed.SavedStateOwners.SearchView;

public final class SearchViewStateCreator implements Parcelable.ClassLoaderCreator<SearchView.SavedState> {

   public SearchViewStateCreator() {
   }

   public SearchView.SavedState createFromParcel(Parcel in, ClassLoader loader) {
      return new SearchView.SavedState(in, loader);
   }

   public SearchView.SavedState createFromParcel(Parcel in) {
      return new SearchView.SavedState(in, (ClassLoader)null);
   }

   public SearchView.SavedState[] newArray(int size) {
      return new SearchView.SavedState[size];
   }
}
