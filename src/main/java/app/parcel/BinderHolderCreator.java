/*
 * Rebuilds a BinderHolder from a Parcel. Headers are read while the data position stays below the
 * bound from N. The entry whose w value is 2 fills the binder, and every other entry goes to M.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BinderHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        // Stays null if no entry with w value 2 appears; a later such entry replaces an earlier
        // one.
        IBinder iBinder = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            if (SafeParcelReader.w(header) != 2)
                SafeParcelReader.M(parcel, header);
            else
                iBinder = SafeParcelReader.F(parcel, header);
        }
        SafeParcelReader.v(parcel, end);
        return new BinderHolder(iBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BinderHolder[size];
    }
}
