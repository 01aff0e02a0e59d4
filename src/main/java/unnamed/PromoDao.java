package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes promo_items.
 */
public final class PromoDao extends DatabaseAccess {

	private String[] columns = new String[] { "_id", "title", "url", "img",
			"premium", "description", "installed", "popup_count" };

	/**
	 * Indexes follow the columns array, so reordering that array breaks this mapping. The _id
	 * value is not copied into the item.
	 */
	private static PromoItem readItem(Cursor cursor) {
		PromoItem entry = new PromoItem();
		cursor.getInt(0);
		entry.title = cursor.getString(1);
		entry.url = cursor.getString(2);
		entry.img = cursor.getString(3);
		entry.premium = cursor.getString(4);
		entry.description = cursor.getString(5);
		entry.installed = cursor.getString(6);
		entry.popupCount = cursor.getInt(7);
		return entry;
	}

	/**
	 * Returns the first premium, uninstalled item shown fewer than 3 times whose url does not
	 * contain packageName, or null. There is no ORDER BY, so "first" is the database's row order.
	 * An empty packageName excludes every row, because indexOf("") is 0.
	 */
	public final PromoItem findPromo(String packageName) {

		List<PromoItem> promoItems = new ArrayList<PromoItem>();

		Cursor cursor = db.query(
				"promo_items",
				columns,
				"premium = ? AND installed = ? AND popup_count < 3",
				new String[] { "Y", "N" }, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			PromoItem promoItem = readItem(cursor);

			if (promoItem.url.indexOf(packageName) == -1) {
				promoItems.add(promoItem);
			}
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();

		PromoItem returnValue = !promoItems.isEmpty() ? promoItems.get(0)
				: null;
		return returnValue;
	}

	/**
	 * Matches on url, so every row with that url gets the same count.
	 */
	public final void updatePopupCount(String url, int popupCount) {

		ContentValues values = new ContentValues();
		values.put("popup_count", popupCount);

		int rows = db.update("promo_items", values, "url = ?",
				new String[] { url });

		System.out.println(rows);

	}

	/**
	 * Replaces the whole table with the list. Popup counts and installed flags come from the
	 * items, not the old rows. Every string field must be non-null, because bindString rejects
	 * null.
	 */
	public void replaceAll(List<PromoItem> promoItems) {
		db.execSQL("delete from promo_items");

		SQLiteStatement stmt = db
				.compileStatement("INSERT INTO promo_items( title , url , img , premium , description , installed , popup_count) VALUES (? , ? , ? , ? ,? ,? , ?);");

		db.beginTransaction();
		for (PromoItem item : promoItems) {
			stmt.clearBindings();

			stmt.bindString(1, item.title);
			stmt.bindString(2, item.url);
			stmt.bindString(3, item.img);
			stmt.bindString(4, item.premium);
			stmt.bindString(5, item.description);
			stmt.bindString(6, item.installed);
			stmt.bindLong(7, item.popupCount);
			stmt.execute();
		}

		db.setTransactionSuccessful();
		db.endTransaction();
		stmt.close();

	}

	/**
	 * Only non-empty fields are written, so empty ones keep their stored values. url selects the
	 * rows, and popup_count is never changed here.
	 */
	public void updateItem(PromoItem newItem) {
		ContentValues values = new ContentValues();
		if(!Helpers.adController.isEmpty(newItem.title))
			values.put("title", newItem.title);
		
		if(!Helpers.adController.isEmpty(newItem.img))
			values.put("img", newItem.img);
		
		if(!Helpers.adController.isEmpty(newItem.premium))
			values.put("premium", newItem.premium);
		
		if(!Helpers.adController.isEmpty(newItem.description))
			values.put("description", newItem.description);
		
		if(!Helpers.adController.isEmpty(newItem.installed))
			values.put("installed", newItem.installed);

		int rows = db.update("promo_items", values, "url = ?",
				new String[] { newItem.url });

		System.out.println(rows);

	}

	/**
	 * Copies installed and popupCount from the first stored row with this url into promoItem.
	 * Returns false and leaves promoItem unchanged when no row matches.
	 */
	public boolean syncState(PromoItem promoItem, String url) {

		boolean exists = false;

		Cursor cursor = db.query("promo_items", columns, "url = ?",
				new String[] { url }, null, null, null);
		cursor.moveToFirst();
		if (!cursor.isAfterLast()) {
			PromoItem dbPromoItem = readItem(cursor);
			promoItem.installed = dbPromoItem.installed;
			promoItem.popupCount = dbPromoItem.popupCount;
			exists = true;
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return exists;
	}

	/**
	 * Sets installed to "Y" on every row with this url.
	 */
	public void markInstalled(String url) {

		ContentValues values = new ContentValues();
		values.put("installed", "Y");

		int rows = db.update("promo_items", values, "url = ?",
				new String[] { url });

		System.out.println(rows);

	}
}
