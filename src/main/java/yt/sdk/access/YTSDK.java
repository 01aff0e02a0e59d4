/*
 * Exposes one shared DownloadManager through a lazily created singleton. getInstance builds the
 * instance, which fetches the manager for the given activity, and every other method forwards to
 * that manager while holding the instance's lock. getInstance must succeed first; the download
 * methods also check the manager and show an error dialog instead of forwarding when it is
 * missing.
 */
package yt.sdk.access;

import android.app.Activity;

import unnamed.DownloadManager;
import unnamed.Dialogs;
import unnamed.Helpers;

public class YTSDK {
	private static YTSDK instance = null;
	/**
	 * Static and set only by the constructor, so an activity passed to a later getInstance call is
	 * ignored once the instance exists.
	 */
	private static DownloadManager ytManagerInstance = null;

	private YTSDK(Activity ctx) {
		ytManagerInstance = DownloadManager.getInstance(ctx);
	}

	public enum DownloadFormat {
		downloadmp3, downloadmp4, downloadpopup
	}
	
	public static YTSDK getInstance(Activity ctx)
			throws InitializationException {

		synchronized (YTSDK.class) {
			if (instance == null) {
				instance = new YTSDK(ctx);
			}
			// Checked on every call, so if the first construction left the manager null, each
			// later call throws too.
			if (ytManagerInstance == null) {
				throw new InitializationException(
						"Please Check the documentation & Initialize all the properties.");
			}
		}
		return instance;
	}

	private boolean isInitilized(Activity ctx) {
		boolean flag = false;
		if (ytManagerInstance != null) {
			flag = true;
		} else {
			Dialogs.show(Helpers.helper.findResource(ctx, "string","yt_initialize_failed_title"), Helpers.helper.findResource(ctx, "string","yt_initilization_activity_err"), ctx);
		}
		return flag;
	}

	/**
	 * download video file from YouTube.
	 * 
	 * @param url
	 *            url of youTube Video.
	 */
	public void download(Activity ctx, String url) {
		synchronized (this) {
			if (isInitilized(ctx)) {
				ytManagerInstance.download(ctx, url);
			}
		}
	}

	public void download(Activity ctx, String url, DownloadFormat format) {
		synchronized (this) {
			if (isInitilized(ctx)) {
				ytManagerInstance.downloadWithFormat(ctx, url, format);
			}
		}
	}

	/**
	 * get corrent path of downloads.
	 */
	public String getDownloadFolderPath() {
		String dir = null;
		synchronized (this) {
			dir = DownloadManager.getDownloadDir();
		}
		return dir;
	}

	/**
	 * check for the status of video preview
	 */
	public Boolean isVideoPreviewEnabled() {
		Boolean result = false;
		synchronized (this) {
			// Unlike the download methods, these getters and setters do not check the manager, so
			// they rely on getInstance having succeeded.
			result = ytManagerInstance.isVideoPreviewEnabled();
		}
		return result;
	}

	/**
	 * Set download destion folder.
	 * 
	 * @param dir
	 *            Path.
	 */
	public void setDownloadFolderPath(String dir) {
		synchronized (this) {
			ytManagerInstance.setDownloadDir(dir);
		}
	}

	public void setVideoPreview(boolean flag) {
		synchronized (this) {
			ytManagerInstance.setVideoPreview(flag);
		}
	}

	public void setYTListener(YTListener listener) {
		synchronized (this) {
			ytManagerInstance.setListener(listener);
		}
	}
	
	public void showCustomDialog(Activity ctx, boolean enableMP4, boolean enableMP3){
		synchronized (this) {
			ytManagerInstance.refreshLayouts(ctx, enableMP4, enableMP3);
		}
	}

}
