package com.obvadex.crashhandler.core;

import android.os.Message;

/**
 * What the crash handler does with the main thread's activity messages once the app has crashed.
 */
public interface MessageHandler {
    void onTokenMessage(Message message);

    void onPauseMessage(Message message);

    void onStopMessage(Message message);

    void onDestroyMessage(Message message);
}
