package com.obvadex.network.exception;

/**
 * A failed request: the server's error code, or -1 for a transport or parse failure.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
