package com.obvadex.integral.listener;

/**
 * What happens to an app the user chose to install.
 */
public interface InstallListener {
    void onInstalled();

    void onOpened();
}
