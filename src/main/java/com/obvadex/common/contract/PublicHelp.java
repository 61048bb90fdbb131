/*
 * Eagerly created singleton keeping one PublicConfigBean in memory only; getPublicConfigBean
 * returns null until setPublicConfigBean runs, and each later set replaces the bean.
 */
package com.obvadex.common.contract;

/**
 * Holds the last public config the server gave.
 */
public final class PublicHelp {
    private static final PublicHelp INSTANCE = new PublicHelp();
    private PublicConfigBean publicConfigBean;

    private PublicHelp() {
    }

    public static PublicHelp getInstance() {
        return INSTANCE;
    }

    public PublicConfigBean getPublicConfigBean() {
        return publicConfigBean;
    }

    public void setPublicConfigBean(PublicConfigBean publicConfigBean) {
        this.publicConfigBean = publicConfigBean;
    }
}
