/*
 * Declares a binder interface with two calls: revoking access and signing out.
 */
package signin.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface RevocationService extends IInterface {
    void revokeAccess() throws RemoteException;
    void signOut() throws RemoteException;
}
