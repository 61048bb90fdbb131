/*
 * Shows the server's ApplyUpdataBean in a bound dialog. The update click starts a DownloadManager
 * whose main-thread callbacks write progress into that bean, and setImmInstall makes the manager
 * launch the installer once the file is in place.
 */
package com.obvadex.common.updatedialog;

import android.view.View;

import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.common.R;
import com.obvadex.common.contract.ApplyUpdataBean;
import com.obvadex.common.databinding.CommonUpdateDialogBinding;
import com.obvadex.common.download.DownloadListener;
import com.obvadex.common.download.DownloadManager;

/**
 * Offers an update: "later" closes it (hidden when the update is forced), "update" downloads the
 * APK with its progress on the dialog and hands it to the installer.
 */
public class UpdateActivityDialog extends AbstractFragmentDialog<CommonUpdateDialogBinding> {
    /**
     * Must be set before the dialog is shown, since initView hands it to the binding.
     */
    public ApplyUpdataBean updataBean;

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_update_dialog;
    }

    @Override
    protected void initView() {
        dataBinding.setUpdataBean(updataBean);
        dataBinding.setClickProxy(new ClickProxy());
    }

    public class ClickProxy {
        public void cancelUpgrade(View view) {
            disMissDialog();
        }

        public void immUpgrade(View view) {
            // Disabled so repeated taps cannot start parallel downloads; it is re-enabled only on
            // error, to allow a retry.
            view.setEnabled(false);
            DownloadManager manager = new DownloadManager(view.getContext(), view.getContext().getPackageName(),
                    updataBean.getApk_url(), new DownloadListener() {
                @Override
                public void updateProgress(int progress) {
                    updataBean.setProgress(progress);
                }

                @Override
                public void downloadComplete(String pkg, String filePath) {
                    // Forced to 100 because progress stays 0 when the server sends no content
                    // length.
                    updataBean.setProgress(100);
                }

                @Override
                public void downloadError(String msg) {
                    view.setEnabled(true);
                }
            });
            manager.setImmInstall(true);
            manager.start();
        }
    }
}
