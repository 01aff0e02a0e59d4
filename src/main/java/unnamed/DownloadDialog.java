package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import yt.sdk.access.YTListener;
import yt.sdk.access.YTSDK;
import yt.sdk.jar.player.PlayerActivity;

/**
 * The SDK's dialogs: reads a video's formats off its watch page, offers them and saves the one
 * picked. Its listeners are the classes nested at its end.
 */
public final class DownloadDialog {

	private static final String WATCH_URL = "http://www.youtube.com/watch?v=";
	private static final String PLAYER_CONFIG = "ytplayer.config = ";
	private static final Pattern VIDEO_ID = Pattern.compile("(?:v=|youtu\\.be/)([\\w-]+)");

	Dialog dialog;
	/** The dialog holding the format list: the custom dialog, or the plain list's. */
	Dialog listDialog;
	ProgressDialog progressDialog;
	YTSDK.DownloadFormat downloadFormat;
	/** The raw resource defining findSignatureCode and decryptSignature. */
	private String signatureScript;

	static DownloadDialog create(Activity activity) {
		DownloadDialog downloadDialog = new DownloadDialog();
		Scanner scanner = new Scanner(activity.getResources().openRawResource(
				Helpers.helper.findResource(activity, "raw", "yt_signature")), "UTF-8");
		downloadDialog.signatureScript = scanner.useDelimiter("\\A").next();
		scanner.close();
		return downloadDialog;
	}

	public void download(Activity activity, String url, YTSDK.DownloadFormat format) {
		downloadFormat = format;
		activity.runOnUiThread(new ShowProgress(this, activity));
		new Thread(new LoadFormats(this, activity, url)).start();
	}

	/**
	 * Off the UI thread: reads the watch page of url (a watch url or a bare video id) and hands
	 * its formats to showFormats.
	 */
	void loadFormats(Activity activity, String url) {
		DownloadOptions options = new DownloadOptions();
		options.url = url;
		List<FormatItem> formats = new ArrayList<FormatItem>();
		if (!Helpers.helper.isEmpty(url)) {
			Matcher id = VIDEO_ID.matcher(url);
			String page = Helpers.adController.fetchConfig(WATCH_URL + (id.find() ? id.group(1) : url));
			try {
				JSONObject args = ((JSONObject) new JSONTokener(page.substring(
						page.indexOf(PLAYER_CONFIG) + PLAYER_CONFIG.length())).nextValue()).getJSONObject("args");
				options.title = args.getString("title");
				String[] signatureCode = null;
				for (String entry : args.getString("url_encoded_fmt_stream_map").split(",")) {
					Map<String, String> fields = new HashMap<String, String>();
					for (String pair : entry.split("&")) {
						int eq = pair.indexOf('=');
						fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
					}
					String signature = fields.get("sig");
					if (fields.containsKey("s")) {
						if (signatureCode == null) {
							signatureCode = SignatureDecoder.findSignatureCode(page, signatureScript);
						}
						if ("e".equals(signatureCode[0])) {
							continue;
						}
						signature = SignatureDecoder.decryptSignature(fields.get("s"),
								signatureScript + "\n" + signatureCode[0]);
					}
					FormatItem item = new FormatItem();
					item.itag = Integer.parseInt(fields.get("itag"));
					item.url = fields.get("url") + (signature == null ? "" : "&signature=" + signature);
					formats.add(item);
				}
			} catch (Exception e) {
				Logger.log(this, "no formats for " + url + ": " + e);
			}
		}
		activity.runOnUiThread(new ShowFormats(this, activity, formats, options));
	}

