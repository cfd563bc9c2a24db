// Stand-in for the sign-in and share SDK's exception (the SDK is not served by any registry): an
// error from a platform login or share.
package com.solvevio.auth;

public class SocialException extends Exception {
    public SocialException(String message) {
        super(message);
    }

    public SocialException(Throwable cause) {
        super(cause);
    }
}
