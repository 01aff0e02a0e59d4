package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.view.View;
import android.view.Window;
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

/**
 * The SDK's dialogs: reads a video's formats off its watch page, offers them and saves the one
 * picked. Its listeners are the DownloadDialog$N classes.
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
		activity.runOnUiThread(new DownloadDialog$5(this, activity));
		new Thread(new DownloadDialog$2(this, activity, url)).start();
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
		activity.runOnUiThread(new DownloadDialog$3(this, activity, formats, options));
	}

	/**
	 * On the UI thread: the list of formats, or the one format asked for, or the download error.
	 */
	void showFormats(Activity activity, List<FormatItem> formats, DownloadOptions options) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		FormatItem single = access$3800(this,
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
					options, formats, new DownloadDialog$12(this, activity, formats));
			((TextView) find(dialog, "yt_download_resolution_layout")).setText(labels[formats.indexOf(single)]);
			find(dialog, "yt_download_layout").setOnClickListener(
					new DownloadDialog$13(this, activity, formats, formats.indexOf(single), options));
			find(dialog, "yt_cancel").setOnClickListener(new DownloadDialog$15(this));
		} else if (DownloadManager.getDialogLayoutId() != -1) {
			openDialog(activity, DownloadManager.getDialogLayoutId(), options, formats,
					new DownloadDialog$7(this, activity, formats));
			ListView list = (ListView) find(dialog, "yt_list");
			list.setAdapter(new ArrayAdapter<String>(activity, DownloadManager.getListItemLayoutId(), labels));
			list.setOnItemClickListener(new DownloadDialog$6(this, activity, formats, options));
			listDialog = dialog;
			find(dialog, "yt_setting_TV").setVisibility(
					DownloadManager.getSettingLayoutId() != -1 ? View.VISIBLE : View.GONE);
			find(dialog, "yt_setting_TV").setOnClickListener(new DownloadDialog$16(this, activity));
			find(dialog, "yt_cancel").setOnClickListener(new DownloadDialog$14(this));
		} else {
			ListView list = new ListView(activity);
			list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, labels));
			list.setOnItemClickListener(new DownloadDialog$6(this, activity, formats, options));
			listDialog = new AlertDialog.Builder(activity).setTitle(options.title).setView(list)
					.setNegativeButton(Helpers.helper.findResource(activity, "string", "yt_button_cancel"),
							new DownloadDialog$8(this)).create();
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
		previewControl.setVisibility(DownloadManager.isDownloadsEnabled()
				&& access$3800(this, 18, formats) != null ? View.VISIBLE : View.GONE);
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
						new DownloadDialog$8(this))
				.setPositiveButton(Helpers.helper.findResource(activity, "string", "yt_button_upgrade"),
						new DownloadDialog$1(activity, item.url))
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
		find(options, "yt_confirm_Btn").setOnClickListener(new DownloadDialog$11(options, list));
		find(options, "yt_cancel_Btn").setOnClickListener(new DownloadDialog$11(options, null));
		options.show();
	}

	/** The format of the list with that itag, or null. */
	static FormatItem access$3800(DownloadDialog downloadDialog, int itag, List list) {
		for (Object item : list) {
			if (((FormatItem) item).itag == itag) {
				return (FormatItem) item;
			}
		}
		return null;
	}

	static void access$4100(DownloadDialog downloadDialog, Activity activity, FormatItem item,
			DownloadOptions options) {
		new Thread(new DownloadDialog$10(downloadDialog, activity, item, options)).start();
	}

	static void access$4200(DownloadDialog downloadDialog, Activity activity, List list) {
		activity.runOnUiThread(new DownloadDialog$4(downloadDialog, activity, list));
	}
}
