/*
 * Unpacks incoming callback transactions, calls the matching SignInCallbacks method, and then
 * writes a success reply.
 */
package signin.service;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zbb;
import com.google.android.gms.internal.auth_api.zbc;

public abstract class SignInCallbacksStub extends zbb implements
        SignInCallbacks {

    public SignInCallbacksStub() {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean zba(int code, Parcel parcel, Parcel reply, int flags)
            throws RemoteException {
        // Each transaction reads its arguments and checks that no data is left before dispatching.
        switch (code) {
            case 101: {
                // Reads the account first and the status second, the order the sender wrote them.
                // Swapping the two reads would misparse both values.
                GoogleSignInAccount account = (GoogleSignInAccount) zbc.zba(parcel,
                        GoogleSignInAccount.CREATOR);
                Status status = (Status) zbc.zba(parcel, Status.CREATOR);
                zbc.zbb(parcel);
                onSignInComplete(account, status);
                break;
            }
            // Codes 102 and 103 each carry only a status. They differ only in which callback
            // receives it.
            case 102: {
                Status status = (Status) zbc.zba(parcel, Status.CREATOR);
                zbc.zbb(parcel);
                onRevokeComplete(status);
                break;
            }
            case 103: {
                Status status = (Status) zbc.zba(parcel, Status.CREATOR);
                zbc.zbb(parcel);
                onSignOutComplete(status);
                break;
            }
            // An unknown code returns false without reading the parcel or touching the reply.
            default:
                return false;
        }
        // This line runs only after the callback returns normally. If the callback throws, no
        // success reply is written here.
        reply.writeNoException();
        return true;
    }
}
