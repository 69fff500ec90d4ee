/*
 * Rebuilds a maps LatLng from a Parcel. Headers are read while the data position stays below the
 * bound from N. Entries with w value 2 set the latitude, 3 sets the longitude, and any other value
 * goes to M.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

public final class LatLngCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        // Both coordinates default to 0.0 when absent. LatLng clamps latitude to -90..90 and wraps
        // longitude into -180..180, so a read longitude of 190.0 becomes -170.0.
        double latitude_ = 0.0;
        double longitude_ = 0.0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            int fieldId = SafeParcelReader.w(header);
            if (fieldId != 2) {
                if (fieldId != 3)
                    SafeParcelReader.M(parcel, header);
                else
                    longitude_ = SafeParcelReader.A(parcel, header);
            } else latitude_ = SafeParcelReader.A(parcel, header);
        }
        SafeParcelReader.v(parcel, end);
        return new LatLng(latitude_, longitude_);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LatLng[size];
    }
}
