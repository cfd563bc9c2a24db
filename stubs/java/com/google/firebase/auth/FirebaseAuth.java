// Stand-in for Firebase Auth (no Firebase here): nobody is ever signed in, and a sign-in with a
// credential fails, as no Firebase project can check it.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    public void signOut() {
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        return Task.forException(new FirebaseAuthInvalidCredentialsException("Firebase sign-in is not available"));
    }
}
