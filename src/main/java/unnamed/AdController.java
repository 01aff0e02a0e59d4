package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ironsource.mobilcore.MobileCore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Ads (through MobileCore), the network and the config answer: the auth flag and the upgrade
 * items.
 */
public class AdController extends Helpers {

	private static final String DB_NAME = "yt_sdk.db";
	private static final int DB_VERSION = 1;

	public static AdController getInstance(Activity activity) {
		return Helpers.adController;
	}

	public static boolean isReady(Activity activity) {
		return activity != null;
	}

	public int getResId(Context context, String type, String name) {
		return findResource(context, type, name);
	}

	public void start(Activity activity) {
		MobileCore.init(activity);
	}

	public void showInterstitial(Activity activity) {
		MobileCore.showInterstitial(activity);
	}

	public void showAd(Activity activity, int placement) {
		Logger.log(this, "ad for placement " + placement);
		showInterstitial(activity);
	}

	public boolean isOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	public String getDbName(Context context) {
		return DB_NAME;
	}

	public int getDbVersion(Context context) {
		return DB_VERSION;
	}

	/**
	 * The body of a GET of url as text, "" on any failure.
	 */
	public String fetchConfig(String url) {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		return fetch(url, body) ? new String(body.toByteArray(), StandardCharsets.UTF_8) : "";
	}

	/**
	 * Copies the body of a GET of url into out; false when it can't be had.
	 */
	boolean fetch(String url, OutputStream out) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Logger.log(this, url + " answered " + connection.getResponseCode());
				return false;
			}
			InputStream in = connection.getInputStream();
			byte[] buffer = new byte[8192];
			for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
				out.write(buffer, 0, n);
			}
			in.close();
			return true;
		} catch (IOException e) {
			Logger.log(this, url + " failed: " + e);
			return false;
		}
	}

	/**
	 * Reads the config answer ({"auth":"Y"|"N","upgrade":[...]}): sets the auth flag and stores the
	 * upgrade items; returns whether the app is authorized.
	 */
	public boolean checkAuth(Activity activity, String response) {
		try {
			JSONObject config = new JSONObject(response);
			ConfigUrl.setAuthFlag(config.optString("auth"));
			JSONArray upgrade = config.optJSONArray("upgrade");
			List<PromoItem> items = new ArrayList<PromoItem>();
			for (int i = 0; upgrade != null && i < upgrade.length(); i++) {
				JSONObject entry = upgrade.getJSONObject(i);
				PromoItem item = new PromoItem();
				item.title = entry.optString("title");
				item.description = entry.optString("description");
				item.img = entry.optString("img");
				item.url = entry.optString("url");
				item.apkName = entry.optString("apkName");
				item.packageName = entry.optString("packageName");
				item.sdkVersion = entry.optString("sdkVersion");
				item.liveInGooglePlay = entry.optString("isLiveInGooglePlay", "N");
				item.installed = isInstalled(activity, item.packageName) ? "Y" : "N";
				items.add(item);
			}
			new UpgradeItemDao().replaceAll(items);
		} catch (JSONException e) {
			Logger.log(this, "unreadable config: " + e.getMessage());
		}
		return ConfigUrl.isAuthorized();
	}

	private static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
