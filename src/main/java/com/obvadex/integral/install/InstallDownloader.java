/*
 * Starts app downloads for ad beans and records their progress in PendingInstalls. Each start
 * returns early for a url already marked as downloading, and otherwise marks it and runs a
 * DownloadManager. Its callback clears the mark on error or completion. On completion it also
 * notifies an optional caller listener, stores the apk path by package and reports activation and
 * app info for the bean.
 */
package com.obvadex.integral.install;

import com.obvadex.common.download.DownloadListener;
import com.obvadex.common.download.DownloadManager;
import com.obvadex.integral.api.IntegralApi;
import com.obvadex.integral.bean.IntegralBean;
import com.obvadex.integral.bean.IntegralBean.DataBean;
import com.obvadex.utilslibrary.base.AppContext;

/**
 * 下载管理器.
 */
public final class InstallDownloader {
 
	public final synchronized void startDownload(final DataBean bean) {
		// Passes immInstall true with no listener.
		startDownloadWithListener(bean, null, true);
	}

	public final synchronized void startDownloadInstall(DataBean bean) {
		startDownloadWithListener(bean, null, true);
	}

	public final synchronized void startDownloadNoInstall(DataBean bean) {
		startDownloadWithListener(bean, null, false);
	}

	/**
	 * 开始下载应用,并在下载完成时调用downloadListener
	 */
	public final synchronized void startDownloadWithListener(final DataBean bean, final DownloadListener downloadListener, boolean immInstall) {
		// The url stays marked from here until the callback's error or completion removes it, so
		// repeat calls during a download do nothing.
		if (PendingInstalls.InstanceHolder.getInstance().isDownloading(bean.downloadUrl)) {
			return;
		}
		PendingInstalls.InstanceHolder.getInstance().downloading.put(bean.downloadUrl, 0);
		DownloadManager downloadManager = new DownloadManager(AppContext.getContext(), bean.pkg,
				bean.downloadUrl, new DownloadListener() {
			@Override
			public void updateProgress(int progress) {

			}

			@Override
			public void downloadError(String msg) {
				PendingInstalls.InstanceHolder.getInstance().removeDownloading(bean.downloadUrl);
			}

			@Override
			public void downloadComplete(String pkg, String filePath) {
				// The caller's listener runs before the path is stored and the url is released.
				if (downloadListener != null) {
					downloadListener.downloadComplete(pkg, filePath);
				}
				// The path is keyed by the package the manager reports, not by url.
				PendingInstalls.InstanceHolder.getInstance().apkPaths.put(pkg, filePath);
				PendingInstalls.InstanceHolder.getInstance().removeDownloading(bean.downloadUrl);
				// Reporting runs when the download finishes, whatever immInstall was.
				onInstallComplete(bean);
			}

		});
		downloadManager.setImmInstall(immInstall);
		downloadManager.start();
	}

	/**
	 * 下载完成后上报激活与应用信息
	 */
	static synchronized void onInstallComplete(final IntegralBean.DataBean bean) {
		if (bean == null) {
			return;
		}
		// Makes the InstallBeans instance exist before the static report runs.
		InstallBeans.InstanceHolder.getInstance();
		InstallBeans.reportActivate(bean);
		IntegralApi.reportAppInfo(bean.pkg, bean.name, bean.downloadUrl, bean.deepLink, bean.appIcon, 3, bean.type, bean.text, bean.desc);
	}

}
