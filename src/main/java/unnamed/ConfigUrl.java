package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.net.URLEncoder;
import java.util.Locale;

// Builds the URL of the remote config request.
public final class ConfigUrl {

	/**
	 * The nine %s slots are filled in this order by buildConfigUrl, so adding or moving a query
	 * field means changing both places.
	 */
	private static String urlFormat = "http://config.example/sdk/%s.cfg?app=%s&pkg=%s&v=%s&pid=%s&c=%s&sdk=%s&type=%s&t=%s";
	private static String appName = "";
	private static String packageName = "";
	private static String authFlag = "Y";

	/**
	 * The label is loaded once and cached unencoded. It is URL-encoded on every call, and if
	 * encoding fails the raw label is returned.
	 */
	public static String getAppName(Activity activity) {
		if (Helpers.adController.isEmpty(appName)) {
			appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
		}
		try {
			return URLEncoder.encode(appName, "utf-8");
		} catch (Exception e) {
			// keep original app name
		}
		return appName;
	}

	public static void setAuthFlag(String value) {
		authFlag = value;
	}

	/**
	 * The flag starts as "Y". Any other value, in any case and including null, counts as not
	 * authorized.
	 */
	public static boolean isAuthorized() {
		return "Y".equalsIgnoreCase(authFlag);
	}

	public static String getPackageName(Activity activity) {
		if (Helpers.adController.isEmpty(packageName)) {
			packageName = activity.getPackageName();
		}
		return packageName;
	}

	public static String buildConfigUrl(Activity activity) {
		// Example: package com.foo.app gives file name 4_1_com_foo_app, because the dot in "4.1"
		// is replaced too.
		String fileName = ("4.1_" + getPackageName(activity)).replace(".", "_");
		return String.format(
				urlFormat,
				fileName,
				getAppName(activity),
				getPackageName(activity),
				getVersionCode(activity) + "",
				"N",
				getCountryCode(activity),
				"mobilecore",
				"yt",
				System.currentTimeMillis() + "");
	}

	/**
	 * Returns 0 when the package info cannot be read.
	 */
	private static int getVersionCode(Activity activity) {
		int versionCode = 0;
		PackageManager packageManager = activity.getPackageManager();
		try {
			versionCode = packageManager.getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// keep default value
		} catch (Exception e) {
			// keep default value
		}
		return versionCode;
	}

	/**
	 * Prefers a two-letter SIM country. If there is none, non-CDMA phones try the network country
	 * and CDMA phones use the locale country. Any exception or unusable value leaves "".
	 */
	private static String getCountryCode(Activity activity) {
		String countryCode = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			String simCountry = telephonyManager.getSimCountryIso();
			if (simCountry != null && simCountry.length() == 2) {
				countryCode = simCountry.toLowerCase(Locale.US);
			} else if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
				String networkCountry = telephonyManager.getNetworkCountryIso();
				if (networkCountry != null && networkCountry.length() == 2) {
					countryCode = networkCountry.toLowerCase(Locale.US);
				}
			} else {
				countryCode = activity.getResources().getConfiguration().locale.getCountry().toLowerCase(Locale.US);
			}
		} catch (Exception e) {
			// keep empty country code
		}
		return countryCode;
	}
}
