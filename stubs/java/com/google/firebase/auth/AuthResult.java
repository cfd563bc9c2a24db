// Stand-in for Firebase Auth's sign-in result (no Firebase here).
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
