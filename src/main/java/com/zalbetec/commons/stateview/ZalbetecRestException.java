/*
 * Carries an integer code alongside the message of an IOException, set once when the exception is
 * created and read through getCode.
 */
package com.zalbetec.commons.stateview;

import java.io.IOException;

public class ZalbetecRestException extends IOException {
    private int code;

    public ZalbetecRestException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
