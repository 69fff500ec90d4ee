// Stand-in for FirebaseUI Auth (not served by the registry): the sign-in screen's result, read back from
// the result intent (null when the user backed out).
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {
    public static final String EXTRA_EMAIL = "com.firebase.ui.auth.EXTRA_EMAIL";
    public static final String EXTRA_ERROR_CODE = "com.firebase.ui.auth.EXTRA_ERROR_CODE";

    private final FirebaseUiException error;

    private IdpResponse(FirebaseUiException error) {
        this.error = error;
    }

    public static IdpResponse fromResultIntent(Intent resultIntent) {
        if (resultIntent == null)
            return null;
        if (resultIntent.hasExtra(EXTRA_ERROR_CODE)) {
            int code = resultIntent.getIntExtra(EXTRA_ERROR_CODE, ErrorCodes.UNKNOWN_ERROR);
            return new IdpResponse(new FirebaseUiException(code, "Sign-in failed"));
        }
        if (resultIntent.hasExtra(EXTRA_EMAIL))
            return new IdpResponse(null);
        return null;
    }

    public FirebaseUiException getError() {
        return error;
    }
}
