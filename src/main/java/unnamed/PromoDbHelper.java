package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Owns the promo_items and upgrade_items tables.
 */
public class PromoDbHelper extends SQLiteOpenHelper {

	public PromoDbHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.log(PromoDbHelper.class,"Inside onCreate Tables");
		// A failure is only logged. If promo_items cannot be created, upgrade_items is not
		// attempted.
		try {
			Logger.log(PromoDbHelper.class,"Inside DropAll Tables");
			String promoItemsTable = "create table promo_items(_id integer primary key autoincrement, title text not null , url text , img text , premium text , description text , installed text , popup_count integer);";

			db.execSQL(promoItemsTable);
			StringBuilder upgradeItemTable = new StringBuilder();
			upgradeItemTable.append("create table upgrade_items(");
			upgradeItemTable.append("_id integer primary key autoincrement, ");
			upgradeItemTable.append("title text not null , ");
			upgradeItemTable.append("description text , ");
			upgradeItemTable.append("img text , ");
			upgradeItemTable.append("url text , ");
			upgradeItemTable.append("apkName text , ");
			upgradeItemTable.append("packageName text , ");
			upgradeItemTable.append("sdkVersion text , ");
			upgradeItemTable.append("installed text , ");
			upgradeItemTable.append("isLiveInGooglePlay integer);");
			
			db.execSQL(upgradeItemTable.toString());
			
		} catch (Exception e) {
			Logger.log(PromoDbHelper.class,
					"Inside onCreate Tables" + e);
		}

	}

	/**
	 * Any version change drops both tables and recreates them empty, so popup counts and installed
	 * flags are lost.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Logger.log(PromoDbHelper.class,"Inside onUpgrade Tables");
		Logger.log(PromoDbHelper.class,"Inside DropAll Tables");
		db.execSQL("drop table if exists promo_items");
		db.execSQL("drop table if exists upgrade_items");
		onCreate(db);
	}

}
