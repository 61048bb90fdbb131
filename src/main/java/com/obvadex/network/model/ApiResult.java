package com.obvadex.network.model;

/**
 * The envelope of every answer: code 0 is success, data the payload.
 */
public class ApiResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