	/**
	 * On the UI thread: the list of formats, or the one format asked for, or the download error.
	 */
	void showFormats(Activity activity, List<FormatItem> formats, DownloadOptions options) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		FormatItem single = findFormat(this,
				downloadFormat == YTSDK.DownloadFormat.downloadmp3 ? 500 : 18, formats);
		if (formats.isEmpty() || (downloadFormat != YTSDK.DownloadFormat.downloadpopup && single == null)) {
			Dialogs.show(Helpers.helper.findResource(activity, "string", "yt_download_error_title"),
					Helpers.helper.findResource(activity, "string", "yt_download_error_msg"), activity);
			return;
		}
		String[] labels = new String[formats.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = FormatLabels.getFormatLabel(formats.get(i).itag, activity);
		}
		if (downloadFormat != YTSDK.DownloadFormat.downloadpopup) {
			openDialog(activity, Helpers.helper.findResource(activity, "layout", "yt_dailog_download"),
					options, formats, new PreviewClick(this, activity, formats));
			((TextView) find(dialog, "yt_download_resolution_layout")).setText(labels[formats.indexOf(single)]);
			find(dialog, "yt_download_layout").setOnClickListener(
					new DownloadClick(this, activity, formats, formats.indexOf(single), options));
			find(dialog, "yt_cancel").setOnClickListener(new CloseDialog(this));
		} else if (DownloadManager.getDialogLayoutId() != -1) {
			openDialog(activity, DownloadManager.getDialogLayoutId(), options, formats,
					new PreviewClick(this, activity, formats));
			ListView list = (ListView) find(dialog, "yt_list");
			list.setAdapter(new ArrayAdapter<String>(activity, DownloadManager.getListItemLayoutId(), labels));
			list.setOnItemClickListener(new DownloadPicked(this, activity, formats, options));
			listDialog = dialog;
			find(dialog, "yt_setting_TV").setVisibility(
					DownloadManager.getSettingLayoutId() != -1 ? View.VISIBLE : View.GONE);
			find(dialog, "yt_setting_TV").setOnClickListener(new OptionsClick(this, activity));
			find(dialog, "yt_cancel").setOnClickListener(new CloseDialog(this));
		} else {
			ListView list = new ListView(activity);
			list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, labels));
			list.setOnItemClickListener(new DownloadPicked(this, activity, formats, options));
			listDialog = new AlertDialog.Builder(activity).setTitle(options.title).setView(list)
					.setNegativeButton(Helpers.helper.findResource(activity, "string", "yt_button_cancel"),
							new Dismiss(this)).create();
			listDialog.show();
			return;
		}
		dialog.show();
	}

	/**
	 * Makes dialog from a layout with the video's title and, while previews are on and the video
	 * has an itag 18 stream, its preview control.
	 */
	private void openDialog(Activity activity, int layoutId, DownloadOptions options,
			List<FormatItem> formats, View.OnClickListener preview) {
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layoutId);
		((TextView) find(dialog, "yt_download_title_Tv")).setText(options.title);
		View previewControl = find(dialog, "yt_previewLayout");
		previewControl.setVisibility(DownloadManager.isVideoPreviewEnabled()
				&& findFormat(this, 18, formats) != null ? View.VISIBLE : View.GONE);
		previewControl.setOnClickListener(preview);
	}

	private static View find(Dialog dialog, String id) {
		return dialog.findViewById(Helpers.helper.findResource(dialog.getContext(), "id", id));
	}

	/**
	 * Off the UI thread: saves the format's stream under the download folder as
	 * title.extension, telling the listener.
	 */
	void save(Activity activity, FormatItem item, DownloadOptions options) {
		String format = FormatLabels.getFormatLabel(item.itag, activity);
		File folder = new File(Environment.getExternalStorageDirectory(), DownloadManager.getDownloadDir());
		folder.mkdirs();
		File file = new File(folder, options.title.replaceAll("[\\\\/:*?\"<>|]", "_") + "."
				+ FormatLabels.getFormatExtension(item.itag));
		YTListener listener = DownloadManager.getListener();
		listener.downloadStart(options.url, options.title, file.getPath(), format);
		boolean saved = false;
		try {
			OutputStream out = new FileOutputStream(file);
			saved = Helpers.adController.fetch(item.url, out);
			out.close();
		} catch (IOException e) {
			Logger.log(this, "can't write " + file + ": " + e);
		}
		if (saved) {
			listener.downloadComplete(options.url, options.title, format);
		} else {
			file.delete();
			listener.downloadFailed(options.url, options.title, format);
			Dialogs.show(Helpers.helper.findResource(activity, "string", "yt_download_failed_title"),
					Helpers.helper.findResource(activity, "string", "yt_download_failed_msg"), activity);
		}
	}

	public void showPromo(Activity activity, PromoItem item) {
		new AlertDialog.Builder(activity).setTitle(item.title).setMessage(item.description)
				.setNegativeButton(Helpers.helper.findResource(activity, "string", "yt_button_skip"),
						new Dismiss(this))
				.setPositiveButton(Helpers.helper.findResource(activity, "string", "yt_button_upgrade"),
						new OpenUrl(activity, item.url))
				.show();
	}

	/**
	 * Lets the user pick the download folder among the folders under the storage root.
	 */
	public void showDownloadOptions(Activity activity) {
		if (DownloadManager.getSettingLayoutId() == -1) {
			return;
		}
		Dialog options = new Dialog(activity);
		options.requestWindowFeature(Window.FEATURE_NO_TITLE);
		options.setContentView(DownloadManager.getSettingLayoutId());
		((TextView) find(options, "yt_downloadAbs_path_Tv")).setText(DownloadManager.getDownloadDir());
		List<String> folders = new ArrayList<String>();
		File[] files = Environment.getExternalStorageDirectory().listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isDirectory()) {
				folders.add(files[i].getName());
			}
		}
		Collections.sort(folders);
		if (folders.isEmpty()) {
			((TextView) find(options, "yt_selectfolder_tv")).setText(
					Helpers.helper.findResource(activity, "string", "yt_no_sub_directory"));
		}
		ListView list = (ListView) find(options, "yt_otherfolder_list");
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_single_choice, folders));
		find(options, "yt_confirm_Btn").setOnClickListener(new ChooseFolder(options, list));
		find(options, "yt_cancel_Btn").setOnClickListener(new ChooseFolder(options, null));
		options.show();
	}

	/** The format of the list with that itag, or null. */
	static FormatItem findFormat(DownloadDialog downloadDialog, int itag, List list) {
		for (Object item : list) {
			if (((FormatItem) item).itag == itag) {
				return (FormatItem) item;
			}
		}
		return null;
	}

	static void startDownload(DownloadDialog downloadDialog, Activity activity, FormatItem item,
			DownloadOptions options) {
		new Thread(new Save(downloadDialog, activity, item, options)).start();
	}

	static void showPreview(DownloadDialog downloadDialog, Activity activity, List list) {
		activity.runOnUiThread(new PlayPreview(downloadDialog, activity, list));
	}

	/** The upgrade offer's Upgrade: opens the item's url. */
	private static final class OpenUrl implements DialogInterface.OnClickListener {
		private final Activity activity;
		private final String url;

		OpenUrl(Activity activity, String url) {
			this.activity = activity;
			this.url = url;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
			this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
			dialog.dismiss();
		}
	}

	private static final class LoadFormats implements Runnable {
		private DownloadDialog downloadDialog;
		private final Activity activity;
		private final String url;

		LoadFormats(DownloadDialog downloadDialog, Activity activity, String url) {
			this.downloadDialog = downloadDialog;
			this.activity = activity;
			this.url = url;
		}

		@Override
		public final void run() {
			this.downloadDialog.loadFormats(this.activity, this.url);
		}
	}

	private static final class ShowFormats implements Runnable {
		private DownloadDialog downloadDialog;
		private final Activity activity;
		private final List list;
		private final DownloadOptions options;

		ShowFormats(DownloadDialog downloadDialog, Activity activity, List list, DownloadOptions downloadOptions) {
			this.downloadDialog = downloadDialog;
			this.activity = activity;
			this.list = list;
			this.options = downloadOptions;
		}

		@Override
		public final void run() {
			this.downloadDialog.showFormats(this.activity, this.list, this.options);
		}
	}

	private static final class PlayPreview implements Runnable {
		private DownloadDialog downloadDialog;
		private final Activity activity;
		private final List list;

		PlayPreview(DownloadDialog downloadDialog, Activity activity, List list) {
			this.downloadDialog = downloadDialog;
			this.activity = activity;
			this.list = list;
		}

		@Override
		public final void run() {
			Helpers.adController.showAd(activity,  1);
			Intent intent = new Intent(this.activity, PlayerActivity.class);
			intent.putExtra("url", DownloadDialog.findFormat(this.downloadDialog, 18, this.list).url);
			this.activity.startActivityForResult(intent, 2);
		}
	}

	private static final class ShowProgress implements Runnable {
		private DownloadDialog downloadDialog;
		private final Activity activity;

		ShowProgress(DownloadDialog downloadDialog, Activity activity) {
			this.downloadDialog = downloadDialog;
			this.activity = activity;
		}

		@Override
		public final void run() {
			if (this.downloadDialog.downloadFormat == YTSDK.DownloadFormat.downloadmp4 || this.downloadDialog.downloadFormat == YTSDK.DownloadFormat.downloadpopup) {
				this.downloadDialog.progressDialog = ProgressDialog.show(this.activity, "", this.activity.getString(Helpers.adController.getResId(this.activity,"string", "yt_progress_msg")));
				this.downloadDialog.progressDialog.setCancelable(false);
				this.downloadDialog.progressDialog.show();
			}
			if (this.downloadDialog.downloadFormat == YTSDK.DownloadFormat.downloadmp3) {
				this.downloadDialog.progressDialog = ProgressDialog.show(this.activity, "", this.activity.getString(Helpers.adController.getResId(this.activity,"string", "yt_progress_msgmp3")));
				this.downloadDialog.progressDialog.setCancelable(false);
				this.downloadDialog.progressDialog.show();
			}
		}
	}

	/** A pick in the format list: closes the list and downloads that format. */
	private static final class DownloadPicked implements AdapterView.OnItemClickListener {
		private DownloadDialog downloadDialog;
		private final Activity activity;
		private final List list;
		private final DownloadOptions options;

		DownloadPicked(DownloadDialog downloadDialog, Activity activity, List list, DownloadOptions downloadOptions) {
			this.downloadDialog = downloadDialog;
			this.activity = activity;
			this.list = list;
			this.options = downloadOptions;
		}

		@Override
		public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (this.downloadDialog.listDialog != null) {
				this.downloadDialog.listDialog.dismiss();
			}
			DownloadDialog.startDownload(this.downloadDialog, this.activity, (FormatItem) this.list.get(position), this.options);
		}
	}

	/** The preview control of both dialogs. */
	private static final class PreviewClick implements View.OnClickListener {
		private DownloadDialog downloadDialog;
		private final Activity activity;
		private final List list;

		PreviewClick(DownloadDialog downloadDialog, Activity activity, List list) {
			this.downloadDialog = downloadDialog;
			this.activity = activity;
			this.list = list;
		}

		@Override
		public final void onClick(View view) {
			DownloadDialog.showPreview(this.downloadDialog, this.activity, this.list);
		}
	}

	private static final class Dismiss implements DialogInterface.OnClickListener {
		Dismiss(DownloadDialog downloadDialog) {
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	private static final class Save implements Runnable {
		private DownloadDialog downloadDialog;
		private final Activity activity;
		private final FormatItem item;
		private final DownloadOptions options;

		Save(DownloadDialog downloadDialog, Activity activity, FormatItem item, DownloadOptions downloadOptions) {
			this.downloadDialog = downloadDialog;
			this.activity = activity;
			this.item = item;
			this.options = downloadOptions;
		}

		@Override
		public final void run() {
			this.downloadDialog.save(this.activity, this.item, this.options);
		}
	}

	/**
	 * The download options' Confirm (with the folder list: sets the checked folder) and Cancel
	 * (without it).
	 */
	private static final class ChooseFolder implements View.OnClickListener {
		private final Dialog options;
		private final ListView folders;

		ChooseFolder(Dialog options, ListView folders) {
			this.options = options;
			this.folders = folders;
		}

		@Override
		public final void onClick(View view) {
			if (this.folders != null && this.folders.getCheckedItemPosition() != ListView.INVALID_POSITION) {
				DownloadManager.setDownloadDir("/" + this.folders.getItemAtPosition(this.folders.getCheckedItemPosition()) + "/");
			}
			this.options.dismiss();
		}
	}

	/** The single-format dialog's Download. */
	private static final class DownloadClick implements View.OnClickListener {
		private DownloadDialog downloadDialog;
		private final Activity activity;
		private final List list;
		private final int position;
		private final DownloadOptions options;

		DownloadClick(DownloadDialog downloadDialog, Activity activity, List list, int i, DownloadOptions downloadOptions) {
			this.downloadDialog = downloadDialog;
			this.activity = activity;
			this.list = list;
			this.position = i;
			this.options = downloadOptions;
		}

		@Override
		public final void onClick(View view) {
			DownloadDialog.startDownload(this.downloadDialog, this.activity, (FormatItem) this.list.get(this.position), this.options);
			this.downloadDialog.dialog.dismiss();
		}
	}

	/** The Cancel of both dialogs. */
	private static final class CloseDialog implements View.OnClickListener {
		private DownloadDialog downloadDialog;

		CloseDialog(DownloadDialog downloadDialog) {
			this.downloadDialog = downloadDialog;
		}

		@Override
		public final void onClick(View v) {
			this.downloadDialog.dialog.dismiss();
		}
	}

	private static final class OptionsClick implements View.OnClickListener {
		private DownloadDialog downloadDialog;
		private final Activity activity;

		OptionsClick(DownloadDialog downloadDialog, Activity activity) {
			this.downloadDialog = downloadDialog;
			this.activity = activity;
		}

		@Override
		public final void onClick(View view) {
			this.downloadDialog.showDownloadOptions(this.activity);
		}
	}
}
