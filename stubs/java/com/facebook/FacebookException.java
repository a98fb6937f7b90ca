// Stand-in for com.facebook.FacebookException (facebook-core), for tests and local runs.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
