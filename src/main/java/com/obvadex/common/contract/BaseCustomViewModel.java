package com.obvadex.common.contract;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

/**
 * Base of the beans that the server's answers are parsed into and that bindings observe.
 */
public class BaseCustomViewModel extends BaseObservable implements Serializable {
}
