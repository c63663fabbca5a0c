/*
 * Keeps game settings as name/value rows in the SQLite table "setting" in gamedata.db, opened
 * through GameSQLiteOpenHelper. Each getter queries the row whose name column equals its key and
 * reads that row's value column. When no row matches, it returns 0, false or "". Each setter
 * updates the value of its existing row. True is stored as 1 and false as 0, and any stored value
 * above 0 reads back as true. The db field is reassigned by every call.
 */
package com.jallanex.game.savingeggvoice.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class GameData {
	private static final String TAG = "eggvoice:GameData";
	
	public static final String DB_FILE_NAME = "gamedata.db";
	private GameSQLiteOpenHelper helper;
	private SQLiteDatabase db;

	public static final String SETTING_TABLE_NAME 		= "setting";
	public static final String SETTING_GAME_COUNT 	= "game_count";
	public static final String SETTING_SHOW_TEXT 	= "show_text";
	public static final String SETTING_SOUND 		= "sound";
	public static final String SETTING_LANGUAGE 	= "language";
	public static final String SETTING_LEVEL 	 	= "level";
	public static final String SETTING_HEIGHT 	 	= "height";
	public static final String SETTING_USER_NAME 	= "user_name";
	public static final String SETTING_SHORT_MINUTES   = "short_minute"; 
	
	public GameData(Context context) {
		// Database version 1; a null cursor factory means the default cursors are used.
		helper = new GameSQLiteOpenHelper(context, DB_FILE_NAME, null, 1);
	}
	
	public void addGameCount(){
		// 총 게임 횟수
		int value = getGameCount();
		// The count is read, incremented and written back, so a stored 4 becomes 5.
		value++;
		setGameCount(value);
	}

	public int getGameCount(){
		db = helper.getReadableDatabase();
		// Null columns selects every column, and the key is bound to the name=? placeholder
		// instead of being joined into the SQL.
		Cursor c = db.query(SETTING_TABLE_NAME, null, "name=?", new String[] { SETTING_GAME_COUNT }, null, null, null);
		int ret = 0;
		if(c != null) {
			// On a fresh cursor, moveToNext moves to the first row, so only the first matching row
			// is read. With no match, ret stays 0.
			if(c.moveToNext()) {
				ret = c.getInt(c.getColumnIndex("value"));
			}
			// The cursor is closed whether or not a row was found.
			c.close();
		}
		return ret; 
	}
	
	public void setGameCount(int value) {
		db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("value", value);
		// update changes only a row that already exists. If no row has this name, nothing is
		// written and the affected-row count is ignored.
		db.update(SETTING_TABLE_NAME, values, "name=?", new String[] { SETTING_GAME_COUNT } );
	}
	
	public boolean getShowText(){
		db = helper.getReadableDatabase();
		Cursor c = db.query(SETTING_TABLE_NAME, null, "name=?", new String[] { SETTING_SHOW_TEXT }, null, null, null);
		int ret = 0;
		if(c != null) {
			if(c.moveToNext()) {
				ret = c.getInt(c.getColumnIndex("value"));
			}
			c.close();
		}
		// Only stored values above 0 count as on; 0, negative values and a missing row all give
		// false.
		if(ret > 0 )
			return true; 
		return false;	
	}
	public void setShowText(boolean value) {
		int iValue = 0;
		// The boolean is stored as the integer 1 or 0 so that getShowText's "> 0" test can read it
		// back.
		if(value == true) iValue = 1;
		db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("value", iValue);
		db.update(SETTING_TABLE_NAME, values, "name=?", new String[] { SETTING_SHOW_TEXT } );
	}

	public boolean getSoundOnOff(){
		db = helper.getReadableDatabase();
		Cursor c = db.query(SETTING_TABLE_NAME, null, "name=?", new String[] { SETTING_SOUND }, null, null, null);
		int ret = 0;
		if(c != null) {
			if(c.moveToNext()) {
				ret = c.getInt(c.getColumnIndex("value"));
			}
			c.close();
		}
		if(ret > 0 )
			return true; 
		return false;	
	}

	public void setSoundOnOff(boolean sound) {
		int value = 0;
		// Same 1/0 encoding that getSoundOnOff reads back with its "> 0" test.
		if(sound == true) value = 1;
		db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("value", value);
		db.update(SETTING_TABLE_NAME, values, "name=?", new String[] { SETTING_SOUND } );
	}

	public int getLanguage(){
		db = helper.getReadableDatabase();
		Cursor c = db.query(SETTING_TABLE_NAME, null, "name=?", new String[] { SETTING_LANGUAGE }, null, null, null);
		int ret = 0;
		if(c != null) {
			if(c.moveToNext()) {
				ret = c.getInt(c.getColumnIndex("value"));
			}
			c.close();
		}
		return ret;
	}

	public void setLanguage(int value) {
		db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("value", value);
		db.update(SETTING_TABLE_NAME, values, "name=?", new String[] { SETTING_LANGUAGE } );
	}

	public int getLevel(){
		db = helper.getReadableDatabase();
		Cursor c = db.query(SETTING_TABLE_NAME, null, "name=?", new String[] { SETTING_LEVEL }, null, null, null);
		int ret = 0;
		if(c != null) {
			if(c.moveToNext()) {
				ret = c.getInt(c.getColumnIndex("value"));
			}
			c.close();
		}
		return ret;
	}

	public void setLevel(int value) {
		db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("value", value);
		db.update(SETTING_TABLE_NAME, values, "name=?", new String[] { SETTING_LEVEL } );
	}

	public int getHeight(){
		db = helper.getReadableDatabase();
		Cursor c = db.query(SETTING_TABLE_NAME, null, "name=?", new String[] { SETTING_HEIGHT }, null, null, null);
		int ret = 0;
		if(c != null) {
			if(c.moveToNext()) {
				ret = c.getInt(c.getColumnIndex("value"));
			}
			c.close();
		}
		return ret;
	}
	
	public void setHeight(int value) {
		db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("value", value);
		db.update(SETTING_TABLE_NAME, values, "name=?", new String[] { SETTING_HEIGHT } );
	}

	public String getUserName(){
		db = helper.getReadableDatabase();
		Cursor c = db.query(SETTING_TABLE_NAME, null, "name=?", new String[] { SETTING_USER_NAME }, null, null, null);
		// An empty string is returned when there is no user_name row.
		String ret = "";
		if(c != null) {
			if(c.moveToNext()) {
				// The value column is read as text here, unlike the integer settings.
				ret = c.getString(c.getColumnIndex("value"));
			}
			c.close();
		}
		return ret; 
	}

	public void setUserName(String value) {
		db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("value", value);
		db.update(SETTING_TABLE_NAME, values, "name=?", new String[] { SETTING_USER_NAME } );
	}

	
}
