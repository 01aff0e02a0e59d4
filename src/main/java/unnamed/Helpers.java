package unnamed;

import android.content.Context;

/**
 * The SDK's shared instances, made when the class loads, so both exist before anything else runs.
 */
public class Helpers {

	public static final Helpers helper = new Helpers();
	public static final AdController adController = new AdController();

	/**
	 * The id of the app's resource of that type and name, 0 when there is none.
	 */
	public int findResource(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}
}
