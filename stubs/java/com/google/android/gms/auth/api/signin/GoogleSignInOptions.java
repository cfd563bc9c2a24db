// Stand-in for Google Sign-In's options (no Play services here): the builder keeps what was asked
// for; nothing is sent anywhere.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null);

    private final String idToken;

    private GoogleSignInOptions(String idToken) {
        this.idToken = idToken;
    }

    public String getServerClientId() {
        return idToken;
    }

    public static final class Builder {
        private String idToken;

        public Builder(GoogleSignInOptions options) {
            this.idToken = options.idToken;
        }

        public Builder requestIdToken(String serverClientId) {
            this.idToken = serverClientId;
            return this;
        }

        /**
         * Play services adds the matching scope for requestId, requestProfile and requestEmail;
         * here these three record nothing.
         */
        public Builder requestId() {
            return this;
        }

        public Builder requestProfile() {
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idToken);
        }
    }
}
