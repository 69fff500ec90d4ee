// Stand-in for Firebase Auth (not served by the registry): the signed-in user, with the members the app calls.
package com.google.firebase.auth;

/** A signed-in account: an id, an e-mail address and a display name. */
public class FirebaseUser {
    private final String uid;
    private final String email;
    private final String displayName;

    public FirebaseUser(String uid, String email, String displayName) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
    }

    public String getUid() { return uid; }

    public String getEmail() { return email; }

    public String getDisplayName() { return displayName; }
}
