/*
 * Callbacks handed to the download manager by YTSDK.setYTListener for the start, completion and
 * failure of a download.
 */
package yt.sdk.access;

public interface YTListener {	
	public abstract void downloadFailed(String downloadUrl, String title, String format);
	public abstract void downloadStart(String downloadUrl, String title, String filePath, String format);
	public abstract void downloadComplete(String downloadUrl, String title, String format);
}
