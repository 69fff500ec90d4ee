/*
 * Rebuilds an IntPairWithExtra from a Parcel. Headers are read while the data position stays below
 * the bound from N, and each is routed by its w value: 2 sets first, 3 sets second, and 4 sets the
 * extra data through ExtraData.CREATOR. Any other value goes to M.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntPairWithExtraCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        // If an entry is absent, extraData stays null and the ints stay 0. v receives the bound
        // after the loop, before the object is built.
        IntPairWithExtra.ExtraData extraData = null;
        int first = 0;
        int second = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            int fieldId = SafeParcelReader.w(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4)
                        SafeParcelReader.M(parcel, header);
                    else
                        extraData = SafeParcelReader.p(parcel, header, IntPairWithExtra.ExtraData.CREATOR);
                } else second = SafeParcelReader.G(parcel, header);
            } else first = SafeParcelReader.G(parcel, header);
        }
        SafeParcelReader.v(parcel, end);
        return new IntPairWithExtra(first, second, extraData);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntPairWithExtra[size];
    }
}
