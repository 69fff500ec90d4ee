/*
 * Routes incoming revocation-interface transactions to the subclass's two methods.
 */
package signin.service;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.auth_api.zbb;

public abstract class RevocationServiceStub extends zbb implements
        RevocationService {

    public RevocationServiceStub() {
        super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
    }

    @Override
    protected final boolean zba(int code, Parcel parcel, Parcel reply, int flags)
            throws RemoteException {
        // Code 1 runs signOut and code 2 runs revokeAccess, and each returns true. Any other code
        // returns false. This method does not read the parcel or write to the reply.
        if (code == 1) {
            signOut();
        } else {
            if (code != 2) {
                return false;
            }
            revokeAccess();
        }
        return true;
    }
}
