/* Stand-in for the Shumei anti-fraud SDK: it has no device id here. */
package com.ishumei.smantifraud;

public class SmAntiFraud {
    public static String getDeviceId() {
        return "";
    }
}
