/*
 * Empty interface with no members, usable only as a type marker.
 */
package com.obvadex.mine.view;

public interface WithdrawDialogMarker {
}
