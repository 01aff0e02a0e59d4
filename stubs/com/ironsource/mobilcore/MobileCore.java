/*
 * Stand-in for the MobileCore ad service, which can't be had here: it shows no ads and only logs
 * each request (tag "MobileCore"), so a run shows where the app asks for one.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public final class MobileCore {

	public enum AD_UNIT_TRIGGER {
		MAIN_MENU
	}

	public static void init(Activity activity) {
		Log.i("MobileCore", "init " + activity.getClass().getName());
	}

	public static void showInterstitial(Activity activity) {
		Log.i("MobileCore", "showInterstitial " + activity.getClass().getName());
	}

	public static void showStickee(Activity activity, AD_UNIT_TRIGGER trigger) {
		Log.i("MobileCore", "showStickee " + trigger + " " + activity.getClass().getName());
	}
}
