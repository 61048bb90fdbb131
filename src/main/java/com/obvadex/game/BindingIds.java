/*
 * Integer keys naming the data-binding variables that the game screens fill in.
 */
package com.obvadex.game;

public final class BindingIds {
    public static final int all = 0;

    public static final int listener = 7;

    public static final int dataId = 45;

    public static final int viewModel = 50;
}
