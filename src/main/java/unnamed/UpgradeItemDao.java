/*
 * Keeps promotion items in the upgrade_items table and maps rows to PromoItem objects, with an
 * installed column of "Y" or "N". replaceAll rewrites the whole table, while updateItem and
 * markInstalled change rows matched by packageName. getFirstUninstalled and copyStatusByUrl read
 * rows through readItem. Every call uses the inherited db handle.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class UpgradeItemDao extends DatabaseAccess {

	/**
	 * Fixes each column's index, from _id at 0 through installed at 9, in the order readItem reads
	 * them.
	 */
	private String[] columns = {"_id", "title", "description", "img", "url", "apkName", "packageName", "sdkVersion", "isLiveInGooglePlay", "installed"};
	/**
	 * Reads by column index, so the cursor must come from a query using columns.
	 */
	private static PromoItem readItem(Cursor cursor) {
		PromoItem item = new PromoItem();
		int i=0;
		// _id is read but not kept
		cursor.getInt(i++);
		item.title = cursor.getString(i++);
		item.description = cursor.getString(i++);
		item.img = cursor.getString(i++);
		item.url = cursor.getString(i++);
		item.apkName = cursor.getString(i++);
		item.packageName = cursor.getString(i++);
		item.sdkVersion = cursor.getString(i++);
		item.liveInGooglePlay = cursor.getString(i++);
		item.installed = cursor.getString(i++);
		return item;
	}
	
	/**
	 * Loads every row with installed "N" and returns the first, or null when none match; with no
	 * ORDER BY, the row order is left to the database.
	 */
	public final PromoItem getFirstUninstalled() {
		List<PromoItem> result = new ArrayList<PromoItem>();
		Cursor cursor = db.query("upgrade_items", columns, "installed = ? ", new String[]{"N"}, null, null, null);
		// On an empty result the cursor is already after the last row here, so the loop body never
		// runs.
		cursor.moveToFirst();
	    while (!cursor.isAfterLast()) {
	    	result.add(readItem(cursor));
	    	cursor.moveToNext();
	    }
	    
	    cursor.close();
	    return !result.isEmpty() ? result.get(0) : null;
	}	
	
	/**
	 * Matches on packageName; the printed count is the number of rows flagged "Y", 0 when the
	 * package is unknown.
	 */
	public final void markInstalled(String packageName) {
		ContentValues values = new ContentValues();
		values.put("installed", "Y");
		int c = db.update("upgrade_items", values, "packageName = ?" , new String[] {packageName});
		System.out.println(c);
	}
	
	/**
	 * Deletes every row, then inserts one row per item through one compiled statement reused
	 * inside a transaction; an empty list just leaves the table empty.
	 */
	public final void replaceAll(List<PromoItem> items){
		final String deleteSql = "delete from upgrade_items";
		db.execSQL(deleteSql);
		final String insertSql = "INSERT INTO upgrade_items( title , description , img , url , apkName , packageName , sdkVersion , isLiveInGooglePlay , installed) VALUES (? , ? , ? , ? ,? ,? , ? , ? , ?);";
		final SQLiteStatement statement = db.compileStatement(insertSql);
		db.beginTransaction();
		for(PromoItem item : items){
			// bindString rejects null, so all nine fields of every item must be set.
			statement.clearBindings();
			statement.bindString(1, item.title);
			statement.bindString(2, item.description);
			statement.bindString(3, item.img);
			statement.bindString(4, item.url);
			statement.bindString(5, item.apkName);
			statement.bindString(6, item.packageName);
			statement.bindString(7, item.sdkVersion);
			statement.bindString(8, item.liveInGooglePlay);
			statement.bindString(9, item.installed);
			statement.execute();
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		statement.close();
	
	}
	
	/**
	 * Writes only the fields that Helpers.helper.isEmpty does not flag, so blank fields keep their
	 * stored values; url and installed are never changed here.
	 */
	public final void updateItem(PromoItem item){
		ContentValues values = new ContentValues();
		if(!Helpers.helper.isEmpty(item.title))
			values.put("title", item.title);
		if(!Helpers.helper.isEmpty(item.img))
			values.put("img", item.img);
		if(!Helpers.helper.isEmpty(item.description))
			values.put("description", item.description);
		if(!Helpers.helper.isEmpty(item.apkName))
			values.put("apkName", item.apkName);
		if(!Helpers.helper.isEmpty(item.sdkVersion))
			values.put("sdkVersion", item.sdkVersion);
		if(!Helpers.helper.isEmpty(item.liveInGooglePlay))
			values.put("isLiveInGooglePlay", item.liveInGooglePlay);
		int c = db.update("upgrade_items", values, "packageName = ?" , new String[] {item.packageName});
		System.out.println(c);
	}
	
	/**
	 * Copies the stored status of the first row with this url into item and returns true, or
	 * returns false and leaves item as it was.
	 */
	public final boolean copyStatusByUrl(PromoItem item, String url){
		boolean result = false;
		Cursor cursor = db.query("upgrade_items", columns, "url = ?", new String[]{url}, null, null, null);
		cursor.moveToFirst();
		if (!cursor.isAfterLast()) {
	    	PromoItem dbItem = readItem(cursor);
	    	item.installed = dbItem.installed;
	    	item.popupCount = dbItem.popupCount;
	    	result = true;
	    	cursor.moveToNext();
	    }
		cursor.close();
		return result;
	}
}
