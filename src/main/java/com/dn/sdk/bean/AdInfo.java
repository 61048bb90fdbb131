package com.dn.sdk.bean;

/**
 * The state of one shown ad.
 */
public class AdInfo {
    public String id;
    public boolean shown;
}
