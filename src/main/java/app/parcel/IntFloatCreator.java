/*
 * Rebuilds an IntFloatPair from a Parcel. Headers are read while the data position stays below the
 * bound from N, and each is routed by its w value: 2 sets the int, 3 sets the Float, and anything
 * else goes to M.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntFloatCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        // The Float stays null and the int stays 0 when their entries are absent, and a repeated
        // entry overwrites the earlier one.
        Float floatValue = null;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            int fieldId = SafeParcelReader.w(header);
            if (fieldId != 2) {
                if (fieldId != 3)
                    SafeParcelReader.M(parcel, header);
                else
                    floatValue = SafeParcelReader.D(parcel, header);
            } else intValue = SafeParcelReader.G(parcel, header);
        }
        SafeParcelReader.v(parcel, end);
        return new IntFloatPair(intValue, floatValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntFloatPair[size];
    }
}
