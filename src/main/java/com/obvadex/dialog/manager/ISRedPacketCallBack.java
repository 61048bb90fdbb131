package com.obvadex.dialog.manager;

/**
 * Told by RedPacketManager that the red packet may be opened, by a reward video.
 */
public interface ISRedPacketCallBack {
    void onRequestVideo();
}
