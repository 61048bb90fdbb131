package com.dn.sdk.lib;

/**
 * The SDK that serves an ad id; DO_NEWS is the mediation SDK.
 */
public enum SDKType {
    DO_NEWS
}
