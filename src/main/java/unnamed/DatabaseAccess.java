package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Takes DownloadManager's database at construction, so a DownloadManager instance must exist
 * first.
 */
public class DatabaseAccess {

	protected SQLiteDatabase db;

	public DatabaseAccess() {
		db = DownloadManager.getDatabase();

	}

}
