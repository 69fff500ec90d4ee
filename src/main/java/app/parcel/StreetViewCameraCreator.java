/*
 * Rebuilds a StreetViewPanoramaCamera from a Parcel. Headers are read while the data position
 * stays below the bound from N. A w value of 2 sets zoom, 3 sets tilt, 4 sets bearing, and any
 * other value goes to M.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public final class StreetViewCameraCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        // Any of the three values left without an entry stays 0.0f, and a repeated entry
        // overwrites the earlier one.
        float zoom = 0.0f;
        float tilt = 0.0f;
        float bearing = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            int fieldId = SafeParcelReader.w(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4)
                        SafeParcelReader.M(parcel, header);
                    else
                        bearing = SafeParcelReader.C(parcel, header);
                } else tilt = SafeParcelReader.C(parcel, header);
            } else zoom = SafeParcelReader.C(parcel, header);
        }
        SafeParcelReader.v(parcel, end);
        // The camera constructor normalizes bearing into 0 to 360 degrees, so a bearing of 370
        // becomes 10. It also rejects a tilt outside -90 to 90.
        return new StreetViewPanoramaCamera(zoom, tilt, bearing);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StreetViewPanoramaCamera[size];
    }
}
