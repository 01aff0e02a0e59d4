package unnamed;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import yt.sdk.access.YTListener;
import yt.sdk.access.YTSDK;

public final class DownloadManager {
	
	private static DownloadManager instance;
	private static int dialogLayoutId = -1;
	private static int listItemLayoutId = -1;
	private static int extraLayoutId = -1;
	private static int settingLayoutId = -1;

	private static String downloadDir = "/downloads/";
	private static boolean videoPreviewEnabled = true;

	private static YTSDK.DownloadFormat downloadFormat = YTSDK.DownloadFormat.downloadpopup;

	private static boolean started = false;

	private static PromoDbHelper dbHelper;

	private static YTListener listener = new YTListener() {

		@Override
		public void downloadComplete(String id, String downloadedFilePath,
				String msg) {

		}

		@Override
		public void downloadFailed(String id, String errorCode, String msg) {
			Logger.log(this, "downloadFailed");
		}

		@Override
		public void downloadStart(String id, String pageUrl,
				String videoOutputQuality, String videoUrl) {
			Logger.log(this, "Download Start ID : " + id);
		}
	};

	DownloadDialog dialog;

	public static int getDialogLayoutId() {
		return dialogLayoutId;
	}

	/**
	 * Returns null when offline, after showing the connection error dialog, or when AdController
	 * is not ready, so callers must check. Otherwise one instance is created and reused.
	 */
	public static DownloadManager getInstance(Activity activity) {
		boolean isOnline = Helpers.adController.isOnline(activity);
		if (!isOnline) {
			Dialogs.show(
					Helpers.adController.getResId(activity,
							"string", "yt_connection_error_title"),
					Helpers.adController.getResId(activity,
							"string", "yt_connection_error_msg"), activity);
			return null;
		} else if (!AdController.isReady(activity)) {
			return null;
		} else {
			if (instance == null) {
				instance = new DownloadManager(activity);
			}
			
			return instance;
		}
	}

	/**
	 * dbHelper is assigned before AuthCheckTask starts, because getDatabase depends on it.
	 */
	private DownloadManager(Activity activity) {
		Helpers.adController.showAd(activity, 0);
		AdController.getInstance(activity);
		dbHelper = new PromoDbHelper(activity, Helpers.adController.getDbName(activity),
				Helpers.adController.getDbVersion(activity));
		new AuthCheckTask(activity).execute();
		loadLayoutIds(activity);
		dialog = DownloadDialog.create(activity);
	}

	public void download(final Activity activity, final String url) {
		synchronized (DownloadManager.this) {
			downloadWithFormat(activity, url, downloadFormat);
		}
	}

	public static void setDownloadDir(String aDownloadDir) {
		downloadDir = aDownloadDir;
	}

	/**
	 * A null listener is ignored and the previous one is kept.
	 */
	public static void setListener(YTListener aListener) {
		if (aListener != null) {
			listener = aListener;
		}
	}

	/**
	 * Only the first call in the process looks for an uninstalled upgrade item. If one exists it
	 * is shown instead of downloading this url. Later calls go straight to the dialog. The format
	 * given here also becomes the one download() uses.
	 */
	public void downloadWithFormat(final Activity activity, final String url,
			final YTSDK.DownloadFormat aDownloadFormat) {
		synchronized (DownloadManager.this) {
			downloadFormat = aDownloadFormat;
			if (!started) {
				started = true;
				final PromoItem promoItem = new UpgradeItemDao()
						.getFirstUninstalled();
				if (promoItem != null) {
					// The promo dialog is posted to the UI thread, while the download branches run
					// on the caller's thread.
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							dialog.showPromo(activity, promoItem);
						}
					});
					
				} else {
					dialog.download(activity, url, downloadFormat);

				}
			} else {
				dialog.download(activity, url, downloadFormat);

			}
		}
	}

	public static void setVideoPreview(boolean enabled) {
		videoPreviewEnabled = enabled;
	}

	public static int getSettingLayoutId() {
		return settingLayoutId;
	}

	private static void loadLayoutIds(Activity activity) {

		dialogLayoutId = Helpers.adController.getResId(
				activity, "layout", "yt_dialog_custom");
		listItemLayoutId = Helpers.adController.getResId(
				activity, "layout", "yt_dialog_list_textview");
		settingLayoutId = Helpers.adController.getResId(
				activity, "layout", "yt_setting_dialog_custom");

	}

	/**
	 * With load false, all three ids become -1. With load true, they are reloaded, and without
	 * force the setting layout is reset to -1. extraLayoutId is not touched here.
	 */
	public void refreshLayouts(Activity activity, boolean load, boolean force) {

		if (!load) {
			dialogLayoutId = -1;
			listItemLayoutId = -1;
			settingLayoutId = -1;
		} else {
			loadLayoutIds(activity);
			if (!force)
				settingLayoutId = -1;
		}

	}

	public static int getListItemLayoutId() {
		return listItemLayoutId;
	}

	public static boolean isVideoPreviewEnabled() {
		return videoPreviewEnabled;
	}

	public static int getExtraLayoutId() {
		return extraLayoutId;
	}
	
	/**
	 * dbHelper is set only by the constructor, so this needs an instance to have been created.
	 */
	public static SQLiteDatabase getDatabase() {
		return dbHelper.getWritableDatabase();
	}

	/**
	 * An empty directory set through setDownloadDir falls back to "/downloads/".
	 */
	public static String getDownloadDir() {
		if (Helpers.adController.isEmpty(downloadDir)) {
			downloadDir = "/downloads/";
		}
		return downloadDir;
	}

	public static YTListener getListener() {
		return listener;
	}

	final class AuthCheckTask extends AsyncTask<Object, Object, Object> {

		private Activity activity;

		public AuthCheckTask(Activity activity) {
			this.activity = activity;
		}

		/**
		 * An empty config response counts as success. onPostExecute decides from
		 * ConfigUrl.isAuthorized(), not from this return value.
		 */
		@Override
		protected Object doInBackground(Object... params) {
			// do the initial config request
			String url = ConfigUrl.buildConfigUrl(activity);
			String response = Helpers.adController.fetchConfig(url);
			if (!Helpers.adController.isEmpty(response)) {
				return Helpers.adController.checkAuth(activity, response);
			}

			return true;

		}

		@Override
		protected void onPostExecute(Object result) {
			PromoItem promoItem = new UpgradeItemDao().getFirstUninstalled();

			// When authorization has failed, the error dialog is shown and then an interstitial.
			if (!ConfigUrl.isAuthorized()) {
					Dialogs.show(Helpers.adController.getResId(activity, 
							"string", "yt_server_auth_failed_title"), 
							Helpers.adController.getResId(activity, 
									"string", "yt_server_auth_failed_msg"),activity);
				
				AdController.getInstance(activity).showInterstitial(activity);
			}
		}
	}

}
