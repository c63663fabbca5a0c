/*
 * Creates the settings table when the database file is first made, and seeds one row for each
 * setting with its default, so later reads find a value and updates have a row to change.
 * onUpgrade does nothing, so raising the version leaves existing rows as they are.
 */
package com.jallanex.game.savingeggvoice.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Makes the setting table with one row for each setting, since GameData only updates rows that
 * exist.
 */
public class GameSQLiteOpenHelper extends SQLiteOpenHelper {

	public GameSQLiteOpenHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The value column has no declared type, so each value is stored as it is given: integers
		// for most settings, text for the user name.
		db.execSQL("CREATE TABLE " + GameData.SETTING_TABLE_NAME + " (name TEXT PRIMARY KEY, value)");
		insertSetting(db, GameData.SETTING_GAME_COUNT, 0);
		insertSetting(db, GameData.SETTING_SHOW_TEXT, 1);
		insertSetting(db, GameData.SETTING_SOUND, 1);
		insertSetting(db, GameData.SETTING_LANGUAGE, 0);
		// Level 4 is the base of GameManager's speed formula.
		insertSetting(db, GameData.SETTING_LEVEL, 4);
		insertSetting(db, GameData.SETTING_HEIGHT, 0);
		insertSetting(db, GameData.SETTING_USER_NAME, "");
	}

	/**
	 * Name and value are bound as arguments, not spliced into the SQL, so quotes in a value cannot
	 * break the statement. A second insert of the same name fails on the primary key.
	 */
	private void insertSetting(SQLiteDatabase db, String name, Object value) {
		db.execSQL("INSERT INTO " + GameData.SETTING_TABLE_NAME + " (name, value) VALUES (?, ?)",
				new Object[] { name, value });
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
