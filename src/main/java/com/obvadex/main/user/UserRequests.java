package com.obvadex.main.user;

/**
 * Declares no members. The request callbacks are AdPopupCallback and InviteCallback.
 */
public final class UserRequests {
}
