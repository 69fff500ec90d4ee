/*
 * Client-side binder proxy that sends sign-out and revoke requests, each carrying a callback
 * object and options.
 */
package signin.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.internal.auth_api.zba;
import com.google.android.gms.internal.auth_api.zbc;

public final class SignInServiceProxy extends zba implements IInterface {
    SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
    }

    public final void signOut(
            SignInCallbacks signInCallbacks,
            GoogleSignInOptions googleSignInOptions) throws RemoteException {
        // The callback is written before the options, so the receiving side must read them in this
        // order.
        Parcel parcel = zba();
        zbc.zbd(parcel, signInCallbacks);
        zbc.zbc(parcel, googleSignInOptions);
        // Transaction 103 is sign-out and 102 is revocation, the same numbers SignInCallbacksStub
        // uses for the matching completion callbacks.
        zbb(103, parcel);
    }

    public final void revokeAccess(
            SignInCallbacks signInCallbacks,
            GoogleSignInOptions googleSignInOptions) throws RemoteException {
        Parcel parcel = zba();
        zbc.zbd(parcel, signInCallbacks);
        zbc.zbc(parcel, googleSignInOptions);
        zbb(102, parcel);
    }
}
