package com.obvadex.web.client;

/**
 * The page's events that the screen hosting it hears.
 */
public interface WebEventListener {
    void onFinishUrl();

    void onTitleName(String title);
}
