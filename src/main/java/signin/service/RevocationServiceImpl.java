/*
 * Serves the two revocation calls over a binder and lets only the Play services process invoke
 * them. revokeAccess calls clear on the sign-in cache. signOut reads the saved account and options
 * from SignInStateStore, builds a sign-in client, and calls it.
 */
package signin.service;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class RevocationServiceImpl extends RevocationServiceStub {
    private final Context context;

    public RevocationServiceImpl(Context context) {
        this.context = context;
    }

    /**
     * Binder.getCallingUid is the UID of the process that sent the current transaction. Any other
     * UID gets a SecurityException before either call touches stored state.
     */
    private final void verifyCallerIsGooglePlay() {
        if (!com.google.android.gms.common.util.UidVerifier.isGooglePlayServicesUid(context,
                Binder.getCallingUid())) {
            throw new SecurityException("Calling UID " + Binder.getCallingUid()
                    + " is not Google Play services.");
        }
    }

    @Override
    public final void revokeAccess() {
        verifyCallerIsGooglePlay();
        SignInCacheManager.getInstance(context).clear();
    }

    @Override
    public final void signOut() {
        verifyCallerIsGooglePlay();

        SignInStateStore googleSignInStateStore = SignInStateStore.getInstance(context);
        GoogleSignInAccount savedAccount = googleSignInStateStore.getSavedAccount();
        // The static options default is used when no account is saved. When one is saved, the
        // options kept in the store replace it.
        GoogleSignInOptions options = GoogleSignInOptions.o;
        if (savedAccount != null) {
            options = googleSignInStateStore.getSavedOptions();
        }
        com.google.android.gms.auth.api.signin.GoogleSignInClient googleSignInClient =
                com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(context, options);
        // The same null check picks the client call: c() when an account was saved, signOut()
        // otherwise.
        if (savedAccount != null) {
            googleSignInClient.c();
        } else {
            googleSignInClient.signOut();
        }
    }
}
