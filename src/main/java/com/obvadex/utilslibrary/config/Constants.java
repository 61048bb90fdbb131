package com.obvadex.utilslibrary.config;

/**
 * Keys shared between modules.
 */
public final class Constants {
    /** The intent extra that carries a dialog's arguments. */
    public static final String DIALOG_EXTRA = "dialog_extra";

    private Constants() {
    }
}
