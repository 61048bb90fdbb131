/*
 * Holds the UTF-8 charset as a shared constant; the class cannot be instantiated.
 */
package com.obvadex.network.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class HttpUtil {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    private HttpUtil() {
    }
}
