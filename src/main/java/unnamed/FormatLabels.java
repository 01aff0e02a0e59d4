package unnamed;

import android.app.Activity;

public class FormatLabels {
	/**
	 * Unlisted itags default to "mp4". Examples: 17 gives "3gp", 46 gives "webm", 500 gives "mp3",
	 * and 137 falls to the default "mp4".
	 */
	public static String getFormatExtension(int itag) {
		String extension = "mp4";
		switch (itag) {
		case 5:
		case 6:
		case 34:
		case 35:
		case 120:
			extension = "flv";
			break;

		case 13:
		case 17:
		case 36:
			extension = "3gp";
			break;

		// These cases fall through to one mp4 assignment; the blank line does not end the group.
		case 18:
		case 22:
		case 37:
		case 38:

		case 82:
		case 83:
		case 84:
		case 85:
			extension = "mp4";
			break;

		// 43 to 46 and 100 to 102 all fall through to "webm".
		case 43:
		case 44:
		case 45:

		case 100:
		case 101:
		case 102:
		case 46:
			extension = "webm";
			break;
		case 500:
			extension = "mp3";
			break;
		}
		return extension;
	}
	
	/**
	 * Without an activity the result is the fixed English "Mobile Quality". Otherwise itag is
	 * reused to hold a string resource id.
	 */
	public static String getFormatLabel(int itag, Activity activity) {
		String label = null;
		String labelText = "";
		
		if ( activity == null ) {
			label = "Mobile Quality";
			return label;
		}
		
		try {
			// Each case swaps itag for the id of string resource yt_format_<itag>, and unlisted
			// itags use yt_format_unknown. A new format needs both a case here and that resource.
			switch (itag) {
			case 5:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_5");
				break;

			case 6:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_6");
				break;

			case 17:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_17");
				break;

			case 18:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_18");
				break;

			case 22:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_22");
				break;

			case 34:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_34");
				break;

			case 35:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_35");
				break;

			case 36:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_36");
				break;

			case 37:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_37");
				break;
				
			case 38:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_38");
				break;

			case 43:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_43");
				break;

			case 44:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_44");
				break;

			case 45:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_45");
				break;

			case 46:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_46");
				break;

			case 59:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_59");
				break;

			case 78:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_78");
				break;

			case 82:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_82");
				break;

			case 83:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_83");
				break;

			case 84:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_84");
				break;

			case 85:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_85");
				break;

			case 100:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_100");
				break;

			case 101:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_101");
				break;

			case 102:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_102");
				break;

			case 133:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_133");
				break;

			case 134:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_134");
				break;

			case 135:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_135");
				break;

			case 136:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_136");
				break;

			case 137:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_137");
				break;

			case 138:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_138");
				break;

			case 139:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_139");
				break;

			case 140:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_140");
				break;

			case 141:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_141");
				break;

			case 160:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_160");
				break;

			case 171:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_171");
				break;

			case 172:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_172");
				break;

			case 242:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_242");
				break;

			case 243:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_243");
				break;

			case 244:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_244");
				break;

			case 245:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_245");
				break;

			case 246:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_246");
				break;

			case 247:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_247");
				break;

			case 248:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_248");
				break;

			case 264:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_264");
				break;
				
			case 500:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_500");
				break;
				
			default:
				itag = Helpers.adController.getResId(activity,
						"string", "yt_format_unknown");
			}
		} catch (NumberFormatException e) {
			Logger.log(FormatLabels.class, "findItag --> "
					+ e.getMessage());
			itag = -1;
		}
		
		// A non-positive id is treated as a missing resource and falls back to yt_format_unknown.
		if (itag <= 0) {
			itag = Helpers.adController.getResId(activity,
					"string", "yt_format_unknown");
		}

		labelText = activity.getString(itag);
		
		label = labelText;
		return label;
	}

}
