/*
 * Reads a cached last known location once, at construction, trying GPS before the network
 * provider; no updates are requested.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position, from GPS or the network.
 */
public class LocationHelper {
    public Location location;

    @SuppressLint("MissingPermission")
    public LocationHelper(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // The null check stops the network provider from replacing a GPS fix, but if GPS is
            // enabled with no cached fix, the network one is tried.
            if (location == null && manager.isProviderEnabled(provider)) {
                location = manager.getLastKnownLocation(provider);
            }
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    /**
     * Only valid after canGetLocation returns true; with no fix the location is null and this
     * throws.
     */
    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }
}
