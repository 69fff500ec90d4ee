/*
 * Declares three callbacks: sign-in completion with an account and a status, and revocation and
 * sign-out completion with a status each.
 */
package signin.service;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public interface SignInCallbacks extends IInterface {
    void onSignInComplete(
            GoogleSignInAccount resolution, Status status)
            throws RemoteException;

    void onRevokeComplete(Status status) throws RemoteException;

    void onSignOutComplete(Status status) throws RemoteException;
}
