/*
 * Builds a SignInConfiguration from a parcel, reading a string from field 2 and options from field
 * 5.
 */
package signin.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInConfigurationCreator implements Parcelable.Creator {

    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        GoogleSignInOptions googleSignInOptions = null;
        String str = null;
        // Fields may come in any order. A field missing from the parcel stays null in the result,
        // and a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            int fieldId = SafeParcelReader.w(header);
            if (fieldId == 2) {
                str = SafeParcelReader.q(parcel, header);
            } else if (fieldId != 5) {
                // Ids other than 2 and 5 do not stop the loop.
                SafeParcelReader.M(parcel, header);
            } else {
                googleSignInOptions = SafeParcelReader.p(parcel, header,
                        GoogleSignInOptions.CREATOR);
            }
        }
        SafeParcelReader.v(parcel, end);
        return new SignInConfiguration(str, googleSignInOptions);
    }

    /**
     * The array is typed SignInConfiguration, though the declared return type is Object[].
     */
    public final Object[] newArray(int size) {
        return new SignInConfiguration[size];
    }
}
