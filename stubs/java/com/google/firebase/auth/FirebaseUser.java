// Stand-in for a Firebase Auth user (no Firebase here).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Always fails here, where Firebase returns the user's ID token.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Task.forException(new FirebaseAuthInvalidCredentialsException("Firebase sign-in is not available"));
    }
}
