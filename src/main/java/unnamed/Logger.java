package unnamed;

import android.util.Log;

public final class Logger {

	/**
	 * Logs msg under the SDK's tag, prefixed with the source's class (or the class itself).
	 */
	public static void log(Object source, String msg) {
		Class<?> type = source instanceof Class ? (Class<?>) source : source.getClass();
		Log.d("YTSDK", type.getName() + ": " + msg);
	}
}
