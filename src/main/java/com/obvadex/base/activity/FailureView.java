package com.obvadex.base.activity;

/**
 * A screen that can show a failure message.
 */
public interface FailureView {
    void showFailure(String failureMsg);
}
