/*
 * A server update offer parsed by field name (version_code, apk_url, upgrade_info, force_upgrade),
 * plus a download progress that is transient, so Gson and Java serialization skip it.
 */
package com.obvadex.common.contract;

import com.obvadex.common.BindingVariables;

/**
 * An app update as the server offers it, with the download progress the dialog shows.
 */
public class ApplyUpdataBean extends BaseCustomViewModel {
    private int version_code;
    private String apk_url;
    private String upgrade_info;
    private int force_upgrade;
    private transient int progress;

    public int getVersion_code() {
        return version_code;
    }

    public String getApk_url() {
        return apk_url;
    }

    public String getUpgrade_info() {
        return upgrade_info;
    }

    public int getForce_upgrade() {
        return force_upgrade;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Notifies the progress id so a bound progress view refreshes; the other fields have no
     * setters and raise no change.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        notifyPropertyChanged(BindingVariables.progress);
    }
}
