/*
 * Constant binding variable ids for the common module's bindings; the values must match the
 * generated BR ids, or setVariable and notifyPropertyChanged would address the wrong variable.
 */
package com.obvadex.common;

/**
 * Binding variable ids of the common module (the numbers of the app's BR).
 */
public final class BindingVariables {
    /**
     * Id 0 is the catch-all: notifying it refreshes every bound property.
     */
    public static final int _all = 0;
    public static final int apk_url = 2;
    public static final int clickProxy = 7;
    public static final int force_upgrade = 11;
    public static final int headImg = 12;
    public static final int inviteCode = 15;
    public static final int mobile = 22;
    public static final int openId = 27;
    public static final int progress = 29;
    public static final int updataBean = 42;
    public static final int upgrade_info = 43;
    public static final int userName = 47;
    public static final int version_code = 48;

    private BindingVariables() {
    }
}
