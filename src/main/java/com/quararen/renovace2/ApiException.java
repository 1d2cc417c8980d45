/*
 * Unchecked exception that carries an integer code along with its message; the private no-argument
 * constructor makes callers supply both.
 */
package com.quararen.renovace2;

public class ApiException extends RuntimeException {

    private ApiException() {

    }

    public ApiException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    private int code;

    public int getCode() {
        return code;
    }
}
