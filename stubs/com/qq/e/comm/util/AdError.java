/* Stand-in for the Tencent GDT ad SDK (not served): an error with its code and message. */
package com.qq.e.comm.util;

public class AdError {
    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getErrorMsg() {
        return msg;
    }

    public int getErrorCode() {
        return code;
    }
}
