package com.obvadex.main.user;

/**
 * Declares no members. The request callbacks are UserRequests$1 and UserRequests$2.
 */
public final class UserRequests {
}
